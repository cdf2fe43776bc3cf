/*
 * Connects the five view fields of ModifyPasswordActivity to the views in a layout and later
 * releases them. The constructor looks up each id in source and assigns the result to the matching
 * field, failing if a view is missing or has another type. unbind clears every field and the
 * stored target.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    target.tvErrorPrompt = Utils.findRequiredViewAsType(source, R.id.modify_password_tv_error_prompt, "field 'tvErrorPrompt'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.modify_password_tv_sunmit, "field 'tvSubmit'", TextView.class);
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.modify_password_edt_old_password, "field 'edtOldPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.modify_password_edt_new_password, "field 'edtNewPassword'", EditText.class);
    target.edtNewPasswordSecond = Utils.findRequiredViewAsType(source, R.id.modify_password_edt_new_password_second, "field 'edtNewPasswordSecond'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorPrompt = null;
    target.tvSubmit = null;
    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.edtNewPasswordSecond = null;
  }
}
