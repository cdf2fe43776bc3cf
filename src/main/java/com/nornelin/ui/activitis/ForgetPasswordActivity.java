/*
 * Resets a password with an SMS code. sendVerifyCode checks the phone number and posts it; on
 * success it sets codeSent and starts a 60-count countdown on the get-code button. The confirm
 * button runs checkInput, and only if every rule passes does submitReset post phone, code and new
 * password, closing the screen on success. The activity itself is both the click listener and the
 * text watcher for all four inputs, and it recolours the confirm button as fields fill or empty.
 * codeSent is the only state shared between requesting a code and submitting.
 */
package com.nornelin.ui.activitis;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.CountdownButton;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PhoneValidator;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.forget_password_edt_phone)
    EditText edtPhone;

    @BindView(R.id.forget_password_edt_vcode)
    EditText edtVcode;

    @BindView(R.id.forget_password_btn_get_code)
    Button btnGetCode;

    @BindView(R.id.forget_password_edt_password)
    EditText edtPassword;

    @BindView(R.id.forget_password_edt_confirm_password)
    EditText edtConfirmPassword;

    @BindView(R.id.forget_password_tv_confirm)
    TextView tvConfirm;

    /**
     * Set only by a successful code request and never reset, so after one success later submits
     * skip this check even if the countdown has ended.
     */
    private  boolean codeSent = false;

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {
        initTitleBar(getResources().getString(R.string.retrieve_password));
    }

    @Override
    protected void initData() {
        // The activity handles both clicks itself; onClick tells them apart by view id.
        btnGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        // One watcher serves all four fields, and afterTextChanged rereads every field, so its
        // Editable argument is never used.
        edtPhone.addTextChangedListener(this);
        edtVcode.addTextChangedListener(this);
        edtPassword.addTextChangedListener(this);
        edtConfirmPassword.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId())
        {
            case R.id.forget_password_btn_get_code:
            {
                sendVerifyCode();
                break;
            }

            case R.id.forget_password_tv_confirm:
            {
                // checkInput shows the toast for the first rule that fails, so nothing is sent
                // unless all of them pass.
                if (checkInput())
                {
                    submitReset();
                }

                break;
            }
        }
    }

    private void sendVerifyCode()
    {
        // Emptiness is tested before format so an empty field gets its own message rather than the
        // format one.
        if (TextUtils.isEmpty(edtPhone.getText().toString()))
        {
            ToastUtils.showLongToast(this, "手机号不能为空");
            return;
        }

        if (!PhoneValidator.isValidPhone(edtPhone.getText().toString()))
        {
            ToastUtils.showLongToast(this, "手机号格式不正确");
            return;
        }



        Map<String, String> params = new HashMap<>();
        params.put("phone_number", edtPhone.getText().toString());

        HttpClient.getInstance(this).post(this, ApiUrls.phoneMessageCodeUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                codeSent = true;
                // The countdown starts only after the server accepts the request; on error just
                // the server's message is shown.
                CountdownButton.start(btnGetCode, 60, ForgetPasswordActivity.this);
            }

            @Override
            public void onError(int code, String msg, String data) {

                ToastUtils.showLongToast(ForgetPasswordActivity.this , msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });

    }

    /**
     * Rules run in order and stop at the first failure. Password length must be 6 to 12 inclusive:
     * "abc12" (5) fails the lower check, "abcdefghijklm" (13) fails the upper one.
     */
    private boolean checkInput()
    {
        if (TextUtils.isEmpty(edtPhone.getText().toString()))
        {
            ToastUtils.showLongToast(this, "手机号不能为空");
            return false;
        }

        if (!PhoneValidator.isValidPhone(edtPhone.getText().toString()))
        {
            ToastUtils.showLongToast(this, "手机号格式不正确");
            return false;
        }

        if (TextUtils.isEmpty(edtVcode.getText().toString()))
        {
            ToastUtils.showLongToast(this, "验证码不能为空");
            return false;
        }

        // This comes after the code-field check, so a user who typed a code without ever
        // requesting one gets the request-code message.
        if (!codeSent)
        {
            ToastUtils.showLongToast(this, "请获取短信验证码");
            return false;
        }

        if (TextUtils.isEmpty(edtPassword.getText().toString()))
        {
            ToastUtils.showLongToast(this, "密码不能为空");
            return false;
        }

        if (edtPassword.getText().toString().length() < 6)
        {
            ToastUtils.showLongToast(this, "密码长度不能小于6位");
            return false;
        }

        if (edtPassword.getText().toString().length() > 12)
        {
            ToastUtils.showLongToast(this, "密码长度不能大于12位");
            return false;
        }

        // The match check runs only after the length checks, so a mismatch is reported only for
        // passwords of valid length.
        if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString()))
        {
            ToastUtils.showLongToast(this, "两次密码不一致");
            return false;
        }

        return true;
    }

    private void submitReset()
    {
        Map<String, String> params = new HashMap<>();
        // This request sends the phone under the key phone, while sendVerifyCode uses
        // phone_number.
        params.put("phone", edtPhone.getText().toString());
        params.put("message_code", edtVcode.getText().toString());
        params.put("password", edtPassword.getText().toString());

        HttpClient.getInstance(this).post(this, ApiUrls.forgetPasswordUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtils.showLongToast(ForgetPasswordActivity.this, msg);
                // The screen closes only on success; on error the user stays with every field
                // still filled in.
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {

                ToastUtils.showLongToast(ForgetPasswordActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The lighter background shows while any field is empty and the darker one once all four
        // have text. This only changes how the button looks: tvConfirm stays clickable and
        // checkInput still guards the submit.
        if (TextUtils.isEmpty(edtPhone.getText().toString())
                || TextUtils.isEmpty(edtPassword.getText().toString())
                || TextUtils.isEmpty(edtVcode.getText().toString())
                || TextUtils.isEmpty(edtConfirmPassword.getText().toString())) {

            tvConfirm.setBackgroundResource(R.drawable.corner22dp_81bbff_bg);

        }
        else
        {
            tvConfirm.setBackgroundResource(R.drawable.corner22dp_3d96ff_bg);
        }
    }
}
