/*
 * Butter Knife binding for AlarmClockListAdapter.AlarmClockListViewHolder, created by
 * ButterKnife.bind in the holder's constructor. The constructor finds the three TextViews and the
 * ToggleButton by id under the row view and stores them in the holder's fields. unbind() nulls
 * those fields and drops the holder.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class AlarmClockListAdapter$AlarmClockListViewHolder_ViewBinding implements Unbinder {
  private AlarmClockListAdapter.AlarmClockListViewHolder target;

  @UiThread
  public AlarmClockListAdapter$AlarmClockListViewHolder_ViewBinding(
      AlarmClockListAdapter.AlarmClockListViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if an id is missing from the row layout or points to a view of
    // another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_time_slot, "field 'tvTimeSlot'", TextView.class);
    target.tvnum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvnum'", TextView.class);
    target.toggleBtn = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggleBtn'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmClockListAdapter.AlarmClockListViewHolder target = this.target;
    // A repeated unbind() fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTimeSlot = null;
    target.tvnum = null;
    target.toggleBtn = null;
  }
}
