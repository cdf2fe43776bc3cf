/*
 * Connects each @BindView field of ActivityDetailActivity to its view by resource id, and later
 * releases those references. The constructor finds every field's view under the source view and
 * casts it to the declared type. unbind clears the same fields and the stored target. A binding
 * can be unbound only once, and target being null marks that it already happened.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implementing Unbinder lets callers keep this object and call unbind to drop the activity's view
 * references.
 */
public class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is non-null from construction until unbind, and its null value
   * signals that unbind has already run.
   */
  private ActivityDetailActivity target;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target, View source) {
    this.target = target;

    target.mTvDetaialBack = Utils.findRequiredViewAsType(source, R.id.tv_detaial_back, "field 'mTvDetaialBack'", ImageView.class);
    target.tvImmediateRushToBuy = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_immediate_rush_to_buy, "field 'tvImmediateRushToBuy'", TextView.class);
    target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.activity_details_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_name, "field 'tvName'", TextView.class);
    target.tvActivitySubtitle = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_activity_subtitle, "field 'tvActivitySubtitle'", TextView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.imgClinicStar = Utils.findRequiredViewAsType(source, R.id.activity_details_img_clinic_star, "field 'imgClinicStar'", ImageView.class);
    target.tvClinicAddress = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_clinic_address, "field 'tvClinicAddress'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.activity_details_webView, "field 'webview'", WebView.class);
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_note, "field 'tvNote'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarkeyPrice = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_market_price, "field 'tvMarkeyPrice'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.activity_details_img_share, "field 'imgShare'", ImageView.class);
    target.imgNavigation = Utils.findRequiredViewAsType(source, R.id.activity_details_img_navigation, "field 'imgNavigation'", ImageView.class);
    target.imgContactInformation = Utils.findRequiredViewAsType(source, R.id.activity_details_img_contact_information, "field 'imgContactInformation'", ImageView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.activity_details_tv_sold, "field 'tvSold'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_details_nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.activity_details_common_titlebar, "field 'commonTitlebar'", LinearLayout.class);
    target.simpleDraweeViewBigTag = Utils.findRequiredViewAsType(source, R.id.activity_details_simpledraweeview_big_tag, "field 'simpleDraweeViewBigTag'", SimpleDraweeView.class);
    target.simpleDraweeViewSmallTag = Utils.findRequiredViewAsType(source, R.id.activity_details_simpledraweeview_small_tag, "field 'simpleDraweeViewSmallTag'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above fails on every later call.
    this.target = null;

    // Nulling the view fields drops the activity's references to its views, so any code that reads
    // them after unbind gets null.
    target.mTvDetaialBack = null;
    target.tvImmediateRushToBuy = null;
    target.bannerWrapperView = null;
    target.tvName = null;
    target.tvActivitySubtitle = null;
    target.tvClinicName = null;
    target.imgClinicStar = null;
    target.tvClinicAddress = null;
    target.webview = null;
    target.tvEffectiveTime = null;
    target.tvNote = null;
    target.tvPrice = null;
    target.tvMarkeyPrice = null;
    target.imgShare = null;
    target.imgNavigation = null;
    target.imgContactInformation = null;
    target.tvSold = null;
    target.nestedScrollView = null;
    target.commonTitlebar = null;
    target.simpleDraweeViewBigTag = null;
    target.simpleDraweeViewSmallTag = null;
  }
}
