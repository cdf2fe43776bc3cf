/*
 * First step of changing the phone number: the user enters a number, requests an SMS code for it
 * and moves on to ChangePhoneNumberSecondActivity. The code request posts the number to
 * phoneMessageCodeUrl and, on success, sets codeSent and starts a countdown of 60 on the request
 * button. The next-step view checks that the number is present, that its format is valid and that
 * a code was requested. It then passes the number as old_phone and the typed code as code in a
 * bundle.
 */
package com.nornelin.ui.activitis;

import android.os.Bundle;
import android.text.TextUtils;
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

public class ChangePhoneNumberFirstActivity extends BaseActivity {
    @BindView(R.id.change_phone_number_first_edt_phone)
    EditText edtPhone;
    @BindView(R.id.change_phone_number_first_tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.change_phone_number_first_edt_code)
    EditText edtCode;
    @BindView(R.id.change_phone_number_first_btn_get_code)
    Button btnGetCode;
    /**
     * Becomes true after the first successful code request, and nothing here resets it, so later
     * edits of the phone field still pass the next-step check.
     */
    private boolean codeSent = false;

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_number_first;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {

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
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.change_phone_number));

    }


    @Override
    protected void initData() {
        super.initData();
        tvNextStep.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_phone_number_first_tv_next_step:
                // Each failed check shows a toast and returns from onClick, so no screen is
                // opened.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtils.showLongToast(this, "请输入手机号");
                    return;
                }
                if (!PhoneValidator.isValidPhone(edtPhone.getText().toString())) {
                    ToastUtils.showLongToast(this, "手机号格式不正确");
                    return;
                }
                if(!codeSent){
                    ToastUtils.showLongToast(this,"请获取短信验证码");
                    return;
                }
                // The bundle keys old_phone and code are the ones ChangePhoneNumberSecondActivity
                // reads. This activity is not finished, so it stays on the back stack below the
                // next screen.
                Bundle bundle=new Bundle();
                bundle.putString("old_phone",edtPhone.getText().toString());
                bundle.putString("code",edtCode.getText().toString());
                openActivity(ChangePhoneNumberSecondActivity.class,bundle);
                break;
            case R.id.change_phone_number_first_btn_get_code:
                sendVerificationCode();
                break;
        }
    }

    private void sendVerificationCode() {
        // Uses the same local checks as the next-step path, so an empty or malformed number never
        // reaches phoneMessageCodeUrl.
        if (TextUtils.isEmpty(edtPhone.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号不能为空");
            return;
        }
        if (!PhoneValidator.isValidPhone(edtPhone.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号格式不正确");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", edtPhone.getText().toString());
        HttpClient.getInstance(this).post(this, ApiUrls.phoneMessageCodeUrl, params, new UploadCallback() {

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                codeSent=true;
                CountdownButton.start(btnGetCode,60,ChangePhoneNumberFirstActivity.this);
            }

            // On error only the server's message is shown, and codeSent keeps its current value.
            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ChangePhoneNumberFirstActivity.this,msg);
            }
        });
    }
}
