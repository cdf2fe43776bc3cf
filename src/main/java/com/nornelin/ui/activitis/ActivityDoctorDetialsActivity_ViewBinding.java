/*
 * Connects each @BindView field of ActivityDoctorDetialsActivity to its view, found by id in the
 * given root view, and releases them all in unbind. The constructor assigns all twenty-four fields
 * in one pass, so the activity can use any of them once it has run. unbind reverses that and may
 * be called only once per binding object.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.banner.BannerWrapperView;

public class ActivityDoctorDetialsActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; set to null on the first unbind, which marks the
   * binding as cleared.
   */
  private ActivityDoctorDetialsActivity target;

  /**
   * Must run on the UI thread; each lookup needs a view with that id and type in source, or
   * findRequiredViewAsType throws and names the field from the quoted string in its message.
   */
  @UiThread
  public ActivityDoctorDetialsActivity_ViewBinding(ActivityDoctorDetialsActivity target,
      View source) {
    this.target = target;

    // The quoted "field 'name'" strings are used only to describe the missing or mismatched view
    // in that exception.
    target.bannerWrapperView = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_bannerwrapperview, "field 'bannerWrapperView'", BannerWrapperView.class);
    target.tvImmediateRushToBuy = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_immediate_rush_to_buy, "field 'tvImmediateRushToBuy'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_name, "field 'tvName'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_cost, "field 'tvCost'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_sold, "field 'tvSold'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_surplus, "field 'tvSurplus'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorHospital = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_doctor_hospital, "field 'tvDoctorHospital'", TextView.class);
    target.tvDoctorDepartment = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_doctor_department, "field 'tvDoctorDepartment'", TextView.class);
    target.tvDoctorBeGoodAt = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_doctor_be_good_at, "field 'tvDoctorBeGoodAt'", TextView.class);
    target.tvDoctorInClinicDate = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_doctor_in_clinic_date, "field 'tvDoctorInClinicDate'", TextView.class);
    target.tvDoctorInClinicTime = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_doctor_in_clinic_time, "field 'tvDoctorInClinicTime'", TextView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_rb_star, "field 'rbStar'", RatingBar.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_distance, "field 'tvDistance'", TextView.class);
    target.tvClinicAddress = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_clinic_address, "field 'tvClinicAddress'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_webview, "field 'webview'", WebView.class);
    target.tvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_effective_time, "field 'tvEffectiveTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_note, "field 'tvNote'", TextView.class);
    target.tvPurchaseCost = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_img_tv_purchase_cost, "field 'tvPurchaseCost'", TextView.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_tv_save_money, "field 'tvSaveMoney'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_img_back, "field 'imgBack'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detials_img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDoctorDetialsActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.bannerWrapperView = null;
    target.tvImmediateRushToBuy = null;
    target.tvName = null;
    target.tvCost = null;
    target.tvMarketPrice = null;
    target.tvSold = null;
    target.tvSurplus = null;
    target.tvDoctorName = null;
    target.tvDoctorHospital = null;
    target.tvDoctorDepartment = null;
    target.tvDoctorBeGoodAt = null;
    target.tvDoctorInClinicDate = null;
    target.tvDoctorInClinicTime = null;
    target.tvClinicName = null;
    target.rbStar = null;
    target.tvDistance = null;
    target.tvClinicAddress = null;
    target.webview = null;
    target.tvEffectiveTime = null;
    target.tvNote = null;
    target.tvPurchaseCost = null;
    target.tvSaveMoney = null;
    target.imgBack = null;
    target.imgShare = null;
  }
}
