/*
 * Binds each annotated view field of ExchangeRecordVoucherDetailsActivity to a view found under a
 * given root, and later releases those bindings. The constructor looks up each id through
 * ButterKnife's Utils; the AsType variant also casts to the field's type, and a missing view makes
 * the lookup throw. unbind nulls every field and the stored target, so a second unbind fails with
 * IllegalStateException.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExchangeRecordVoucherDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; null marks the bindings as cleared.
   */
  private ExchangeRecordVoucherDetailsActivity target;

  @UiThread
  public ExchangeRecordVoucherDetailsActivity_ViewBinding(ExchangeRecordVoucherDetailsActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is absent from the layout
    // or of the wrong type.
    target.llClinic = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_ll_clinic, "field 'llClinic'", LinearLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_cost, "field 'tvCost'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_distance, "field 'tvDistance'", TextView.class);
    // lineOrderAmount and lineCode are plain View fields, so they are looked up without a type
    // cast.
    target.lineOrderAmount = Utils.findRequiredView(source, R.id.exchange_record_voucher_details_line_order_amount, "field 'lineOrderAmount'");
    target.rlOrderAmount = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_rl_order_amount, "field 'rlOrderAmount'", RelativeLayout.class);
    target.btnBule = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_btn_blue, "field 'btnBule'", Button.class);
    target.btnDeleteOrder = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_btn_delete_order, "field 'btnDeleteOrder'", Button.class);
    target.tvTermValidity = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_term_validity, "field 'tvTermValidity'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_code, "field 'tvCode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_status, "field 'tvStatus'", TextView.class);
    target.rlCodeInfo = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_rl_code_info, "field 'rlCodeInfo'", RelativeLayout.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.lineCode = Utils.findRequiredView(source, R.id.exchange_record_voucher_details_line_code, "field 'lineCode'");
    target.rlVoucher = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_details_rl_voucher, "field 'rlVoucher'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordVoucherDetailsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state reads as unbound even while the fields
    // are still being nulled.
    this.target = null;

    // From here the activity's view fields are null, so activity code must not touch them after
    // unbind.
    target.llClinic = null;
    target.simpleDraweeView = null;
    target.tvGoodsName = null;
    target.tvCost = null;
    target.tvMarketPrice = null;
    target.tvClinicName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.lineOrderAmount = null;
    target.rlOrderAmount = null;
    target.btnBule = null;
    target.btnDeleteOrder = null;
    target.tvTermValidity = null;
    target.tvCode = null;
    target.tvStatus = null;
    target.rlCodeInfo = null;
    target.tvOrderAmount = null;
    target.lineCode = null;
    target.rlVoucher = null;
  }
}
