/*
 * Screen where the user writes and submits a correction for one drug. initViews reads the drug
 * name and id from the launching intent's extras, and initListener shows that name, so the name is
 * empty if initListener runs first. initData makes the title bar's right text act as the submit
 * button and adds a watcher that shows the typed length out of 200. Submitting posts the drug id,
 * name, text and stored token; on success it shows the server message and closes the screen, and
 * on error it only shows the message.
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
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class DrugCorrectionActivity extends BaseActivity {

    @BindView(R.id.drug_correction_edt_content)
    EditText edtContent;
    @BindView(R.id.drug_correction_tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.titlebar_txt_right)
    TextView tvRight;
    @BindView(R.id.drug_correction_tv_drug_name)
    TextView tvDrugName;
    /**
     * Kept from initViews, where it is used only to read the extras.
     */
    private Intent intent;
    /**
     * Empty defaults keep the label and the request parameters non-null when no value is supplied.
     */
    private String drugName = "";
    private String drugId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drug_correction;
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        initTitleBar(getResources().getString(R.string.drug_correction));
        tvRight.setVisibility(View.VISIBLE);
        // The default "" is returned when the extras have no "drugName" key.
        drugName = intent.getExtras().getString("drugName", "");
        drugId = intent.getExtras().getString("drugId", "");

    }

    @Override
    protected void initListener() {
        super.initListener();
        tvRight.setText(getResources().getString(R.string.submission));
        // Prefixes a label to drugName, so the view shows only the prefix when drugName is empty.
        tvDrugName.setText("药品名称：" +drugName);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clicks go to this activity's onClick, which sends a click on the right title text to
        // submitCorrection.
        tvRight.setOnClickListener(this);

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text after every edit, so typing "abc" shows
                // 3/200; this code displays the 200 limit but does not enforce it.
                int len = s.toString().length();
                tvStatistics.setText(len+"/200");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, and only the right title text id starts a submission.
        super.onClick(v);
        if (v.getId() == R.id.titlebar_txt_right) {
            submitCorrection();
        }
    }
    private void submitCorrection() {
        // isEmpty checks only for zero length, so text made only of spaces is still sent.
        if (!TextUtils.isEmpty(edtContent.getText().toString())) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("drug_id", drugId);
            params.put("content", edtContent.getText().toString());
            // The token is read from stored preferences each time the user submits.
            params.put("token", PreferenceHelper.getToken(this));
            params.put("drug_name", drugName);
            HttpClient.getInstance(this).post(this, ApiUrls.drugCorrectionUrl, params, new UploadCallback() {
                @Override
                public void onSuccess(String msg, String data) {
                    ToastUtils.showLongToast(DrugCorrectionActivity.this, msg);
                    // The screen closes only after a successful post, so on error the typed text
                    // stays for another attempt.
                    DrugCorrectionActivity.this.finish();
                }

                @Override
                public void onError(int code, String msg, String data) {
                    ToastUtils.showLongToast(DrugCorrectionActivity.this, msg);
                }

                @Override
                public void onProgress(long current, long total) {

                }
            });
        } else {
            // Empty input never reaches the network; the user sees a toast instead.
            ToastUtils.showLongToast(this, "内容不能为空");
        }

    }

    /**
     * This screen supplies an empty title, page state 0, no loading view, and no action on retry
     * or on network changes.
     */
    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netEvent) {
    }

    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onRetry() {

    }
}
