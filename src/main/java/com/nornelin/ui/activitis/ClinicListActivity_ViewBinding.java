/*
 * Butter Knife binding for ClinicListActivity: the constructor finds the title bar, list and
 * prompt views by id in source and stores them in the activity's fields, and unbind nulls them
 * again.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class ClinicListActivity_ViewBinding implements Unbinder {
  private ClinicListActivity target;

  @UiThread
  public ClinicListActivity_ViewBinding(ClinicListActivity target, View source) {
    this.target = target;

    // Throws if any id is missing from the layout or has the wrong type, naming the field.
    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.clinic_list_ll_titlebar, "field 'commonTitlebar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.clinic_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.clinic_list_tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.recyclerView = null;
    target.tvPrompt = null;
  }
}
