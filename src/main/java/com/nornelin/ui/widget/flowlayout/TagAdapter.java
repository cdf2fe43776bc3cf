/*
 * Holds a list reference for TagFlowLayout, which reads counts, items and views only inside
 * setAdapter, so later list changes appear only after setAdapter is called again.
 */
package com.nornelin.ui.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 描述：TagFlowLayout的数据适配器，每条数据创建一个标签
 */

public abstract class TagAdapter<T> {

    private List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
