/*
 * Lets the user set a password and submits it together with the phone and account ids handed over
 * by the launching Intent. initData reads uid, openid and phone from the extras. A text watcher
 * switches the confirm button's background as the field becomes empty or non-empty, and tapping
 * confirm runs submitPassword. On success the returned data is stored as the logged-in user, a
 * ScoreEvent is posted and the screen closes; on error the server message is shown.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.nornelin.util.HttpClient;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于设置密码
 */
public class SetPassWordActivity extends BaseActivity {

    private Intent  launchIntent;
    /**
     * All three ids default to empty strings, and Bundle.getString with a default also yields ""
     * for a missing or null extra, so the request never carries null values.
     */
    private String uid="";
    private String openId="";
    @BindView(R.id.set_password_edt_password)
    EditText edtPassWord;
    @BindView(R.id.set_password_tv_confirm)TextView tvConfirm;
    private String phone="";
    @Override
    protected void initData(){
        launchIntent = getIntent();
        if(launchIntent.getExtras()!=null){
            uid=launchIntent.getExtras().getString("uid","");
            openId=launchIntent.getExtras().getString("openid","");
            phone=launchIntent.getExtras().getString("phone","");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }
    @Override
    protected void initView() {
        super.initView();
        initTitleBar(getResources().getString(R.string.set_password));
    }
    @Override
    protected void initListener() {
        super.initListener();
        tvConfirm.setOnClickListener(this);
        edtPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tvConfirm.setBackgroundResource(R.drawable.corner22dp_3d96ff_bg);
                }else{
                    tvConfirm.setBackgroundResource(R.drawable.corner22dp_81bbff_bg);

                }
            }
        });
    }



    @Override
    public void onClick(View view){
        super.onClick(view);
        switch (view.getId()) {
            case R.id.set_password_tv_confirm:
                submitPassword();
                break;
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * 提交设置密码的请求
     */
    private void submitPassword() {
        // The length must be 6 to 12 characters inclusive. A length of 5 is rejected by the next
        // check and 13 by the one after it, while 6 and 12 pass. Each failure shows a toast and
        // sends nothing.
        if(TextUtils.isEmpty(edtPassWord.getText().toString())){
            ToastUtils.showLongToast(this, "密码不能为空");
            return;
        }
        if(edtPassWord.getText().toString().length()<6){
            ToastUtils.showLongToast(this, "密码长度不能小于6位");
            return;
        }
        if(edtPassWord.getText().toString().length()>12){
            ToastUtils.showLongToast(this, "密码长度不能大于12位");
            return;
        }
        final Map<String,String> params=new HashMap<>();
        params.put("password",edtPassWord.getText().toString());
        params.put("phone",phone);
        // The server field unionid is filled from the uid extra, and openid from the openid extra.
        params.put("unionid",uid);
        params.put("openid",openId);
        HttpClient.getInstance(SetPassWordActivity.this).post(SetPassWordActivity.this, ApiUrls.setPasswordUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // Stores the response data as the logged-in user, then posts a ScoreEvent carrying
                // 3100 on the default EventBus before closing.
                SessionManager.loginUser(SetPassWordActivity.this,data);
                EventBus.getDefault().post(new ScoreEvent(3100));
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // The screen stays open after an error, so the password can be edited and sent
                // again.
                ToastUtils.showLongToast(SetPassWordActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }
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
    public String getPageTitle() {
        return "";
    }
}
