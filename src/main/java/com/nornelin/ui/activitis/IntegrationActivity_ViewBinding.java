/*
 * Connects IntegrationActivity's six annotated view fields to views in the inflated layout by id,
 * and clears them again when unbound.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.SwipeToLoadLayout.ClassicLoadMoreFooterView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Each instance serves one activity, and it stays tied to that activity until unbind is called.
 */
public class IntegrationActivity_ViewBinding implements Unbinder {
  private IntegrationActivity target;

  @UiThread
  public IntegrationActivity_ViewBinding(IntegrationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.integration_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.integration_tv_integral, "field 'tvIntegral'", TextView.class);
    target.titlebarTxtRight = Utils.findRequiredViewAsType(source, R.id.titlebar_txt_right, "field 'titlebarTxtRight'", TextView.class);
    target.llExchange = Utils.findRequiredViewAsType(source, R.id.integration_ll_exchange, "field 'llExchange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrationActivity target = this.target;
    // Unbinding works only once, because target is nulled on the next line and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so that they do not outlive the binding.
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
    target.tvIntegral = null;
    target.titlebarTxtRight = null;
    target.llExchange = null;
  }
}
