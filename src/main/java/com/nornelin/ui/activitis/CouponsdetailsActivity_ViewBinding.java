/*
 * Connects the activity's annotated view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each view by id in the given root and casts it
 * to the field's type, failing with the field name if the view is absent. unbind clears every
 * field and the target, so a second call throws.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerWrapperView;

public class CouponsdetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run. That is how a repeated unbind is detected.
   */
  private CouponsdetailsActivity target;

  @UiThread
  public CouponsdetailsActivity_ViewBinding(CouponsdetailsActivity target, View source) {
    this.target = target;

    // A required lookup: if the id is missing from source, the error message names this field.
    target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.coupons_details_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coupons_details_RecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.coupons_details_web_view, "field 'webView'", WebView.class);
    target.tvRedeemNow = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_redeem_now, "field 'tvRedeemNow'", TextView.class);
    target.llSelectRegions = Utils.findRequiredViewAsType(source, R.id.coupons_details_ll_select_regions, "field 'llSelectRegions'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_name, "field 'tvName'", TextView.class);
    target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
    target.tvRealPayment = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_real_payment, "field 'tvRealPayment'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvBottomTotalIntegral = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_bottom_total_integral, "field 'tvBottomTotalIntegral'", TextView.class);
    target.tvBottomRealPayment = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_bottom_real_payment, "field 'tvBottomRealPayment'", TextView.class);
    target.tvBottomSum = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_bottom_sum, "field 'tvBottomSum'", TextView.class);
    target.tvBottomYuan = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_bottom_yuan, "field 'tvBottomYuan'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_save_money, "field 'tvSaveMoney'", TextView.class);
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_note, "field 'tvNote'", TextView.class);
    target.tvRegions = Utils.findRequiredViewAsType(source, R.id.coupons_details_tv_regions, "field 'tvRegions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsdetailsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields, so this binding no longer holds the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the layout's views. Any use of them
    // after this point gets null.
    target.bannerWrapperView = null;
    target.recyclerView = null;
    target.webView = null;
    target.tvRedeemNow = null;
    target.llSelectRegions = null;
    target.tvName = null;
    target.tvTotalIntegral = null;
    target.tvRealPayment = null;
    target.tvMarketPrice = null;
    target.tvBottomTotalIntegral = null;
    target.tvBottomRealPayment = null;
    target.tvBottomSum = null;
    target.tvBottomYuan = null;
    target.tvSaveMoney = null;
    target.tvEffectiveTime = null;
    target.tvNote = null;
    target.tvRegions = null;
  }
}
