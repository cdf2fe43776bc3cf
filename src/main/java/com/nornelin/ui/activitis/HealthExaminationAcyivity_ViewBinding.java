/*
 * Looks up six views in the given root by resource id, checks each against its expected type, and
 * stores them in the activity's fields, and unbind later clears the same six fields. The
 * constructor must run before the activity uses any of these fields, and unbind may run only once
 * for each binding.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerWrapperView;

public class HealthExaminationAcyivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private HealthExaminationAcyivity target;

  @UiThread
  public HealthExaminationAcyivity_ViewBinding(HealthExaminationAcyivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that failure message. The swipe_target id on the next line is
    // also the list id bound by the information screen.
    target.recyclerViewSelection = Utils.findRequiredViewAsType(source, R.id.health_examination_recyclerview_selection, "field 'recyclerViewSelection'", RecyclerView.class);
    target.recyclerviewPopularActivity = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerviewPopularActivity'", RecyclerView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.health_examination_rl_back, "field 'rlBack'", RelativeLayout.class);
    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.health_examination_ll_titlebar, "field 'commonTitlebar'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.health_examination_nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.health_examination_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthExaminationAcyivity target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding stops keeping the
    // activity reachable.
    this.target = null;

    target.recyclerViewSelection = null;
    target.recyclerviewPopularActivity = null;
    target.rlBack = null;
    target.commonTitlebar = null;
    target.nestedScrollView = null;
    target.bannerWrapperView = null;
  }
}
