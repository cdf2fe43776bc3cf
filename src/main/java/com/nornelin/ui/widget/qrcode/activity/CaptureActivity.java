/*
 * Scans codes with the back camera and hands the decoded text back as the qr_scan_result extra
 * with RESULT_OK. initViews starts a decode thread; once the preview surface exists the camera
 * opens, after a runtime permission request on API 23 and later. Frames go one at a time: the
 * one-shot preview callback passes a frame to the decode thread, the result returns on the UI
 * thread, and after that only a failed decode re-arms the callback, so the shared reader never
 * works on two frames at once. Losing the surface or destroying the activity releases the camera.
 */
package com.nornelin.ui.widget.qrcode.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.ToastUtils;

/**
 * 扫码：相机预览帧在后台线程中用 ZXing 解码，识别成功后以 qr_scan_result 返回结果
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.capture_preview)
    SurfaceView surfaceView;

    /**
     * The same code tags the request made in surfaceCreated and is checked in
     * onRequestPermissionsResult.
     */
    private final int cameraPermissionRequestCode = 1;
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initViews() {
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    protected void initListener() {
        initTitleBar("扫一扫");
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
        } else {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraPermissionRequestCode) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera(surfaceView.getHolder());
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.allow_related_permissions));
                finish();
            }
        }
    }

    /**
     * 打开后置相机并开始预览，每次取一帧交给解码线程
     */
    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open returns null when the device has no back-facing camera; that case is
            // sent to the catch path below.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            // Rotates only the on-screen preview; frames handed to onPreviewFrame keep the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Set only when listed as supported, because setParameters throws on unsupported
            // values.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure, such as a camera held elsewhere or a surface error, releases whatever
            // was opened and closes the screen.
            releaseCamera();
            ToastUtils.showToast(this, "无法打开相机");
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // A null camera tells the UI step in onPreviewFrame not to re-arm a camera that has
            // been released.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Read on the callback's thread while this camera is open, before the frame crosses to the
        // decode thread.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            returnResult(text);
                        } else if (camera != null) {
                            // 未识别，继续取下一帧
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * 解码一帧 YUV 预览数据，识别不到时返回 null
     */
    public String decode(byte[] data, int width, int height) {
        // The first width × height bytes are read as luminance, which is the Y plane leading the
        // default NV21 preview format; the whole frame is the scan area.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after each attempt, success or ReaderException, so no reader state carries into
            // the next frame.
            reader.reset();
        }
    }

    private void returnResult(String text) {
        // Skipped once finishing, such as after a camera failure or a back press, so a late decode
        // sets no result.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("qr_scan_result", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        // quit drops decode tasks that have not yet started.
        decodeThread.quit();
        super.onDestroy();
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onRetry() {

    }
}
