/*
 * Binds the views of LoginActivity by id: the constructor looks up each id in the given source
 * view and stores the result in the matching activity field, and unbind clears those fields again.
 * The binding must be built before the activity touches any bound field, and unbind may be called
 * only once.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field, using the description
    // string, when the id is absent or the view has another type, so the layout must keep every id
    // and type listed here.
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.edtLoginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_edt_login_phone_number, "field 'edtLoginPhoneNumber'", EditText.class);
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_edt_login_password, "field 'edtLoginPassword'", EditText.class);
    target.imgWechat = Utils.findRequiredViewAsType(source, R.id.login_img_wechat, "field 'imgWechat'", ImageView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.titlebar_rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvLoginOption = Utils.findRequiredViewAsType(source, R.id.login_tv_login_option, "field 'tvLoginOption'", TextView.class);
    // The two divider lines are declared as plain View fields, so they are looked up without a
    // type check.
    target.loginLine = Utils.findRequiredView(source, R.id.login_login_line, "field 'loginLine'");
    target.registLine = Utils.findRequiredView(source, R.id.login_regist_line, "field 'registLine'");
    target.tvRegistOption = Utils.findRequiredViewAsType(source, R.id.login_tv_regist_option, "field 'tvRegistOption'", TextView.class);
    target.llLoginOption = Utils.findRequiredViewAsType(source, R.id.login_ll_login_option, "field 'llLoginOption'", LinearLayout.class);
    target.llRegistOption = Utils.findRequiredViewAsType(source, R.id.login_ll_regist_option, "field 'llRegistOption'", LinearLayout.class);
    target.llLoginModular = Utils.findRequiredViewAsType(source, R.id.login_ll_login_modular, "field 'llLoginModular'", LinearLayout.class);
    target.llRegistModular = Utils.findRequiredViewAsType(source, R.id.login_ll_regist_modular, "field 'llRegistModular'", LinearLayout.class);
    target.btnGetcode = Utils.findRequiredViewAsType(source, R.id.register_btn_getcode, "field 'btnGetcode'", Button.class);
    target.edtRegistPhoneNumber = Utils.findRequiredViewAsType(source, R.id.register_edt_regist_phone_number, "field 'edtRegistPhoneNumber'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.register_edt_code, "field 'edtCode'", EditText.class);
    target.edtRegistPassword = Utils.findRequiredViewAsType(source, R.id.register_edt_regist_password, "field 'edtRegistPassword'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.register_btn_register, "field 'btnRegister'", Button.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.register_tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before nulling the fields, so a second unbind reaches the null check
    // and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; afterwards any use of these
    // fields in the activity will find null.
    target.mBtnLogin = null;
    target.tvForgetPassword = null;
    target.edtLoginPhoneNumber = null;
    target.edtLoginPassword = null;
    target.imgWechat = null;
    target.rlLeft = null;
    target.tvLoginOption = null;
    target.loginLine = null;
    target.registLine = null;
    target.tvRegistOption = null;
    target.llLoginOption = null;
    target.llRegistOption = null;
    target.llLoginModular = null;
    target.llRegistModular = null;
    target.btnGetcode = null;
    target.edtRegistPhoneNumber = null;
    target.edtCode = null;
    target.edtRegistPassword = null;
    target.btnRegister = null;
    target.tvAgreement = null;
  }
}
