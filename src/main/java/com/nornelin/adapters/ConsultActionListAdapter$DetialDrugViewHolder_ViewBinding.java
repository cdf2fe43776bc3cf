/*
 * Connects a consult-action row holder to its image view and its name, integral and price labels.
 * Each view is found by id and cast when the binding is built, and a missing view fails
 * immediately. unbind releases the four fields once and throws if it is called a second time.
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

public class ConsultActionListAdapter$DetialDrugViewHolder_ViewBinding implements Unbinder {
  private ConsultActionListAdapter.DetialDrugViewHolder target;

  @UiThread
  public ConsultActionListAdapter$DetialDrugViewHolder_ViewBinding(
      ConsultActionListAdapter.DetialDrugViewHolder target, View source) {
    this.target = target;

    // The image view is a Fresco SimpleDraweeView. It is looked up like the text labels and cast
    // to that class.
    target.simpledraweeview = Utils.findRequiredViewAsType(source, R.id.item_consult_action_simpledraweeview, "field 'simpledraweeview'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_consult_action_tv_name, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.item_consult_action_tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_consult_action_tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultActionListAdapter.DetialDrugViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, this binding no longer refers to the holder, and any repeat call fails at
    // the check above.
    this.target = null;

    target.simpledraweeview = null;
    target.tvName = null;
    target.tvIntegral = null;
    target.tvPrice = null;
  }
}
