/*
 * Binds the four view fields of a HealthExaminationSelectionAdapter.MyViewHolder to children of a
 * row layout, found by id and type, and clears them on unbind. Once unbind has run the target is
 * null, so a repeat call throws IllegalStateException rather than clearing twice.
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

public class HealthExaminationSelectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HealthExaminationSelectionAdapter.MyViewHolder target;

  @UiThread
  public HealthExaminationSelectionAdapter$MyViewHolder_ViewBinding(HealthExaminationSelectionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name if its id is missing from source or belongs to
    // another view class, so the layout must contain all four.
    target.simpledraweeview = Utils.findRequiredViewAsType(source, R.id.health_examination_selection_simpledraweeview, "field 'simpledraweeview'", SimpleDraweeView.class);
    target.tvHotLable = Utils.findRequiredViewAsType(source, R.id.health_examination_selection_tv_hot_lable, "field 'tvHotLable'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.health_examination_selection_tv_name, "field 'tvName'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.health_examination_selection_tv_brief, "field 'tvBrief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthExaminationSelectionAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpledraweeview = null;
    target.tvHotLable = null;
    target.tvName = null;
    target.tvBrief = null;
  }
}
