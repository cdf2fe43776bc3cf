/*
 * Binds ExchangeRecordGiftFragment's three view fields to views found by id in the inflated
 * layout, and clears them on unbind. Each lookup requires the view to exist with the expected
 * type, and names the field in the error when it does not. unbind drops the binder's own reference
 * before nulling the fields, so a second call fails with IllegalStateException.
 */
package com.nornelin.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ExchangeRecordGiftFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and this is the check that unbind relies on.
     */
    private ExchangeRecordGiftFragment fragment;

    @UiThread
    public ExchangeRecordGiftFragment_ViewBinding(ExchangeRecordGiftFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        fragment.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.exchange_record_gift_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        fragment.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExchangeRecordGiftFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.loadMoreFooterView = null;
    }
}
