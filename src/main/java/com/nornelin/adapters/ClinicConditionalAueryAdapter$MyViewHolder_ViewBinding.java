/*
 * Connects a conditional-query row holder to its two views and later releases them. The
 * constructor finds the root layout and the name label by id in the row view and casts them; if
 * either is missing, the lookup fails right away.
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

public class ClinicConditionalAueryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClinicConditionalAueryAdapter.MyViewHolder target;

  @UiThread
  public ClinicConditionalAueryAdapter$MyViewHolder_ViewBinding(
      ClinicConditionalAueryAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.item_clinic_conditional_auery_rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_clinic_conditional_auery_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicConditionalAueryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind call reaches the null check
    // and throws instead of running twice.
    this.target = null;

    target.rlRoot = null;
    target.tvName = null;
  }
}
