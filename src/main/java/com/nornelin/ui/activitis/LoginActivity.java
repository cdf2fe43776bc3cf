/*
 * Shows one screen that switches between a phone login panel and a phone registration panel, and
 * also starts WeChat login through UMShareAPI. initViews registers with EventBus, clears the
 * stored online flag and shows the login panel. initListener routes the listed clicks to onClick
 * and every text edit to afterTextChanged. Login, registration and the code request each check the
 * fields, post a parameter map through HttpClient and react in callbacks; login and registration
 * pass the returned data to SessionManager.loginUser. The mode field, set only by switchMode,
 * decides which panel is visible and which button afterTextChanged restyles, while isCodeSent
 * links the code request to the register check.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.UserLocation;
import com.nornelin.event.RefreshEvent;
import com.nornelin.event.ScoreEvent;
import com.nornelin.event.StartupEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.session.SessionManager;
import com.nornelin.util.CountdownButton;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PhoneValidator;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the single TextWatcher for all five input fields, and its onClick receives every click
 * registered with setOnClickListener(this).
 */
public class LoginActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.login_edt_login_phone_number)
    EditText edtLoginPhoneNumber;
    @BindView(R.id.login_edt_login_password)
    EditText edtLoginPassword;
    @BindView(R.id.login_img_wechat)
    ImageView imgWechat;
    @BindView(R.id.titlebar_rl_left)//返回键
    RelativeLayout rlLeft;
    @BindView(R.id.login_tv_login_option)
    TextView tvLoginOption;
    @BindView(R.id.login_login_line)
    View loginLine;
    @BindView(R.id.login_regist_line)
    View registLine;
    @BindView(R.id.login_tv_regist_option)
    TextView tvRegistOption;
    @BindView(R.id.login_ll_login_option)
    LinearLayout llLoginOption;
    @BindView(R.id.login_ll_regist_option)
    LinearLayout llRegistOption;
    @BindView(R.id.login_ll_login_modular)
    LinearLayout llLoginModular;
    @BindView(R.id.login_ll_regist_modular)
    LinearLayout llRegistModular;
    @BindView(R.id.register_btn_getcode)
    Button btnGetcode;
    @BindView(R.id.register_edt_regist_phone_number)
    EditText edtRegistPhoneNumber;
    @BindView(R.id.register_edt_code)
    EditText edtCode;
    @BindView(R.id.register_edt_regist_password)
    EditText edtRegistPassword;
    @BindView(R.id.register_btn_register)
    Button btnRegister;
    @BindView(R.id.register_tv_agreement)
    TextView tvAgreement;

    /**
     * Becomes true only in the success callback of sendVerifyCode and is not reset anywhere in
     * this class, so one successful request satisfies the register check for the rest of the
     * activity's life.
     */
    private boolean isCodeSent = false;
    /**
     * Compared against mode; switchMode treats any value other than loginMode as register mode
     * because its else branch covers everything else.
     */
    private final int loginMode = 1;
    private final int registMode = 2;
    /**
     * Starts in login mode; afterTextChanged reads it on every edit to decide which button to
     * restyle.
     */
    private int mode = loginMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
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
    protected void initData() {

    }

    @Override
    public void onRetry() {

    }


    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; the pair must stay matched so EventBus
        // delivers ScoreEvent only while the activity is alive.
        EventBus.getDefault().register(this);//注册EventBus
        // Marks the user as offline in preferences as soon as the login screen opens.
        PreferenceHelper.setOnlineStatus(this, false);
        switchMode(loginMode);//设置一开始的页面模式

        // Broadcasts a StartupEvent carrying 1500 to its subscribers; this class does not
        // subscribe to that event.
        EventBus.getDefault().post(new StartupEvent(1500));
        //设置带颜色的协议文字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Builds the prompt text followed by the bracketed agreement title, which is coloured
            // through a font tag.
            String s = getResources().getString(R.string.register_agreement_prompt) + "<font color='#3f97ff'>《" + getResources().getString(R.string.register_agreement) + "》</font>";
            // The fromHtml overload that takes a flag exists only from API 24 (N), hence the
            // version check; both branches parse the same markup.
            tvAgreement.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Older platforms fall back to the single-argument fromHtml, which N deprecates but
            // still provides.
            tvAgreement.setText(Html.fromHtml(getResources().getString(R.string.register_agreement_prompt) + "<font color='#3f97ff'>《" + getResources().getString(R.string.register_agreement) + "》</font>"));
        }
    }

    @Override
    protected void initListener() {
        // Each clickable view shares onClick and each EditText shares afterTextChanged, so a new
        // control must be registered here and handled by id or by mode there.
        mBtnLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        edtLoginPhoneNumber.addTextChangedListener(this);
        edtLoginPassword.addTextChangedListener(this);
        imgWechat.setOnClickListener(this);
        rlLeft.setOnClickListener(this);
        llLoginOption.setOnClickListener(this);
        llRegistOption.setOnClickListener(this);
        btnGetcode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        edtRegistPhoneNumber.addTextChangedListener(this);
        edtCode.addTextChangedListener(this);
        edtRegistPassword.addTextChangedListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.btn_login://登录按钮
                if (validateLoginInput()) {//验证输入框内容
                    login();//登录
                }
                break;
            case R.id.tv_forget_password://忘记密码
                openActivity(ForgetPasswordActivity.class);//忘记密码
                break;
            case R.id.titlebar_rl_left://返回键
                hideKeyboard(edtLoginPassword);//点击返回时隐藏软键盘
                finish();//结束当前页
                break;
            case R.id.login_img_wechat://微信登录
                // Checks that the WeChat app is installed before asking UMShareAPI for platform
                // info; the answer arrives later in authListener, relayed through
                // onActivityResult.
                if (UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    ToastUtils.showLongToast(LoginActivity.this, getResources().getString(R.string.no_application_installed));
                }
                break;
            case R.id.login_ll_login_option://切换登录
                switchMode(loginMode);
                break;
            case R.id.login_ll_regist_option://切换注册
                switchMode(registMode);
                break;
            case R.id.register_btn_getcode://获取验证吗
                // The phone number is checked inside sendVerifyCode, not here.
                sendVerifyCode();
                break;
            case R.id.register_btn_register://例行注册
                // register runs only after every check passes, including that a code request has
                // already succeeded.
                if (validateRegisterInput()) {
                    register();
                }
                break;
            case R.id.register_tv_agreement:
                // Opens the agreement page in WebViewActivity, passing the page address, a title
                // and loadType 1 as extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://app.service.example/h5/#/clients/agreement");
                intent.putExtra("name", "注册协议");
                intent.putExtra("loadType", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Rejects an empty or malformed registration phone number with a toast, then posts type 1 and
     * the number to phoneMessageCodeUrl.
     */
    private void sendVerifyCode() {
        if (TextUtils.isEmpty(edtRegistPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号不能为空");
            return;
        }
        if (!PhoneValidator.isValidPhone(edtRegistPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号格式不正确");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("phone_number", edtRegistPhoneNumber.getText().toString());
        HttpClient.getInstance(this).post(this, ApiUrls.phoneMessageCodeUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // Recording success here is what lets validateRegisterInput pass its
                // code-requested check.
                isCodeSent = true;
                // Runs a countdown of 60 on the get-code button; onDestroy calls
                // CountdownButton.stop to end it.
                CountdownButton.start(btnGetcode, 60, LoginActivity.this);//开始进行倒计时
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Shows the server message as received; isCodeSent keeps its previous value.
                ToastUtils.showLongToast(LoginActivity.this, msg);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears; an
     * empty code is reported before a missing code request, and the password is checked only after
     * both.
     */
    private boolean validateRegisterInput() {
        if (TextUtils.isEmpty(edtRegistPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号不能为空");
            return false;
        }
        if (!PhoneValidator.isValidPhone(edtRegistPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            ToastUtils.showLongToast(this, "验证码不能为空");
            return false;
        }
        if (!isCodeSent) {
            ToastUtils.showLongToast(this, "请获取短信验证码");
            return false;
        }
        if (TextUtils.isEmpty(edtRegistPassword.getText().toString())) {
            ToastUtils.showLongToast(this, "密码为空");
            return false;
        }
        // The range is inclusive: a 5-character password fails here, 6 and 12 pass, and 13 fails
        // the next check.
        if (edtRegistPassword.getText().toString().length() < 6) {
            ToastUtils.showLongToast(this, "密码长度不能小于6位");
            return false;
        }
        if (edtRegistPassword.getText().toString().length() > 12) {
            ToastUtils.showLongToast(this, "密码长度不能大于12位");
            return false;
        }
        return true;
    }

    /**
     * Sends phone number, SMS code and password to phoneRegisterUrl; it checks nothing itself, so
     * callers must run validateRegisterInput first.
     */
    private void register() {
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", edtRegistPhoneNumber.getText().toString());
        params.put("message_code", edtCode.getText().toString());
        params.put("password", edtRegistPassword.getText().toString());
        HttpClient.getInstance(this).post(this, ApiUrls.phoneRegisterUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // A successful registration logs the user straight in with the returned data.
                SessionManager.loginUser(LoginActivity.this, data);
                // MainActivity opens only when UserLocation.entryType is 1; otherwise the activity
                // simply finishes.
                if (UserLocation.entryType == 1) {
                    openActivity(MainActivity.class);
                }
                // Unlike phone login, registration also posts RefreshEvent(2602) before finishing.
                EventBus.getDefault().post(new RefreshEvent(2602));
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(LoginActivity.this, msg);
            }
        });
    }

    /**
     * 验证登录输入框
     *
     * @return
     */
    private boolean validateLoginInput() {
        // Login only requires a non-empty password; the 6 to 12 length rule is applied only at
        // registration.
        if (TextUtils.isEmpty(edtLoginPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号不能为空");
            return false;
        }
        if (!PhoneValidator.isValidPhone(edtLoginPhoneNumber.getText().toString())) {
            ToastUtils.showLongToast(this, "手机号格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(edtLoginPassword.getText().toString())) {
            ToastUtils.showLongToast(this, "密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Receives the authorization result that onClick starts through UMShareAPI; only the WeChat
     * branch sends anything to the server.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> info) {
            final Map<String, String> params = new HashMap<>();
            // The platform's uid is sent under the key unionid and iconurl as head_url; a key
            // absent from info puts null into the map.
            params.put("unionid", info.get("uid"));
            params.put("openid", info.get("openid"));
            params.put("head_url", info.get("iconurl"));
            params.put("name", info.get("name"));
            // Only the exact value 男 maps to sex 1; any other value, including a missing gender,
            // is sent as 2.
            if ("男".equals(info.get("gender"))) {
                params.put("sex", "1");
            } else {
                params.put("sex", "2");
            }
            if (share_media == SHARE_MEDIA.WEIXIN) {
                HttpClient.getInstance(LoginActivity.this).post(LoginActivity.this, ApiUrls.wxLoginUrl, params, new UploadCallback() {
                    @Override
                    public void onProgress(long current, long total) {

                    }

                    @Override
                    public void onSuccess(String msg, String data) {
                        // WeChat login finishes directly, without the keyboard hiding of phone
                        // login or the MainActivity and RefreshEvent steps of registration.
                        SessionManager.loginUser(LoginActivity.this, data);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        // Two error codes open follow-up screens instead of a toast: 3005010 opens
                        // BindPhoneNumberActivity with openid and uid, and 3005012 opens
                        // SetPassWordActivity with the same ids plus the phone value read from the
                        // error data.
                        if (code == 3005010) {
                            Bundle bundle = new Bundle();
                            bundle.putString("openid", info.get("openid"));
                            bundle.putString("uid", info.get("uid"));
                            openActivity(BindPhoneNumberActivity.class, bundle);
                        } else if (code == 3005012) {
                            Bundle bundle = new Bundle();
                            bundle.putString("uid", info.get("uid"));
                            bundle.putString("openid", info.get("openid"));
                            bundle.putString("phone", JsonUtil.getJsonValue(data, "phone"));
                            openActivity(SetPassWordActivity.class, bundle);
                        } else {
                            // Any other code only shows the server message, and the login screen
                            // stays open.
                            ToastUtils.showToast(LoginActivity.this, msg);
                        }
                    }
                });
            } else if (share_media == SHARE_MEDIA.QQ) {

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Authorization failure and cancellation only show a toast; no request is sent.
            ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.authorize_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtils.showToast(LoginActivity.this, getResources().getString(R.string.authorize_cancel));
        }
    };

    /**
     * Posts phone number and password to phoneLoginUrl; relies on validateLoginInput having passed
     * in onClick.
     */
    private void login() {
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", edtLoginPhoneNumber.getText().toString());
        params.put("password", edtLoginPassword.getText().toString());
        HttpClient.getInstance(this).post(this, ApiUrls.phoneLoginUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // The response data goes unparsed to SessionManager.loginUser, the same call used
                // by registration and WeChat login.
                SessionManager.loginUser(LoginActivity.this, data);
                hideKeyboard(edtLoginPassword);//登录成功后隐藏软键盘
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(LoginActivity.this, msg);
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The Editable argument is ignored: whichever field changed, the method rereads the fields
        // of the current mode, which is how one watcher serves all five inputs.
        if (mode == loginMode) {
            // The login button gets the ready background once phone and password are both
            // non-empty, and the register button also needs the code field; only the background
            // changes, and validation still runs on click.
            if (TextUtils.isEmpty(edtLoginPassword.getText().toString()) || TextUtils.isEmpty(edtLoginPhoneNumber.getText().toString())) {
                mBtnLogin.setBackgroundResource(R.drawable.corner22dp_81bbff_bg);
            } else {
                mBtnLogin.setBackgroundResource(R.drawable.corner22dp_3d96ff_bg);
            }
        } else {
            if (TextUtils.isEmpty(edtRegistPassword.getText().toString()) || TextUtils.isEmpty(edtRegistPhoneNumber.getText().toString()) || TextUtils.isEmpty(edtCode.getText().toString())) {
                btnRegister.setBackgroundResource(R.drawable.corner22dp_81bbff_bg);
            } else {
                btnRegister.setBackgroundResource(R.drawable.corner22dp_3d96ff_bg);
            }
        }
    }

    /**
     * 友盟分享、登录等的回掉
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets it complete the authorization started by
        // getPlatformInfo and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 进行登录注册模式的切换
     *
     * @param mode
     */
    private void switchMode(int mode) {
        // Stores the mode first so later edits restyle the right button; the rest swaps the
        // panels, the tab text colours and the underline of the selected tab.
        this.mode = mode;
        if (mode == loginMode) {
            llLoginModular.setVisibility(View.VISIBLE);
            // The hidden panel uses GONE so it takes no space in the layout.
            llRegistModular.setVisibility(View.GONE);
            tvLoginOption.setTextColor(ContextCompat.getColor(this, R.color.color_3f97ff));
            loginLine.setVisibility(View.VISIBLE);
            tvRegistOption.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            // The unselected underline uses INVISIBLE, which keeps its layout space so the tabs
            // keep their position.
            registLine.setVisibility(View.INVISIBLE);
        } else {
            llRegistModular.setVisibility(View.VISIBLE);
            llLoginModular.setVisibility(View.GONE);
            tvRegistOption.setTextColor(ContextCompat.getColor(this, R.color.color_3f97ff));
            loginLine.setVisibility(View.INVISIBLE);
            tvLoginOption.setTextColor(ContextCompat.getColor(this, R.color.color_dddddd));
            registLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public View getLoadingView() {
        return null;
    }

    /**
     * EventBus calls this on the main thread; a ScoreEvent with code 3100 closes the login screen,
     * and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreEvent event) {
        //收到该事件时关闭当前页
        if (event.getCode() == 3100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the static countdown and detaches from EventBus, matching the registration made in
        // initViews.
        super.onDestroy();
        CountdownButton.stop();
        EventBus.getDefault().unregister(this);
    }
}
