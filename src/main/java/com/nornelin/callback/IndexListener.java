/*
 * Callback that is told which index was selected.
 */
package com.nornelin.callback;

public interface IndexListener {

    void onIndexSelected(int index);
}
