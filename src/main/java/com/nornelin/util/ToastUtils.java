/*
 * Shows short or long toasts on the UI thread through one static Toast, so a new message replaces
 * the text of the one showing instead of queuing. The text first passes through translator when it
 * is set.
 */
package com.nornelin.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static TextTranslator translator;

    public interface TextTranslator {

        String translate(String text);
    }

    public static void showToast(final Activity activity, final String text) {
        showToastInternal(activity, text, false, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(final Activity activity, final String text) {
        showToastInternal(activity, text, false, Toast.LENGTH_LONG);
    }

    public static void showToastInternal(final Activity activity, final String text, final boolean centerHorizontal, final int duration) {
        // Translation runs on the caller's thread, before the post.
        final String translated = translator != null ? translator.translate(text) : text;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    // Built from the Application context so the kept Toast does not hold the
                    // activity.
                    toast = Toast.makeText(activity.getApplication(), translated, duration);
                }
                toast.setText(translated);
                toast.setDuration(duration);
                // Gravity is only ever set, never reset, so after one centred call the shared
                // toast stays centred.
                if (centerHorizontal) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        });
    }
}
