/*
 * Click callback that passes the clicked view and its list position.
 */
package com.nornelin.callback;

import android.view.View;

/**
 * Description：列表项点击事件处理接口
 */
public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
