/*
 * ViewFlipper that cycles through a caller-supplied list of views, sliding them with the marquee
 * in and out animations. init sets the flip interval and animations once at construction, and
 * setViews replaces the children and starts flipping.
 */
package com.nornelin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.nornelin.R;

import java.util.List;

/**
 * 描述：漂浮广告
 */

public class UPMarqueeView extends ViewFlipper {


    private Context mContext;
    private boolean isSetAnimDuration = false;
    /**
     * Milliseconds between flips.
     */
    private int interval = 2000;
    private int animDuration = 500;



    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        this.setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        // isSetAnimDuration is false, so the durations defined in the animation resources are
        // used.
        if (isSetAnimDuration) animIn.setDuration(animDuration);
        this.setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) animOut.setDuration(animDuration);
        this.setOutAnimation(animOut);
    }

    public void setViews(List<View> views) {
        // A null or empty list returns early and keeps the current children and flipping state.
        if (views == null || views.size() == 0) return;
        this.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // Each view must have no parent yet; addView throws IllegalStateException for a view
            // still attached elsewhere.
            this.addView(views.get(i));
        }
        this.startFlipping();
    }

}
