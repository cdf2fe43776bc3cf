/*
 * Binds the six view fields of IntegralMallGoodsDetailsActivity from a root view by resource id,
 * and clears them in unbind. Each lookup throws if its view is absent or has the wrong type, and a
 * second unbind throws because target is already null.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerWrapperView;

/**
 * 积分商城商品详情页
 */
public class IntegralMallGoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind.
   */
  private IntegralMallGoodsDetailsActivity target;

  @UiThread
  public IntegralMallGoodsDetailsActivity_ViewBinding(IntegralMallGoodsDetailsActivity target,
      View source) {
    this.target = target;

    // Lookups search within source, so the layout passed in must contain all six ids.
    target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.goods_details_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.goods_details_web_view, "field 'webView'", WebView.class);
    target.tvRedeemNow = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_redeem_now, "field 'tvRedeemNow'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvMarketPrivce = Utils.findRequiredViewAsType(source, R.id.goods_details_tv_market_privce, "field 'tvMarketPrivce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first, so a repeated unbind fails on the check
    // below.
    IntegralMallGoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its views, and each field reads
    // as null.
    target.bannerWrapperView = null;
    target.webView = null;
    target.tvRedeemNow = null;
    target.tvGoodsName = null;
    target.tvIntegral = null;
    target.tvMarketPrivce = null;
  }
}
