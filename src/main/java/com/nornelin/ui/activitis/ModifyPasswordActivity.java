/*
 * Lets the user change the account password by typing the old password and the new one twice.
 * Three text watchers clear the error prompt on each edit and set the submit button's background
 * from whether all three fields hold text. A click on submit runs validateInput, and only when
 * every check passes does submitPassword post the token and both passwords. Local validation
 * messages and server errors share the single tvErrorPrompt view through showError and hideError.
 */
package com.nornelin.ui.activitis;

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
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.modify_password_tv_error_prompt)
    TextView tvErrorPrompt;
    /**
     * Acts as the submit button; its background only signals readiness, so clicks still reach
     * validateInput even when a field is empty.
     */
    @BindView(R.id.modify_password_tv_sunmit)
    TextView tvSubmit;
    @BindView(R.id.modify_password_edt_old_password)
    EditText edtOldPassword;
    @BindView(R.id.modify_password_edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.modify_password_edt_new_password_second)
    EditText edtNewPasswordSecond;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.modify_password));
    }


    @Override
    protected void initData() {
        super.initData();
        // Validation gates the request: when a rule is broken, showError displays the first failed
        // rule and no network call is made.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submitPassword();
                }
            }
        });

        // Each of the three watchers checks its own new text plus the other two fields, so the
        // button shows corner22dp_3d96ff_bg only when all three are non-empty and goes back to
        // corner22dp_aaaaaa_bg as soon as any one is cleared.
        edtOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the prompt on every keystroke removes a shown error as soon as the user
                // edits a field, and it also lets the next showError call write its text.
                hideError();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtNewPassword.getText().toString()) &&
                        !TextUtils.isEmpty(edtNewPasswordSecond.getText().toString())) {
                    tvSubmit.setBackgroundResource(R.drawable.corner22dp_3d96ff_bg);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.corner22dp_aaaaaa_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideError();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtOldPassword.getText().toString()) &&
                        !TextUtils.isEmpty(edtNewPasswordSecond.getText().toString())) {
                    tvSubmit.setBackgroundResource(R.drawable.corner22dp_3d96ff_bg);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.corner22dp_aaaaaa_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtNewPasswordSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideError();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtOldPassword.getText().toString()) &&
                        !TextUtils.isEmpty(edtNewPassword.getText().toString())) {
                    tvSubmit.setBackgroundResource(R.drawable.corner22dp_3d96ff_bg);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.corner22dp_aaaaaa_bg);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one message is shown at a
     * time. The new password must be 6 to 12 characters inclusive: "abc12" (5 characters) fails
     * the minimum check before the confirmation field is looked at, and a 13-character value fails
     * the maximum. The confirmation is compared with equals, so case and spaces must match
     * exactly.
     */
    private boolean validateInput() {

        if (TextUtils.isEmpty(edtOldPassword.getText().toString()))
        {
            showError("旧密码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(edtNewPassword.getText().toString()))
        {
            showError("新密码不能为空");
            return false;
        }

        if (edtNewPassword.getText().toString().length()<6)
        {
            showError("密码长度不能小于6位");
            return false;
        }

        if (edtNewPassword.getText().toString().length()>12)
        {
            showError("密码长度不能大于12位");
            return false;
        }

        if (TextUtils.isEmpty(edtNewPasswordSecond.getText().toString()))
        {
            showError("确认新密码不能为空");
            return false;
        }

        if (!edtNewPassword.getText().toString().equals(edtNewPasswordSecond.getText().toString()))
        {
            showError("二次新密码不一致");
            return false;
        }

        return true;
    }

    private void submitPassword()
    {
        // The confirmation field is not sent, because validateInput has already required it to
        // equal the new password.
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("old_password", edtOldPassword.getText().toString());
        params.put("password", edtNewPassword.getText().toString());

        HttpClient.getInstance(this).post(this, ApiUrls.changePasswordUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // On success the server's message is shown as a toast and the activity finishes.
                ToastUtils.showLongToast(ModifyPasswordActivity.this, msg);
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Server errors reuse the inline prompt rather than a toast, so the next keystroke
                // clears them just like validation errors.
                showError(msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * Writes the text only while the prompt is hidden; if a message is already visible, a new one
     * is not shown until hideError runs, which the text watchers do on every edit.
     */
    private void showError(String errorMsg) {
        if (tvErrorPrompt.getVisibility() == View.GONE) {
            tvErrorPrompt.setVisibility(View.VISIBLE);
            tvErrorPrompt.setText(errorMsg);
        }
    }

    private void hideError() {
        if (tvErrorPrompt.getVisibility() == View.VISIBLE) {
            // The text is reset as well as hidden, so the prompt is empty before showError next
            // writes to it.
            tvErrorPrompt.setText("");
            tvErrorPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * These remaining overrides fill the base class's page hooks with no behaviour: no retry, no
     * reaction to network changes, no loading view, page state 0 and a null title.
     */
    @Override
    public void onRetry() {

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
        return null;
    }
}
