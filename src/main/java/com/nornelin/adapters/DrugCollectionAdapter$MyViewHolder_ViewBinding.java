/*
 * Connects the thumbnail, name, manufacturer and specification views of one drug-collection row to
 * a DrugCollectionAdapter.MyViewHolder. Unbind nulls these four fields and may run only once per
 * binding.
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

public class DrugCollectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DrugCollectionAdapter.MyViewHolder target;

  @UiThread
  public DrugCollectionAdapter$MyViewHolder_ViewBinding(DrugCollectionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with this id or the view is of
    // another type.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drug_collection_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.drug_collection_tv_name, "field 'tvName'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.drug_collection_tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.drug_collection_tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugCollectionAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvManufacturer = null;
    target.tvSpec = null;
  }
}
