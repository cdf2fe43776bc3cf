/*
 * Holds the blank overlay view that ViewWrapper stacks above a wrapped view.
 */
package com.nornelin.widget;

import android.view.View;

public class PlaceholderView {
    private View view;

    public PlaceholderView(View view) {
        this.view = view;
    }
}
