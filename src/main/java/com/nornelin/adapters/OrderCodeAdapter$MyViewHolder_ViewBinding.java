/*
 * Wires an OrderCodeAdapter.MyViewHolder to the three text views in its row and later releases
 * them. The constructor looks up each view by id and assigns it to the holder's package-private
 * field, throwing with the field's name if a view is missing or of another type.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class OrderCodeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderCodeAdapter.MyViewHolder target;

  @UiThread
  public OrderCodeAdapter$MyViewHolder_ViewBinding(OrderCodeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.order_code_tv_position, "field 'tvPosition'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.order_code_tv_code, "field 'tvCode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.order_code_tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCodeAdapter.MyViewHolder target = this.target;
    // Bindings can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvCode = null;
    target.tvStatus = null;
  }
}
