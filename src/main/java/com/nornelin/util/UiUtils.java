/*
 * Groups helpers that rely on NorneLinApplication: its instance as the context, its looper for
 * main-thread posting and its stored main thread id for thread checks. Toasts reuse one static
 * Toast of this class, separate from the one in ToastUtils. The rest converts dp to pixels and
 * reads the system status bar height.
 */
package com.nornelin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.nornelin.ui.NorneLinApplication;

/**
 * UI相关工具类
 */
public class UiUtils {
    private static Toast toast;

    // 获取上下文
    public static Context getAppContext() {
        return NorneLinApplication.getInstance();
    }

    /**
     * Builds a new Handler on each call, on the looper NorneLinApplication.getLooper supplies.
     */
    public static Handler getMainHandler() {
        Looper looper = NorneLinApplication.getLooper();
        return new Handler(looper);
    }

    // 在主线程执行
    public static boolean postToMainThread(Runnable runnable) {
        // Handler.post returns false when the looper is quitting and the runnable will not run.
        boolean result = getMainHandler().post(runnable);
        return result;
    }

    public static boolean isMainThread() {
        return (android.os.Process.myTid() == NorneLinApplication
                .getMainThreadId());
    }

    /**
     * Shows the toast at once on the main thread; otherwise it posts the same call there with the
     * captured context.
     */
    public static void showToastSafe(final Context context, final String toast) {
        if (isMainThread()) {
            showToastNow(context, toast);
        } else {
            postToMainThread(new Runnable() {

                @Override
                public void run() {
                    showToastNow(context, toast);
                }
            });
        }
    }

    public static void showToastNow(Context context, String toastStr) {
        if (context != null) {
            // The first non-null context passed creates the static Toast, which keeps referencing
            // it for the life of the process.
            if (toast == null) {
                toast = Toast
                        .makeText(
                                context, toastStr,
                                Toast.LENGTH_SHORT);
            }
            toast.setText(toastStr);
            toast.show();
        }
    }

    /**
     * pull功能相关
     */
    /**
     * 已过时的属性提醒换新的属性
     */
    public static void logDeprecatedAttr(String oldAttr, String newAttr) {
        String tag = "PullToRefresh";
        Log.w(tag, "You're using the deprecated " + oldAttr
                + " attr, please switch over to " + newAttr);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px (像素)
     */
    public static int dpToPx(float dp) {
        final float scale = getAppContext().getResources().getDisplayMetrics().density;
        // For example, density 2.75 and dp 10 give 27.5 + 0.5, truncated to 28 px.
        return (int) (dp * scale + 0.5f);
    }


    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, which leaves the result at 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

}
