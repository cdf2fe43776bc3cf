/*
 * Connects a coupon row holder to its discount label, condition label, receive label and root
 * layout. Each view is found by id and cast when the binding is built. unbind clears the holder's
 * fields and may run only once, because the stored target is nulled on the first call.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class ClinicCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClinicCouponAdapter.MyViewHolder target;

  @UiThread
  public ClinicCouponAdapter$MyViewHolder_ViewBinding(ClinicCouponAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.clinic_coupon_tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.clinic_coupon_tv_condition, "field 'tvCondition'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.clinic_coupon_tv_receive, "field 'tvReceive'", TextView.class);
    target.couponRl = Utils.findRequiredViewAsType(source, R.id.clinic_coupon_rl, "field 'couponRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicCouponAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is nulled here, a repeated unbind call finds null and throws "Bindings
    // already cleared."
    this.target = null;

    target.tvDiscounts = null;
    target.tvCondition = null;
    target.tvReceive = null;
    target.couponRl = null;
  }
}
