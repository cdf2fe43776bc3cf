/*
 * Lets the user add a follow-up comment to an existing evaluation passed in the intent and publish
 * it from the title bar's right action. Setup shows the clinic name and a star image chosen from
 * the evaluation's star count, and a counter tracks the typed length. Publishing checks that the
 * text is not empty and posts it with ids copied from the evaluation. It then posts a ClockEvent
 * and closes.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.api.ApiUrls;
import com.nornelin.bean.MyEvaluateInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.ClockEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 追加评价
 */
public class AdditionalEvaluationActivity extends BaseActivity {

    @BindView(R.id.titlebar_txt_right)
    TextView txtRight;

    @BindView(R.id.additional_evaluation_edt_content)
    EditText edtCintent;

    @BindView(R.id.additional_evaluation_tv_clinic_name)
    TextView tvClinicName;

    @BindView(R.id.additional_evaluation_img_clinic_star)
    ImageView imgClinicStar;

    @BindView(R.id.additional_evaluation_tv_word_count)
    TextView tvWordCount;

    private Intent intent;
    /**
     * The evaluation being extended. initListener and submitEvaluation both dereference it, so the
     * screen needs the "myevaluateinfo" extra.
     */
    private MyEvaluateInfo evaluateInfo;
    private int stars;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_additional_evaluation;
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        if (intent.getExtras() != null) {
            evaluateInfo = (MyEvaluateInfo) intent.getExtras().getSerializable("myevaluateinfo");
        }
        txtRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.additional_evaluation));
        txtRight.setText(getResources().getString(R.string.release));
        stars = evaluateInfo.getStars();
        tvClinicName.setText(evaluateInfo.getHospital_name());
        // Only 3, 4 and 5 stars have their own images. Any other count, such as 0 or 1, shows the
        // clinic_star_three_follow drawable.
        if (stars == 3) {
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_three);
        } else if (stars == 4) {
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_four);
        } else if (stars == 5) {
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_five);
        } else {
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_three_follow);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        txtRight.setOnClickListener(this);
        edtCintent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, so 12 typed characters read "12/200". The
                // counter only displays the length and does not cut the text.
                tvWordCount.setText(s.toString().length() + "/200");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_txt_right:
                submitEvaluation();
                break;
            default:
                break;
        }
    }

    /**
     * 提交追加评价
     */
    private void submitEvaluation() {
        // Empty content stops with a toast before any request is made.
        if (TextUtils.isEmpty(edtCintent.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入追加评价");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("common_type", evaluateInfo.getComment_type());
        // The existing evaluation's id is sent as parent_id, and its comment type and its clinic,
        // order and case ids are copied over. sign is sent empty.
        params.put("parent_id", evaluateInfo.getId() + "");
        params.put("content", edtCintent.getText().toString());
        params.put("clinic_id",evaluateInfo.getHospital_id() + "");
        params.put("sign", "");
        params.put("order_id", evaluateInfo.getOrder_id());
        params.put("case_id", evaluateInfo.getCase_id());
        HttpClient.getInstance(this).post(this, ApiUrls.commentAddUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // Success posts ClockEvent 1400 before closing the screen.
                EventBus.getDefault().post(new ClockEvent(1400));
                AdditionalEvaluationActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(AdditionalEvaluationActivity.this, msg);
            }
        });
    }

    /**
     * Fixed defaults for the base page hooks: no loading view, and retry and network changes are
     * ignored.
     */
    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onRetry() {

    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }
}
