/*
 * Adds no behavior of its own: both constructors pass straight through to MyGridView, which
 * supplies all measuring and scrolling.
 */
package com.nornelin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述：不滚动的GridView，与MyGridView相同，高度为全部内容的高度
 */

public class NoScrollGridView extends MyGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
