/*
 * Touch callback that passes the touched view and its list position.
 */
package com.nornelin.callback;

import android.view.View;

public interface OnItemTouchListener {
    void onItemTouch(View v, int position);
}
