/*
 * Long-press callback that passes the pressed view and its list position.
 */
package com.nornelin.callback;

import android.view.View;

/**
 * Description：列表项长按事件处理接口
 */
public interface OnItemLongClickListener {

	void onItemLongClick(View v, int position);
}
