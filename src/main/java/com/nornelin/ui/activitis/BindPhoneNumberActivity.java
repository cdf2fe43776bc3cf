/*
 * Lets a user attach a phone number to an account identified by the uid and openid extras of the
 * starting intent. The user first requests an SMS code: the number is posted to
 * phoneMessageCodeUrl and, on success, codeSent is set and a countdown of 60 starts on the request
 * button. The confirm view then runs validateInputs and posts code, phone, unionid and openid to
 * bindPhoneUrl. A successful bind logs the user in with the returned data, posts a ScoreEvent and
 * closes the screen, while error code 3005012 forwards the ids and phone to SetPassWordActivity.
 * Text watchers on both inputs dim or brighten the confirm text.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.nornelin.event.ScoreEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.session.SessionManager;
import com.nornelin.util.CountdownButton;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PhoneValidator;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneNumberActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.bind_phone_number_edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.bind_phone_number_edt_verification_code)
    EditText edtVerificationCode;
    @BindView(R.id.bind_phone_number_btn_get_verification_code)
    Button btnGetVerificationCode;
    @BindView(R.id.bind_phone_number_tv_confirm)
    TextView tvConfirm;
    private Intent intent;
    /**
     * Both ids default to empty strings, so bindPhone still puts non-null values into its
     * parameters when the intent has no extras or lacks a key.
     */
    private String unionId = "";
    private String openId = "";
    /**
     * Set only by a successful code request, and validateInputs refuses to bind until it is true.
     * Nothing here resets it, so one success counts for the rest of this screen's life.
     */
    private boolean codeSent=false;
    @Override
    protected void initViews() {
        intent = getIntent();
        if (intent.getExtras() != null) {
            unionId = intent.getExtras().getString("uid", "");
            openId = intent.getExtras().getString("openid", "");
        }
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {

    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.bind_phone_number));
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity itself is the click listener for both buttons and the text watcher for both
        // fields. onClick tells the sources apart by view id, and afterTextChanged reads both
        // fields each time.
        btnGetVerificationCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        edtPhoneNumber.addTextChangedListener(this);
        edtVerificationCode.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bind_phone_number_btn_get_verification_code:
                sendVerificationCode();
                break;
            case R.id.bind_phone_number_tv_confirm:
                // bindPhone runs only when every check in validateInputs passes, and each failing
                // check shows its own toast.
                if (validateInputs()) {
                    bindPhone();
                }
                break;
        }
    }

    private void sendVerificationCode() {
        // The number is checked for emptiness and then for format locally, so no request is sent
        // for input the validator rejects.
        if (TextUtils.isEmpty(edtPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号不能为空");
            return;
        }
        if (!PhoneValidator.isValidPhone(edtPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号格式不正确");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", edtPhoneNumber.getText().toString());
        HttpClient.getInstance(this).post(this, ApiUrls.phoneMessageCodeUrl, params, new UploadCallback() {

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // The countdown starts only after the server accepts the request; a failed request
                // starts no countdown and only shows the server's message.
                codeSent=true;
                CountdownButton.start(btnGetVerificationCode,60,BindPhoneNumberActivity.this);
            }

            @Override
            public void onError(int code, String msg, String data) {
               ToastUtils.showLongToast(BindPhoneNumberActivity.this,msg);
            }
        });
    }

    private void bindPhone() {
        Map<String, String> params = new HashMap<>();
        params.put("phone_code", edtVerificationCode.getText().toString());
        params.put("phone", edtPhoneNumber.getText().toString());
        params.put("unionid", unionId);
        params.put("openid", openId);
        HttpClient.getInstance(this).post(this, ApiUrls.bindPhoneUrl, params, new UploadCallback() {

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // The response data is handed to SessionManager as the logged-in user before the
                // event is posted and the screen finishes.
                SessionManager.loginUser(BindPhoneNumberActivity.this,data);
                EventBus.getDefault().post(new ScoreEvent(3100));
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // This error code takes its own path: instead of a toast, the ids and the typed
                // phone go to SetPassWordActivity, and this screen finishes so back does not
                // return to it.
                if(code==3005012){
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", unionId);
                    bundle.putString("openid", openId);
                    bundle.putString("phone", edtPhoneNumber.getText().toString());
                    openActivity(SetPassWordActivity.class,bundle);
                    finish();
                }else{
                    ToastUtils.showLongToast(BindPhoneNumberActivity.this,msg);
                }

            }
        });
    }

    private boolean validateInputs() {
        if (TextUtils.isEmpty(edtPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号不能为空");
            return false;
        }
        if (!PhoneValidator.isValidPhone(edtPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(edtVerificationCode.getText().toString())) {
            ToastUtils.showLongToast(this, "验证码不能为空");
            return false;
        }
        // This check comes after the field checks, so an empty code is reported before a missing
        // SMS request.
        if(!codeSent){
            ToastUtils.showLongToast(this,"请获取短信验证码");
            return false;
        }
        if (TextUtils.isEmpty(edtVerificationCode.getText().toString())) {
            ToastUtils.showLongToast(this, "密码为空");
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after an edit to either field. The confirm text is white only while both fields are
        // non-empty and otherwise uses color_66ffffff, but clicks are handled in both states.
        if (!TextUtils.isEmpty(edtPhoneNumber.getText().toString()) &&
                !TextUtils.isEmpty(edtVerificationCode.getText().toString())) {
            tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.color_66ffffff));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown through the same static helper that started it, once the screen is
        // destroyed.
        CountdownButton.stop();
    }
}
