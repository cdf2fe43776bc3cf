/*
 * Connects the thumbnail, drug name, manufacturer and specification views of one drug-store row to
 * a DrugIndexDrugStoreAdapter.MyViewHolder. The constructor stores the four looked-up views in the
 * holder, and unbind nulls the same fields. Unbind may run only once per binding.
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

public class DrugIndexDrugStoreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DrugIndexDrugStoreAdapter.MyViewHolder target;

  @UiThread
  public DrugIndexDrugStoreAdapter$MyViewHolder_ViewBinding(
      DrugIndexDrugStoreAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the row lacks this id or holds a view
    // of another type.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drug_index_drug_store_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.drug_index_drug_store_tv_drug_name, "field 'tvDrugName'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.drug_index_drug_store_tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.drug_index_drug_store_tv_specification, "field 'tvSpecification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugIndexDrugStoreAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvDrugName = null;
    target.tvManufacturer = null;
    target.tvSpecification = null;
  }
}
