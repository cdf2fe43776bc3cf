/*
 * Butter Knife binding for ClinicEvaluationDetailsActivity: the constructor finds three views by
 * id in source and stores them, cast to their types, in the activity's fields, and unbind sets
 * those fields back to null.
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

public class ClinicEvaluationDetailsActivity_ViewBinding implements Unbinder {
  private ClinicEvaluationDetailsActivity target;

  @UiThread
  public ClinicEvaluationDetailsActivity_ViewBinding(ClinicEvaluationDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
    // requested type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.clinic_evaluation_details_swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.loadMoreFooterView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'loadMoreFooterView'", ClassicLoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicEvaluationDetailsActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.loadMoreFooterView = null;
  }
}
