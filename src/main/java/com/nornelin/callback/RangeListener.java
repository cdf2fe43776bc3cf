/*
 * Callback that receives the first and last values whenever a range changes.
 */
package com.nornelin.callback;

public interface RangeListener {

    void onRangeChanged(int first, int last);
}
