/*
 * Shows an empty-state prompt: a centered, vertically stacked image and text inflated from
 * view_no_data into this layout itself. The constructor caches both child views, so setEmptPrompt
 * can later swap the picture and the message together.
 */
package com.nornelin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornelin.R;

/**
 * 描述：无数据时显示的空白布局（图片 + 提示文字）
 */

public class NoDataLayout extends LinearLayout {

    private ImageView imgNoData;
    private TextView tvNoData;

    public NoDataLayout(Context context) {
        this(context, null);
    }

    public NoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Passing this as root attaches the inflated children directly to this layout, which is
        // what lets the findViewById lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this);
        imgNoData = (ImageView) findViewById(R.id.no_data_img);
        tvNoData = (TextView) findViewById(R.id.no_data_tv);
    }

    public void setEmptPrompt(int imgResId, String prompt) {
        imgNoData.setImageResource(imgResId);
        tvNoData.setText(prompt);
    }
}
