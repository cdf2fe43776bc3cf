/*
 * Connects each view field of an ExchangeRecordVoucherAdapter.ViewHold to the matching child of an
 * inflated row layout, and later releases those references. The constructor looks up eight
 * children by id and type and stores them on the holder. unbind clears them and works only once
 * per binding, because a second call finds the target already null and throws.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExchangeRecordVoucherAdapter$ViewHold_ViewBinding implements Unbinder {
  private ExchangeRecordVoucherAdapter.ViewHold target;

  @UiThread
  public ExchangeRecordVoucherAdapter$ViewHold_ViewBinding(ExchangeRecordVoucherAdapter.ViewHold target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class, so the row layout must hold all eight ids with these types.
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_tv_goods_integral, "field 'tvGoodsIntegral'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvTermValidity = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_tv_term_validity, "field 'tvTermValidity'", TextView.class);
    target.tv_oOperation = Utils.findRequiredViewAsType(source, R.id.exchange_record_voucher_tv_operation, "field 'tv_oOperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordVoucherAdapter.ViewHold target = this.target;
    // The target is captured into a local and then nulled before its fields are cleared, so after
    // unbind this binding keeps no holder reference and any later unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClinicName = null;
    target.tvOrderStatus = null;
    target.simpleDraweeView = null;
    target.tvGoodsName = null;
    target.tvGoodsIntegral = null;
    target.tvMarketPrice = null;
    target.tvTermValidity = null;
    target.tv_oOperation = null;
  }
}
