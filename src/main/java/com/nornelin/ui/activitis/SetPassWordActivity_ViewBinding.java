/*
 * Binds SetPassWordActivity's password field and confirm button from a root view and nulls them on
 * unbind. Both lookups throw if an id is missing or the view type differs.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class SetPassWordActivity_ViewBinding implements Unbinder {
  private SetPassWordActivity target;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target, View source) {
    this.target = target;

    target.edtPassWord = Utils.findRequiredViewAsType(source, R.id.set_password_edt_password, "field 'edtPassWord'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.set_password_tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.edtPassWord = null;
    target.tvConfirm = null;
  }
}
