/*
 * Collects free-text feedback and posts it to the server with the user's token. initData wires the
 * submit button and a TextWatcher that shows the current length against 120 in tvNumCount. A
 * submit click runs submitFeedback, which stops with a toast on empty text and otherwise sends
 * "token" and "content". On success it toasts, hides the keyboard and closes; on error it only
 * toasts.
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
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.nornelin.netstate.NetStateMonitor;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.edt_feed_back)
    EditText edtFeedBack;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.feed_back_tv_num_count)
    TextView tvNumCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        btnSubmit.setOnClickListener(this);
        edtFeedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. For example, 35 characters displays "35/120"; this line
                // only displays the count and does not cap the input.
                tvNumCount.setText(s.toString().length() + "/120");
            }
        });
    }

    @Override
    protected void initListener() {
        initTitleBar(getResources().getString(R.string.feedback_feedback));
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered in initData, so it is the only id handled here.
        switch (v.getId()) {
            case R.id.btn_submit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        // Only completely empty input is rejected; whitespace-only text passes this check and is
        // sent.
        if (TextUtils.isEmpty(edtFeedBack.getText().toString())) {
            ToastUtils.showLongToast(FeedBackActivity.this, "请填写意见");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", PreferenceHelper.getToken(FeedBackActivity.this));
        map.put("content", edtFeedBack.getText().toString());

        HttpClient.getInstance(FeedBackActivity.this).post(FeedBackActivity.this, ApiUrls.commitOpinionUrl, map, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The toast shows the callback's msg on both success and error.
                ToastUtils.showLongToast(FeedBackActivity.this, msg);
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                hideKeyboard(edtFeedBack);
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(FeedBackActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * Required BaseActivity hooks with no behaviour here; this screen returns null for the loading
     * view, 0 for the page state and an empty title.
     */
    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {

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
