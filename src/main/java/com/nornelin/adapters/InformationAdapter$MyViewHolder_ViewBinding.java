/*
 * Wires the title, time and image views of an information row into InformationAdapter.MyViewHolder
 * and clears them again. The constructor fills the fields from the row view; unbind releases them
 * and may run only once.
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

public class InformationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InformationAdapter.MyViewHolder target;

  @UiThread
  public InformationAdapter$MyViewHolder_ViewBinding(InformationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup by id under source checks the view's type; the quoted name is used only in the
    // error for a missing or mistyped view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.information_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.information_tv_time, "field 'tvTime'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.information_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationAdapter.MyViewHolder target = this.target;
    // Nulling target first turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.simpleDraweeView = null;
  }
}
