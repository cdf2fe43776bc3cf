/*
 * Looks up each view of one order row by its resource id and stores it into the matching field of
 * a MyOrderAdapter.MyViewHolder, then clears those fields again on unbind. The constructor must
 * run before the holder reads any of its view fields. After unbind those fields are null, and the
 * holder must not be bound to data again. Each binding object can be unbound only once.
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

public class MyOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.MyViewHolder target;

  @UiThread
  public MyOrderAdapter$MyViewHolder_ViewBinding(MyOrderAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from the row layout or the view is
    // not a TextView. The quoted field text is what that error message names.
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.my_order_tv_clinic_name, "field 'tvClinicName'", TextView.class);
    // This is the only lookup here typed as SimpleDraweeView, so the row layout must use that
    // class for this id.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.my_order_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.my_order_tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.my_order_tv_number, "field 'tvNumber'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.my_order_tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.my_order_tv_status, "field 'tvStatus'", TextView.class);
    target.tvTermValidity = Utils.findRequiredViewAsType(source, R.id.my_order_tv_term_validity, "field 'tvTermValidity'", TextView.class);
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.my_order_tv_operation, "field 'tvOperation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.MyViewHolder target = this.target;
    // The target field is the only record that binding is still active. A second unbind finds it
    // null and throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields, so this binding keeps no reference to the
    // holder afterwards.
    this.target = null;

    target.tvClinicName = null;
    target.simpleDraweeView = null;
    target.tvGoodsName = null;
    target.tvNumber = null;
    target.tvTotalPrice = null;
    target.tvStatus = null;
    target.tvTermValidity = null;
    target.tvOperation = null;
  }
}
