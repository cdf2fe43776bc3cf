/*
 * Zero-content view sized to the status bar: as tall as the bar reported by UiUtils on API 19 and
 * above, and as wide as the display.
 */
package com.nornelin.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.nornelin.util.UiUtils;

/**
 * 描述：系统状态栏高度
 */

public class SystemBarLayout extends View {

    private Context mContext;

    public SystemBarLayout(Context context) {
        super(context);
        mContext = context;
    }

    public SystemBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SystemBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Below API 19 the height stays 0, so the view takes no vertical space.
        if (Build.VERSION.SDK_INT >= 19) {
            height = UiUtils.getStatusBarHeight(mContext);
        }
        // The width is the full display width, whatever the parent's measure specs say.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        setMeasuredDimension(width, height);
    }
}
