/*
 * Wires the name, time and detail text views of an integration row into
 * IntegrationAdapter.MyViewHolder and clears them. The constructor fills the fields from the row
 * view, and unbind releases them once.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class IntegrationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IntegrationAdapter.MyViewHolder target;

  @UiThread
  public IntegrationAdapter$MyViewHolder_ViewBinding(IntegrationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error naming the quoted field if the id is missing or is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_integration_tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_integration_tv_time, "field 'tvTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.item_integration_tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrationAdapter.MyViewHolder target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvDetail = null;
  }
}
