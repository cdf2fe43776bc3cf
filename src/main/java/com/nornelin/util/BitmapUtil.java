/*
 * Decodes, downsamples, recompresses, rotates and saves images, and renders QR codes into bitmaps.
 * Sampling factors come from a bounds-only decode (inJustDecodeBounds) followed by a real decode.
 * compressToBytes shrinks a file to roughly 150 KB of JPEG and feeds fileToBase64 and
 * decodeRotated. rotateImageFile chains getExifRotation, decodeRotated, rotateBitmap and
 * saveBitmap; rotateBitmap recycles its input when it makes a copy and saveBitmap always recycles
 * its input, so callers must not reuse bitmaps passed to them.
 */
package com.nornelin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 类简述：Bitmap工具类
 */
public class BitmapUtil {

    /**
     * Downsamples by the ratio of the longer side to the matching target. Example: 4000x3000 with
     * desWidth 1000 gives 4000 / 1000 = 4, while a square image matches neither branch and decodes
     * at full size. The decoder may round the factor down to a power of two.
     */
    public static Bitmap decodeSampled(String path, float desWidth, float desHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // This decode only fills outWidth and outHeight and returns no bitmap; the flag has to be
        // cleared before the second decode so that it produces pixels.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;


        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        if (width > height && width > desWidth) {
            inSampleSize = (int) (options.outWidth / desWidth);
        } else if (width < height && height > desHeight) {
            inSampleSize = (int) (options.outHeight / desHeight);
        }

        // With a positive target the factor is already at least 1 here; only a negative target can
        // make it zero or negative.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }


    /**
     * Re-encodes the bitmap as JPEG at quality 100, or at 50 if that output exceeds 1024 KB. It
     * then decodes those bytes with the same longer-side rule and RGB_565. Example: 3000x2000 with
     * desWidth 750 gives factor 4 and about 750x500.
     */
    public static Bitmap compressSampled(Bitmap bitmap, float desWidth, float desHeight) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//降低图片从ARGB888到RGB565

        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;


        int inSampleSize = 1;
        int width = newOpts.outWidth;
        int height = newOpts.outHeight;
        if (width > height && width > desWidth) {
            inSampleSize = (int) (newOpts.outWidth / desWidth);
        } else if (width < height && height > desHeight) {
            inSampleSize = (int) (newOpts.outHeight / desHeight);
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        newOpts.inSampleSize = inSampleSize;

        // A fresh stream is needed because the bounds decode has already read isBm to its end.
        ByteArrayInputStream isBm2 = new ByteArrayInputStream(baos.toByteArray());
        Bitmap newbitmap = BitmapFactory.decodeStream(isBm2, null, newOpts);
        return newbitmap;
    }



   /*
    * 功能简述:
    * 压缩图片文件直到不超过150KB，并返回字节数组
   */
    public static byte[] compressToBytes(String filePath) {
        // Decodes with the factor from calculateSampleSize and writes JPEG at quality 80. It then
        // re-encodes the result at falling quality until the whole-KB size is 150 or less.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只读取图片的边界信息
        BitmapFactory.decodeFile(filePath, options);

        int sampleSize;
        sampleSize = calculateSampleSize(options);

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            // If the file cannot be decoded, nothing is written, the loop below is skipped and an
            // empty array is returned.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            }
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the decode is retried with the factor raised by 2, so 4 becomes
            // 6.
            options.inSampleSize += 2;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }

        Bitmap bitmap = null;
        int quality = 90;

        // Integer division lets anything under 151 KB pass: 154000 bytes is 150 KB and ends the
        // loop. The bytes are decoded once, and each pass re-encodes that bitmap at quality 90,
        // 85, 80 and so on.
        while (baos.toByteArray().length / 1024 > 150) {
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
            }
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 5;
        }

