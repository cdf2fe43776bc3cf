/*
 * Connects DrugCollectionFragment's four view fields to the views of its inflated layout, and
 * clears them again later. The constructor looks up each view by id in source and casts it to the
 * field's type. The quoted field name goes into the error raised when a required view is missing
 * or has another type. unbind nulls the same fields so the fragment holds no views after teardown,
 * and it may run only once per binding.
 */
package com.nornelin.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.EmptyRecyclerView;
import com.nornelin.ui.widget.NoDataLayout;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class DrugCollectionFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
     */
    private DrugCollectionFragment fragment;

    @UiThread
    public DrugCollectionFragment_ViewBinding(DrugCollectionFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", EmptyRecyclerView.class);
        fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.drug_collection_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        fragment.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
        fragment.noDataLayout = Utils.findRequiredViewAsType(source, R.id.drug_collection_nodatalayout, "field 'noDataLayout'", NoDataLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DrugCollectionFragment target = fragment;
        if (target == null) {
            // A second unbind is rejected with an exception rather than passed over quietly.
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.loadMoreFooterView = null;
        target.noDataLayout = null;
    }
}
