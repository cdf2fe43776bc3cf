/*
 * Butter Knife binding for CityAdapter.CityViewHolder: it finds R.id.tv_city and R.id.tv_zimu
 * under the row view and stores them in tv_contact_name and tv_first_alphabet. unbind() nulls both
 * fields.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class CityAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CityAdapter.CityViewHolder target;

  @UiThread
  public CityAdapter$CityViewHolder_ViewBinding(CityAdapter.CityViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or is not a TextView.
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_contact_name'", TextView.class);
    target.tv_first_alphabet = Utils.findRequiredViewAsType(source, R.id.tv_zimu, "field 'tv_first_alphabet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.CityViewHolder target = this.target;
    // A second unbind() throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_contact_name = null;
    target.tv_first_alphabet = null;
  }
}
