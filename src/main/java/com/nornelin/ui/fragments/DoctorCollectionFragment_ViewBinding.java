/*
 * Binds the four views DoctorCollectionFragment uses for its list: the RecyclerView, the
 * SwipeToLoadLayout around it, the load-more footer and the no-data layout. Each id is looked up
 * in the fragment's inflated view and cast, with an error naming the field if it is missing or has
 * another type. unbind clears these fields so the fragment drops its references to the view tree,
 * and a second call throws.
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

public class DoctorCollectionFragment_ViewBinding implements Unbinder {
    private DoctorCollectionFragment target;

    @UiThread
    public DoctorCollectionFragment_ViewBinding(DoctorCollectionFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", EmptyRecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.doctor_collection_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.doctor_collection_nodatalayout, "field 'noDataLayout'", NoDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorCollectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.loadMoreFooterView = null;
        target.noDataLayout = null;
    }
}
