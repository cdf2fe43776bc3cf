/*
 * Attaches a SimilarDrugsAdapter.MyViewHolder to the image and three text views of its row. The
 * constructor looks each view up by id and writes it into the holder's package-private field,
 * throwing an exception that names the field when a view is missing or has another type. unbind
 * clears all four fields and the stored holder, and a repeat call throws because the holder is
 * already gone.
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

public class SimilarDrugsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SimilarDrugsAdapter.MyViewHolder target;

  @UiThread
  public SimilarDrugsAdapter$MyViewHolder_ViewBinding(SimilarDrugsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.similar_drugs_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.similar_drugs_tv_drug_name, "field 'tvDrugName'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.similar_drugs_tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.similar_drugs_tv_specification, "field 'tvSpecification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarDrugsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvDrugName = null;
    target.tvManufacturer = null;
    target.tvSpecification = null;
  }
}
