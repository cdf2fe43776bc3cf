/*
 * Binds the next-step view, code button and the two input fields of ChangePhoneNumberFirstActivity
 * by id, and clears them on unbind. Each lookup is required and cast to the field's type, so a
 * missing or mistyped view fails during construction. unbind may run only once, because it nulls
 * the stored activity reference before clearing the four fields.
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

public class ChangePhoneNumberFirstActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumberFirstActivity target;

  @UiThread
  public ChangePhoneNumberFirstActivity_ViewBinding(ChangePhoneNumberFirstActivity target, View source) {
    this.target = target;

    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.change_phone_number_first_tv_next_step, "field 'tvNextStep'", TextView.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.change_phone_number_first_btn_get_code, "field 'btnGetCode'", Button.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_number_first_edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.change_phone_number_first_edt_code, "field 'edtCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumberFirstActivity target = this.target;
    // A null reference means the bindings were cleared earlier, so the repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNextStep = null;
    target.btnGetCode = null;
    target.edtPhone = null;
    target.edtCode = null;
  }
}
