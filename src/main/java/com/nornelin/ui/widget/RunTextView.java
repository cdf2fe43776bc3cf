/*
 * TextView that counts up from 0 to a target integer. An ObjectAnimator drives the count and
 * writes each intermediate value through setNumber.
 */
package com.nornelin.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

/**
 * 描述：带有动画的TextView  如：数字上涨
 */

public class RunTextView extends TextView {

    private float number;
    /**
     * Animation length in milliseconds.
     */
    private int duration = 1500;                              //动画时长

    public RunTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public float getNumber(){
        return number;
    }

    /**
     * 设置number,此处会被属性动画调用
     * @param number
     */
    public void setNumber(int number){
        // ObjectAnimator finds this setter by the property name "number" and an int parameter, so
        // renaming it or changing that type stops the animation from updating the text.
        this.number = number;
        setText(number+"");
    }

    public void runWithAnimation(int toNumber){
        // Each run starts from 0, not from the currently shown number.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "number", 0, toNumber);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

}
