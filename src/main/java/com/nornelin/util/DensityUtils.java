/*
 * Static helpers for an Android app: dp-to-pixel conversion handed to DisplayUtil, screen width
 * from the activity's default display, package and build details, external storage checks, number
 * and date formatting, Base64 of UTF-8 text, and debug logging. Several groups have one working
 * method plus alias methods that only forward to it, so a change in behaviour belongs in the
 * working method. No state is kept between calls, and each formatter is built fresh for the call
 * that needs it.
 */
package com.nornelin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 尺寸换算、屏幕、设备、存储卡、格式化、订单数据编码及日志工具
 */
public class DensityUtils {

    // ---------------- 尺寸 ----------------

    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    // ---------------- 屏幕 ----------------

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int screenWidth(Activity activity) {
        return getScreenWidth(activity);
    }

    /**
     * 按宽高比算出高度
     */
    public static int scaleSize(int width, double ratio) {
        // The cast truncates toward zero: width 1080 with ratio 0.5625 gives 607.5, returned as
        // 607.
        return (int) (width * ratio);
    }

    public static int scaleByRatio(int width, double ratio) {
        return scaleSize(width, ratio);
    }

    // ---------------- 设备 ----------------

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request no optional parts; if the app's own package is not found, the stack
            // trace is printed and null returned, so callers must check for null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    // ---------------- 存储卡 ----------------

    public static boolean isSdCardMounted() {
        // Only the fully mounted state counts; a card mounted read-only makes this false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardAvailable() {
        return isSdCardMounted();
    }

    /**
     * 存储卡剩余空间（字节）是否大于 size
     */
    public static boolean hasEnoughSpace(float size) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The comparison is strict and size is a float, so with exactly 1048576 bytes free a
        // request for 1048576 is refused.
        return statFs.getAvailableBytes() > size;
    }

    // ---------------- 数字格式化（DecimalFormat 格式，如 "#0.00"） ----------------

    public static String format(double number, String pattern) {
        // A new DecimalFormat per call means no formatter is shared between threads; pattern
        // "#0.00" turns 3.14159 into "3.14". An int argument selects the long date overload below,
        // not this one.
        return new DecimalFormat(pattern).format(number);
    }

    public static String formatNumber(double number, String pattern) {
        return format(number, pattern);
    }

    public static String formatDecimal(double number, String pattern) {
        return format(number, pattern);
    }

    public static String formatDistance(float distance, String pattern) {
        // A float widens only to double, so this call always reaches the number overload.
        return format(distance, pattern);
    }

    // ---------------- 日期格式化（SimpleDateFormat 格式，时间戳单位为秒） ----------------

    public static String format(long seconds, String pattern) {
        // Seconds become milliseconds for Date, so 1500000000 becomes 1500000000000; the text
        // follows the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    public static String formatTimestamp(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    public static String formatDate(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    /**
     * 当前日期
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String formatCurrentDate(String pattern) {
        return format(pattern);
    }

    // ---------------- 订单数据编码：JSON 文本的 UTF-8 字节做 Base64 ----------------

    public static String encode(String data) {
        // NO_WRAP keeps the Base64 output on a single line, and a null data throws before
        // encoding.
        return Base64.encodeToString(data.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public static String encodeData(String data) {
        return encode(data);
    }

    // ---------------- 日志 ----------------

    public static void log(Class<?> clazz, String message) {
        Log.d(clazz.getSimpleName(), message);
    }
}
