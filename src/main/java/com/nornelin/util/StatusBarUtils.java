/*
 * Tries to switch the status bar to dark icons, first through MIUI and Meizu window hooks reached
 * by reflection, then through the standard light-status-bar flag. setStatusBarMode reports which
 * path worked: 1 for MIUI, 2 for Meizu, 3 for the API 23 flag and 0 for none. The vendor helpers
 * return false when their hidden fields or methods are absent, which lets the next path be tried.
 */
package com.nornelin.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    public static int setStatusBarMode(Activity activity) {

        // Below API 19 nothing is attempted and 0 is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            if (setMiuiDarkMode(activity, true)) {
                return 1;
            } else if (setMeizuDarkIcon(activity.getWindow(), true)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= 23) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏黑色字体
                return 3;
            }
        }
        return 0;

    }

    public static boolean setMeizuDarkIcon(Window window, boolean enable) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so getInt(null) reads it; meizuFlags is read from
                // this window's LayoutParams instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (enable) {
                    // For example, value 0b100 with bit 0b001 becomes 0b101, and disabling clears
                    // just that bit back to 0b100.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited LayoutParams take effect only once passed back through setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                return false;

            }
        }
        return false;
    }

    public static boolean setMiuiDarkMode(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class
                        .forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the Class object passed as the instance argument is
                // ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }

            } catch (Exception e) {
                return false;
            }
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏黑色字体
                    } else {
                        // Passing 0 clears every system UI flag on the decor view, the
                        // fullscreen-layout flag included, not only the light status bar.
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
                return true;
            } catch (Exception e) {
                // The MIUI flag was already applied, so a failure in the standard-flag step still
                // returns true.
                return true;
            }
        }
        return false;
    }
}
