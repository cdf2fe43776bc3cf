/*
 * Connects the view fields of IntegralMallActivity to views inside a given root view. The
 * constructor looks up each field's view by resource id and casts it to the field's type, and
 * unbind clears every field again. Utils.findRequiredViewAsType throws if a view is missing or has
 * the wrong type, and its message quotes the field name. The constructor must run before the
 * activity touches these fields. unbind works only once, because a second call finds target null
 * and throws.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.MyGridView;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 积分商城
 */

public class IntegralMallActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is non-null from construction until unbind sets it to
   * null, which marks this binding as used up.
   */
  private IntegralMallActivity target;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
    this.target = target;

    // Every lookup searches within source, so source must already be inflated from a layout that
    // holds all eleven ids.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.integral_mall_gridview, "field 'gridview'", MyGridView.class);
    target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.integral_mall_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
    target.tvExchangeRecord = Utils.findRequiredViewAsType(source, R.id.integral_mall_tv_exchange_record, "field 'tvExchangeRecord'", TextView.class);
    target.simpleDraweeViewHead = Utils.findRequiredViewAsType(source, R.id.integral_mall_simpledraweeview_head, "field 'simpleDraweeViewHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.integral_mall_tv_name, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.integral_mall_tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.integral_mall_tv_no_data, "field 'tvNoData'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.integral_mall_nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    // The back field is bound to the id tv_detaial_back and typed as ImageView, unlike the
    // integral_mall_ ids around it.
    target.back = Utils.findRequiredViewAsType(source, R.id.tv_detaial_back, "field 'back'", ImageView.class);
    target.llIndicators = Utils.findRequiredViewAsType(source, R.id.integral_mall_ll_indicators, "field 'llIndicators'", LinearLayout.class);
    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.integral_mall_ll_titlebar, "field 'commonTitlebar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be nulled before the fields are cleared.
    IntegralMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer holds its views after unbind; reading a
    // field afterwards gives null.
    target.gridview = null;
    target.bannerWrapperView = null;
    target.tvExchangeRecord = null;
    target.simpleDraweeViewHead = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvNoData = null;
    target.nestedScrollView = null;
    target.back = null;
    target.llIndicators = null;
    target.commonTitlebar = null;
  }
}
