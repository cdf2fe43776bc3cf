/*
 * Fills the three view fields of a consult row holder from the row's views and empties them again.
 * The constructor looks each id up with findRequiredViewAsType, which fails with an exception
 * naming the field if a view is absent or of another type. Unbind drops the target first, so a
 * second call throws.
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

public class ConsultAdapter$ConsultViewHolder_ViewBinding implements Unbinder {
  private ConsultAdapter.ConsultViewHolder target;

  @UiThread
  public ConsultAdapter$ConsultViewHolder_ViewBinding(ConsultAdapter.ConsultViewHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.imv_head_img, "field 'mIcon'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.consult_graphic_tv_doctor_name, "field 'mName'", TextView.class);
    target.tvIsOnline = Utils.findRequiredViewAsType(source, R.id.consult_graphic_tv_is_online, "field 'tvIsOnline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultAdapter.ConsultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the state check above catches any repeat call.
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.tvIsOnline = null;
  }
}
