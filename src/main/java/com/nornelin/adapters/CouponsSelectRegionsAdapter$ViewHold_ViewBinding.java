/*
 * Points the holder's single region-name field at the row's tv_regin_name TextView and clears it
 * on unbind. The lookup fails with an exception if the view is missing or is not a TextView, and a
 * second unbind throws IllegalStateException.
 */
package com.nornelin.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class CouponsSelectRegionsAdapter$ViewHold_ViewBinding implements Unbinder {
  private CouponsSelectRegionsAdapter.ViewHold target;

  @UiThread
  public CouponsSelectRegionsAdapter$ViewHold_ViewBinding(CouponsSelectRegionsAdapter.ViewHold target,
      View source) {
    this.target = target;

    target.tvReginName = Utils.findRequiredViewAsType(source, R.id.tv_regin_name, "field 'tvReginName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsSelectRegionsAdapter.ViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReginName = null;
  }
}
