/*
 * Wires the three views of a selected-activity row into the fields of
 * HomeSelectedActivitiesAdapter.MyViewHolder and later clears them. The constructor fills the
 * fields from the inflated row, and unbind releases them once per binding object.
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

public class HomeSelectedActivitiesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeSelectedActivitiesAdapter.MyViewHolder target;

  @UiThread
  public HomeSelectedActivitiesAdapter$MyViewHolder_ViewBinding(
      HomeSelectedActivitiesAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and checks its type; the quoted field name
    // only appears in the error raised when the view is missing or of another type.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.home_selected_activities_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.home_selected_activities_tv_brief, "field 'tvBrief'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.home_selected_activities_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectedActivitiesAdapter.MyViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tvBrief = null;
    target.tvName = null;
  }
}
