/*
 * Connects PublicBenefitActivitiesActivity's annotated view fields to the views of its layout. The
 * constructor looks up each id in the given source view and assigns the cast result to the
 * matching field, and unbind later sets those fields back to null. Binding must happen before the
 * activity touches any bound field, and unbind may run only once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.UPMarqueeView;
import com.nornelin.ui.widget.banner.BannerWrapperView;

public class PublicBenefitActivitiesActivity_ViewBinding implements Unbinder {
  private PublicBenefitActivitiesActivity target;

  @UiThread
  public PublicBenefitActivitiesActivity_ViewBinding(PublicBenefitActivitiesActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field in the quoted string when the id is
    // absent, instead of leaving the field null.
    target.upMarqueeView = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_upmarqueeview, "field 'upMarqueeView'", UPMarqueeView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llTitlebar = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_ll_titlebar, "field 'llTitlebar'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvDonationIntegral = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_tv_donation_integral, "field 'tvDonationIntegral'", TextView.class);
    target.tvExchangeFund = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_tv_exchange_fund, "field 'tvExchangeFund'", TextView.class);
    target.simpleDraweeViewTopBg = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_simpledraweeview_top_bg, "field 'simpleDraweeViewTopBg'", ImageView.class);
    target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.public_benefit_activities_rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicBenefitActivitiesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binder no longer holds the activity.
    this.target = null;

    // Nulling every field lets the views be collected along with the layout.
    target.upMarqueeView = null;
    target.recyclerview = null;
    target.llTitlebar = null;
    target.nestedScrollView = null;
    target.tvDonationIntegral = null;
    target.tvExchangeFund = null;
    target.simpleDraweeViewTopBg = null;
    target.bannerWrapperView = null;
    target.rlBack = null;
  }
}
