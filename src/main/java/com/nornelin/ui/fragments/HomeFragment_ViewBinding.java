/*
 * Binds HomeFragment's view fields to their views, looking each one up in the given root view and
 * clearing each of them again on unbind. The constructor resolves every field, with its cast,
 * through the Butter Knife Utils helpers. unbind() sets the same fields to null, so the fragment
 * stops holding views after its layout is gone. The two calls must pair up: one construction, then
 * at most one unbind. A second unbind throws because the stored target has already been cleared.
 */
package com.nornelin.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.MyGridView;
import com.nornelin.ui.widget.banner.BannerWrapperView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. It is set in the constructor and nulled by
   * unbind(), and that null is how unbind() detects a repeated call.
   */
  private HomeFragment target;

  /**
   * Runs on the UI thread against the inflated layout root. Each lookup is required, so a missing
   * id or a view of another class makes the helper throw. The quoted field name goes into that
   * error message.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Fields bound with findRequiredViewAsType are cast to the declared widget class. A layout
    // that puts, for example, a plain View under tv_now_address fails here rather than later in
    // the fragment.
    target.mTvNowAddress = Utils.findRequiredViewAsType(source, R.id.tv_now_address, "field 'mTvNowAddress'", TextView.class);
    target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.home_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
    target.recommendedClinicsGridView = Utils.findRequiredViewAsType(source, R.id.home_mygridview_recommended_clinics, "field 'recommendedClinicsGridView'", MyGridView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerviewSelectedActivities = Utils.findRequiredViewAsType(source, R.id.home_recyclerview_selected_activities, "field 'recyclerviewSelectedActivities'", RecyclerView.class);
    target.rlScanDrug = Utils.findRequiredViewAsType(source, R.id.home_rl_scan_drug, "field 'rlScanDrug'", RelativeLayout.class);
    target.rlActivity1 = Utils.findRequiredViewAsType(source, R.id.home_rl_activity_1, "field 'rlActivity1'", RelativeLayout.class);
    target.tvActivity1 = Utils.findRequiredViewAsType(source, R.id.home_tv_activity_1, "field 'tvActivity1'", TextView.class);
    // The divider fields use findRequiredView without a type, so any View class is accepted for
    // them.
    target.lineActivity1 = Utils.findRequiredView(source, R.id.home_line_activity_1, "field 'lineActivity1'");
    target.rlActivity2 = Utils.findRequiredViewAsType(source, R.id.home_rl_activity_2, "field 'rlActivity2'", RelativeLayout.class);
    target.tvActivity2 = Utils.findRequiredViewAsType(source, R.id.home_tv_activity_2, "field 'tvActivity2'", TextView.class);
    target.lineActivity2 = Utils.findRequiredView(source, R.id.home_line_activity_2, "field 'lineActivity2'");
    target.rlActivity3 = Utils.findRequiredViewAsType(source, R.id.home_rl_activity_3, "field 'rlActivity3'", RelativeLayout.class);
    target.tvActivity3 = Utils.findRequiredViewAsType(source, R.id.home_tv_activity_3, "field 'tvActivity3'", TextView.class);
    target.lineActivity3 = Utils.findRequiredView(source, R.id.home_line_activity_3, "field 'lineActivity3'");
    target.rlActivity4 = Utils.findRequiredViewAsType(source, R.id.home_rl_activity_4, "field 'rlActivity4'", RelativeLayout.class);
    target.tvActivity4 = Utils.findRequiredViewAsType(source, R.id.home_tv_activity_4, "field 'tvActivity4'", TextView.class);
    target.lineActivity4 = Utils.findRequiredView(source, R.id.home_line_activity_4, "field 'lineActivity4'");
    target.llMemberCenter = Utils.findRequiredViewAsType(source, R.id.home_ll_member_center, "field 'llMemberCenter'", LinearLayout.class);
    target.llSearchClinic = Utils.findRequiredViewAsType(source, R.id.home_ll_search_clinic, "field 'llSearchClinic'", LinearLayout.class);
    target.tvActivityLookMore = Utils.findRequiredViewAsType(source, R.id.home_tv_activity_look_more, "field 'tvActivityLookMore'", TextView.class);
    target.llActivityMenu = Utils.findRequiredViewAsType(source, R.id.home_ll_activity_menu, "field 'llActivityMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    target.mTvNowAddress = null;
    target.bannerWrapperView = null;
    target.recommendedClinicsGridView = null;
    target.nestedScrollView = null;
    target.recyclerviewSelectedActivities = null;
    target.rlScanDrug = null;
    target.rlActivity1 = null;
    target.tvActivity1 = null;
    target.lineActivity1 = null;
    target.rlActivity2 = null;
    target.tvActivity2 = null;
    target.lineActivity2 = null;
    target.rlActivity3 = null;
    target.tvActivity3 = null;
    target.lineActivity3 = null;
    target.rlActivity4 = null;
    target.tvActivity4 = null;
    target.lineActivity4 = null;
    target.llMemberCenter = null;
    target.llSearchClinic = null;
    target.tvActivityLookMore = null;
    target.llActivityMenu = null;
  }
}
