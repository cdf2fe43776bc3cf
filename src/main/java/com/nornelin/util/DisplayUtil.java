/*
 * Converts dp to pixels from the display density; each call re-reads DisplayMetrics from the given
 * context into a shared static field.
 */
package com.nornelin.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 类简述：屏幕尺寸信息
 */

public class DisplayUtil {
    private static DisplayMetrics metrics;

    /**
     * 获取dp对应的px值
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * getDensity(context) + 0.5f);
    }


    /**
     * 获取像素密度
     */
    public static float getDensity(Context context) {
        updateMetrics(context);
        return metrics.density;
    }

    /**
     * 获取当前屏幕信息
     */
    private static synchronized void updateMetrics(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }
}
