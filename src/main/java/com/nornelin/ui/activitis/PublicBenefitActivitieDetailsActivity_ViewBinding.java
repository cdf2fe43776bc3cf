/*
 * Connects each @BindView field of PublicBenefitActivitieDetailsActivity to its view and releases
 * them later. The constructor looks up every id in the source view and stores it in the matching
 * activity field. unbind nulls those fields and drops the activity reference, and it may run only
 * once per binding.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PublicBenefitActivitieDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks a binding that has already been cleared.
   */
  private PublicBenefitActivitieDetailsActivity target;

  @UiThread
  public PublicBenefitActivitieDetailsActivity_ViewBinding(
      PublicBenefitActivitieDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.tvDonate = Utils.findRequiredViewAsType(source, R.id.public_benefit_activitie_detials_tv_donate, "field 'tvDonate'", TextView.class);
    target.simpleDraweeViewTopBg = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_details_simpledraweeview_top_bg, "field 'simpleDraweeViewTopBg'", SimpleDraweeView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_details_nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.llCommonTitlebar = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_details_ll_common_titlebar, "field 'llCommonTitlebar'", LinearLayout.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_details_tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_details_progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvTargetIntegral = Utils.findRequiredViewAsType(source, R.id.public_benefit_activitie_detials_tv_target_integral, "field 'tvTargetIntegral'", TextView.class);
    target.tvAlreadyIntegral = Utils.findRequiredViewAsType(source, R.id.public_benefit_activitie_detials_tv_already_integral, "field 'tvAlreadyIntegral'", TextView.class);
    target.webviewWhereaboutsGoodMoney = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_details_webview_whereabouts_good_money, "field 'webviewWhereaboutsGoodMoney'", WebView.class);
    // This field is a plain View, so no type check or cast is needed.
    target.lineWhereaboutsGoodMoney = Utils.findRequiredView(source, R.id.public_benefit_activities_details_line_whereabouts_good_money, "field 'lineWhereaboutsGoodMoney'");
    target.tvWhereaboutsGoodMoney = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_details_tv_whereabouts_good_money, "field 'tvWhereaboutsGoodMoney'", TextView.class);
    target.webviedwProjectIntroduction = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_details_webview_project_introduction, "field 'webviedwProjectIntroduction'", WebView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.health_examination_rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlDonate = Utils.findRequiredViewAsType(source, R.id.public_benefit_activitie_detials_rl_donate, "field 'rlDonate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicBenefitActivitieDetailsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected even while the activity object is
    // still referenced.
    target.tvDonate = null;
    target.simpleDraweeViewTopBg = null;
    target.nestedScrollView = null;
    target.llCommonTitlebar = null;
    target.tvActivityName = null;
    target.progressBar = null;
    target.tvTargetIntegral = null;
    target.tvAlreadyIntegral = null;
    target.webviewWhereaboutsGoodMoney = null;
    target.lineWhereaboutsGoodMoney = null;
    target.tvWhereaboutsGoodMoney = null;
    target.webviedwProjectIntroduction = null;
    target.rlBack = null;
    target.rlDonate = null;
  }
}
