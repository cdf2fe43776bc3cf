/*
 * Callback that receives a new checked state and the position it applies to.
 */
package com.nornelin.callback;

public interface CheckedChangeListener {
    public void onCheckedChange(boolean isChecked, int position);
}
