/*
 * Binds DrugListActivity's three annotated view fields to the views found by id under the given
 * source view, and clears them again on unbind. findRequiredViewAsType fails already in the
 * constructor if a view is missing or has another type.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class DrugListActivity_ViewBinding implements Unbinder {
  private DrugListActivity target;

  @UiThread
  public DrugListActivity_ViewBinding(DrugListActivity target, View source) {
    // The target is kept only so that unbind can null its fields later.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.drug_list_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugListActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference before clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
  }
}