        return baos.toByteArray();

    }


    /**
     * Returns the ceiling of the longer side divided by 960, or 1 when neither side exceeds 960.
     * Example: 3000 high by 2000 wide gives ceil(3.125) = 4. A 1000x1000 image takes the width
     * branch and gives ceil(1.04) = 2.
     */
    public static int calculateSampleSize(BitmapFactory.Options options) {
        int height = options.outHeight;
        int width = options.outWidth;

        int inSampleSize = 0;

        if (height > width && height > 960){
            inSampleSize = (int) Math.ceil(height / (float)960);
        }else if (height <= width && width > 960) {
            inSampleSize = (int) Math.ceil(width / (float)960);
        }else {
            inSampleSize = 1;
        }

        return inSampleSize;
    }

    /**
     * Encodes str as a UTF-8 QR code at error correction level H into an ARGB bitmap that is
     * widthAndHeight wide and widthAndHeightXie tall. A null or empty str, or a WriterException,
     * returns null.
     */
    public static Bitmap createQrCode(String str, int widthAndHeight, int widthAndHeightXie) {
        if (str != null && !"".equals(str)) {
            try {
                Map<EncodeHintType, Object> hints = new HashMap();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符集编码
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置二维码的纠错级别

                BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeightXie, hints);
                // Pixels are row-major, so module (x, y) lands at y * widthAndHeight + x; set
                // modules become opaque black and all others opaque white.
                int[] pixels = new int[widthAndHeight * widthAndHeightXie];


                for (int y = 0; y < widthAndHeightXie; y++) {
                    for (int x = 0; x < widthAndHeight; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * widthAndHeight + x] = 0xff000000;
                        } else {
                            pixels[y * widthAndHeight + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeightXie,
                        Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0,
                        widthAndHeight, widthAndHeightXie);
                return bitmap;
            } catch (WriterException e) {
                e.printStackTrace();

            }
        }
        return null;
    }


    /**
     * Gives null for a null or empty path; otherwise the Base64 of compressToBytes, and
     * Base64.DEFAULT puts line breaks in the text.
     */
    public static String fileToBase64(String filePath){
        if (TextUtils.isEmpty(filePath)) return null;
        byte[] dd = compressToBytes(filePath);
        return Base64.encodeToString(dd, Base64.DEFAULT);
    }


    /*
     * 功能简述:
     * 按照EXIF方向旋转压缩后的图片并保存，返回保存路径
     */
    public static String rotateImageFile(String filePath, Context context) {
        // The angle is read from the original file first, because the JPEG bytes made by
        // Bitmap.compress carry no EXIF tags.
        int degree = getExifRotation(filePath);
        return saveBitmap(rotateBitmap(degree, decodeRotated(filePath)));
    }


    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees; any other value, mirrored ones
     * included, and any IOException give 0.
     */
    public static int getExifRotation(String filepath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (result) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;

    }

    /**
     * Returns a rotated copy and recycles the input. If createBitmap throws OutOfMemoryError or
     * hands back the same object, as it can for degree 0, the identity check returns the input
     * unrecycled.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap newBmp = null;
        try {
            newBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (newBmp == null) {
            newBmp = bitmap;
        }

        if (bitmap != newBmp) {
            bitmap.recycle();
        }
        return newBmp;
    }

    /**
     * Decodes the recompressed JPEG bytes from compressToBytes, not the full-size file.
     */
    public static Bitmap decodeRotated(String url){
        byte[] dd = compressToBytes(url);
        Bitmap bitmap = BitmapFactory.decodeByteArray(dd, 0, dd.length);
        return bitmap;
    }

    /**
     * Writes JPEG at quality 100 to a file named with the current millis under nornelin/image on
     * external storage and returns its path. It returns null on any exception, such as a missing
     * directory. The finally block closes the stream and recycles the bitmap on success and
     * failure alike.
     */
    public static String saveBitmap(Bitmap photoBitmap) {
        FileOutputStream outputStream = null;
        try {
            String filePath = Environment.getExternalStorageDirectory() + "/nornelin/image/android" + System.currentTimeMillis() + ".jpg";

            outputStream = new FileOutputStream(filePath);
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            return filePath;
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (photoBitmap != null) {
                    photoBitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
