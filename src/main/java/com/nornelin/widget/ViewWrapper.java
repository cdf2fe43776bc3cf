/*
 * Moves a view into a new FrameLayout placed at its old position in the parent and stacks a blank
 * placeholder View above it.
 */
package com.nornelin.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewWrapper {
    private View view;
    private PlaceholderView holder;

    public ViewWrapper(View view) {
        // A null view leaves both fields null; otherwise the view must already have a ViewGroup
        // parent.
        if (view == null) {
            return;
        }
        this.view = view;
        ViewGroup vp = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup vpNew = new FrameLayout(view.getContext());
        // The index is read before removeView so the frame takes the view's exact slot and its
        // layout params.
        int index = vp.indexOfChild(view);
        vp.removeView(view);
        vp.addView(vpNew, index, lp);

        ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View placeHolder = new View(view.getContext());
        vpNew.addView(view, flp);
        // Added last, the placeholder draws above the view, and both fill the frame.
        vpNew.addView(placeHolder, flp);
        holder = new PlaceholderView(placeHolder);
    }
}
