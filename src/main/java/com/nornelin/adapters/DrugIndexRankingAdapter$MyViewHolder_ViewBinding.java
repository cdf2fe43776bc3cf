/*
 * Wires the seven child views of a drug ranking row into the holder's fields, and clears them
 * again. The constructor finds each view by id under the source view and casts it to the field's
 * type. unbind nulls the same fields and drops the holder reference, so a second unbind call
 * throws IllegalStateException.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DrugIndexRankingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DrugIndexRankingAdapter.MyViewHolder target;

  @UiThread
  public DrugIndexRankingAdapter$MyViewHolder_ViewBinding(DrugIndexRankingAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated row layout or the view
    // there has another class. The quoted field name goes into that error message.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drug_index_ranking_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvDrugName = Utils.findRequiredViewAsType(source, R.id.drug_index_ranking_tv_drug_name, "field 'tvDrugName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.drug_index_ranking_tv_count, "field 'tvCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.drug_index_ranking_progressbar, "field 'progressBar'", ProgressBar.class);
    target.tvManufactor = Utils.findRequiredViewAsType(source, R.id.drug_index_ranking_tv_manufactor, "field 'tvManufactor'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.drug_index_ranking_tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.drug_index_ranking_tv_ranking, "field 'tvRanking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugIndexRankingAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind stop at the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.simpleDraweeView = null;
    target.tvDrugName = null;
    target.tvCount = null;
    target.progressBar = null;
    target.tvManufactor = null;
    target.tvSpecification = null;
    target.tvRanking = null;
  }
}
