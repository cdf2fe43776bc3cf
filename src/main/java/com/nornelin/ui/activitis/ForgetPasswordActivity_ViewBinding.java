/*
 * Fills the six view fields of ForgetPasswordActivity from their layout ids when it is built. That
 * covers the phone, code and two password inputs, the get-code button and the confirm label.
 * unbind nulls all six and drops the activity reference. The activity must not use these fields
 * before construction or after unbind.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup is independent and throws, naming the field, if its id is missing or the view
    // has another type, so one bad id stops the whole binding.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_phone, "field 'edtPhone'", EditText.class);
    target.edtVcode = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_vcode, "field 'edtVcode'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.forget_password_btn_get_code, "field 'btnGetCode'", Button.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_password, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_edt_confirm_password, "field 'edtConfirmPassword'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.forget_password_tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated unbind fails the null check above
    // instead of running twice.
    this.target = null;

    target.edtPhone = null;
    target.edtVcode = null;
    target.btnGetCode = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.tvConfirm = null;
  }
}
