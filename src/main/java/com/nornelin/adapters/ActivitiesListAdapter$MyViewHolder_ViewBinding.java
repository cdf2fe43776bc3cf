/*
 * Butter Knife binding for ActivitiesListAdapter.MyViewHolder; ButterKnife.bind(this, view) in the
 * holder's constructor creates it. The constructor looks up each of the five views by id under the
 * row's root view and writes them into the holder's package-private fields, and unbind() nulls
 * them again. The binder keeps the holder as its target until unbind() drops it.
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

public class ActivitiesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ActivitiesListAdapter.MyViewHolder target;

  @UiThread
  public ActivitiesListAdapter$MyViewHolder_ViewBinding(ActivitiesListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view has another type; the quoted field name only labels that message.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.activities_list_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activities_list_tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activities_list_tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.activities_list_tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.simpleDraweeViewTag = Utils.findRequiredViewAsType(source, R.id.activities_list_simpledraweeview_tag, "field 'simpleDraweeViewTag'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesListAdapter.MyViewHolder target = this.target;
    // A second unbind() throws here, because the first one already set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.simpleDraweeViewTag = null;
  }
}
