/*
 * Binds the phone field, code field, code-request button and confirm view of
 * BindPhoneNumberActivity to its fields by id, and clears them on unbind. Each lookup is required
 * and typed, so a layout that lacks an id, or holds a view of another type under it, fails in the
 * constructor. unbind may run once per binding: it drops the activity reference first and then
 * nulls the four fields.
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

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
  private BindPhoneNumberActivity target;

  @UiThread
  public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target, View source) {
    this.target = target;

    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_edt_verification_code, "field 'edtVerificationCode'", EditText.class);
    target.btnGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneNumberActivity target = this.target;
    // A second unbind finds the reference already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNumber = null;
    target.edtVerificationCode = null;
    target.btnGetVerificationCode = null;
    target.tvConfirm = null;
  }
}
