/*
 * Binds the four views of the city picker into SelectAdressActivity's public fields from a root
 * view and nulls them on unbind. Binding must happen before initView, because buildCityList and
 * the listeners dereference recyclerView, mQuickIndexBar and mEtToSearch.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;
import com.nornelin.ui.widget.quickseach.SideLetterBar;

public class SelectAdressActivity_ViewBinding implements Unbinder {
  private SelectAdressActivity target;

  @UiThread
  public SelectAdressActivity_ViewBinding(SelectAdressActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from source or the view is of a
    // different type.
    target.mTvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTvCurrentCity'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.mQuickIndexBar = Utils.findRequiredViewAsType(source, R.id.sideLetterBar, "field 'mQuickIndexBar'", SideLetterBar.class);
    target.mEtToSearch = Utils.findRequiredViewAsType(source, R.id.et_to_search, "field 'mEtToSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAdressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the null check instead of running
    // twice.
    this.target = null;

    target.mTvCurrentCity = null;
    target.recyclerView = null;
    target.mQuickIndexBar = null;
    target.mEtToSearch = null;
  }
}
