/*
 * Connects the name text and the underline view of one drug-classification row to a
 * DrugClassificationAdapter.MyViewHolder. Unbind clears both fields again and may run only once.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class DrugClassificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DrugClassificationAdapter.MyViewHolder target;

  @UiThread
  public DrugClassificationAdapter$MyViewHolder_ViewBinding(
      DrugClassificationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_drug_classification_tv_name, "field 'tvName'", TextView.class);
    // The underline is looked up as a plain View, so any view type with this id is accepted. Only
    // a missing id makes the lookup fail.
    target.vLine = Utils.findRequiredView(source, R.id.item_drug_classification_v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugClassificationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.vLine = null;
  }
}
