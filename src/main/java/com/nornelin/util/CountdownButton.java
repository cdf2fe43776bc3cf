/*
 * Counts down once a second on one button, held in static fields with a single Handler, so a new
 * start replaces any earlier countdown. stop, or the final tick, clears the button, which turns
 * any tick still queued into a no-op.
 */
package com.nornelin.util;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.nornelin.R;

/**
 * 按钮倒计时
 */

public class CountdownButton {
    private static Button button;
    private static Handler handler = new Handler();
    private static int seconds;
    private static Context context;


    public static void start(Button button, int seconds, Context context) {
        CountdownButton.context=context.getApplicationContext();
        CountdownButton.button = button;
        CountdownButton.seconds = seconds;
        // Cancelling first keeps a restart from running two tick chains at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private static Runnable tick = new Runnable() {
        @Override
        public void run() {

            if (button != null) {
                button.setText(seconds + " S");
                button.setClickable(false);
                button.setBackgroundResource(R.drawable.corner15dp_white_bg_stroke_999999);
                button.setTextColor(ContextCompat.getColor(context, R.color.color_999999));

                seconds--;
                // With seconds 3, ticks show 3, 2, 1 and 0 S; the fifth tick sets "-1 S" and then
                // at once replaces it with the clickable retry state.
                if (seconds < -1) {
                    handler.removeCallbacks(tick);
                    button.setText("重新获取");
                    button.setClickable(true);
                    button.setBackgroundResource(R.drawable.corner15dp_white_bg_stroke_3f97ff);
                    button.setTextColor(ContextCompat.getColor(context, R.color.color_3f97ff));
                    button = null;

                } else {
                    handler.postDelayed(tick, 1000);
                }
            }
        }
    };

    public static void stop() {
        if (tick != null)
            handler.removeCallbacks(tick);
        button = null;
    }
}
