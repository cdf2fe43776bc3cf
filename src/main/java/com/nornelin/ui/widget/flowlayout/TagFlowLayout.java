/*
 * Fills the inherited flow layout from a TagAdapter; FlowLayout still does all measuring and
 * wrapping.
 */
package com.nornelin.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述：由TagAdapter提供标签的流式布局
 */

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces all tags with one view per adapter item.
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView must return a view with no parent, since addView refuses a child that is
            // already attached elsewhere.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
