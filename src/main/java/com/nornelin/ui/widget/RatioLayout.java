/*
 * Frame layout that sets its own height from its width and a ratio attribute. When the parent
 * fixes the width but not the height, the content width is divided by the ratio, padding is added
 * back, and the result is passed on as an exact height. In every other case it measures like a
 * plain FrameLayout.
 */
package com.nornelin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nornelin.R;

/**
 * 描述：长宽比布局 如：ratio=2:1   长=宽*2
 */

public class RatioLayout extends FrameLayout {

    /**
     * The value is -1 when the attribute is absent and 0 after the one- and three-argument
     * constructors; only a positive value changes measurement.
     */
    private float ratio;

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        ratio = array.getFloat(0, -1);
        array.recycle();
        System.out.println("ratio:"+ratio);
    }

    public RatioLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        System.out.println("widthMeasureSpec:"+widthMeasureSpec);
        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSiz = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Example: width 1000, left and right padding 20 each, ratio 2, top and bottom padding 10
        // each. That gives 960 / 2 = 480, plus 20 = 500.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            if (ratio > 0) {
                // Adding 0.5 before the int cast rounds to the nearest pixel instead of
                // truncating.
                int mheight = (int) (((widthsize - getPaddingLeft() - getPaddingRight()) / ratio) + 0.5f);
                mheight += getPaddingTop() + getPaddingBottom();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mheight, MeasureSpec.EXACTLY);
            }
        }
        //把修改过的值传入给系统
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
