/*
 * Shows the outcome of an exchange or a purchase, chosen by the integer "type" extra, and offers a
 * button that leads to the matching record or order details. Types 1 to 3 are exchanges, which
 * refresh the user's total score. Types 4 to 6 are purchases, which fetch the points awarded for
 * the order id. Either request stores the new score through PreferenceHelper and then posts
 * AuthEvent(2500) and StartupEvent(1503) on EventBus. Any other type, including the default 0,
 * leaves the texts as laid out and makes the button do nothing.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.AuthEvent;
import com.nornelin.event.StartupEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ResultActivity extends BaseActivity {

    @BindView(R.id.result_tv_result)
    TextView tvResult;
    @BindView(R.id.result_tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.result_tv_operation)
    TextView tvOperation;
    private Intent intent;
    /**
     * Defaults to 0 when there are no extras; 0 matches no branch in showResult or onClick.
     */
    private int resultType = 0;
    /**
     * Passed on to the detail screens and, for purchases, to the award request.
     */
    private String orderId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        if (intent.getExtras() != null) {
            resultType = intent.getExtras().getInt("type", 0);
            orderId = intent.getExtras().getString("orderId", "");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        showResult();
    }

    @Override
    protected void initData() {
        super.initData();
        tvOperation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.result_tv_operation) {
            // Types 1 and 4 lead to the gift record, types 2, 3 and 5 to the voucher record, and
            // type 6 to the order. Each branch finishes this screen, so pressing back does not
            // return to the result.
            if (resultType == 1 || resultType == 4) {
                // 点击查看详情跳到赠品兑换记录详情界面
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putInt("position", -1);
                openActivity(ExchangeRecordGiftDetailsActivity.class, bundle);
                finish();
            } else if (resultType == 2 || resultType == 3 || resultType == 5) {
                // 点击查看详情跳到券兑换记录详情界面
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                bundle.putInt("position", -1);
                openActivity(ExchangeRecordVoucherDetailsActivity.class, bundle);
                finish();
            } else if (resultType == 6) {
                // 跳到订单详情界面
                Bundle bundle = new Bundle();
                // The order screen takes the key "orderId", while the two record screens take
                // "order_id".
                bundle.putString("orderId", orderId);
                bundle.putInt("position", -1);
                openActivity(OrderDetialActivity.class, bundle);
                finish();
            }
        }
    }

    private void showResult() {
        // Exchange types request the total score, and they hide the prompt because no award text
        // is shown for them.
        if (resultType == 1 || resultType == 2 || resultType == 3) {
            // 兑换成功
            requestScore();
            initTitleBar(getResources().getString(R.string.payment_result));
            tvResult.setText(getResources().getString(R.string.exchange_success));
            tvPrompt.setVisibility(View.GONE);
            tvOperation.setText(getResources().getString(R.string.view_details_of_order));
        } else if (resultType == 4 || resultType == 5 || resultType == 6) {
            // 购买成功
            initTitleBar(getResources().getString(R.string.payment_result));
            tvResult.setText(getResources().getString(R.string.purchase_success));
            // The prompt becomes visible here and gets its text only when requestOrderAward
            // succeeds.
            tvPrompt.setVisibility(View.VISIBLE);
            requestOrderAward();
            tvOperation.setText(getResources().getString(R.string.view_details_of_order));
        }
    }

    /**
     * Posts the order id. The response carries award_score, shown in the prompt, and user_score,
     * stored as the new total; user_score is parsed as an int.
     */
    private void requestOrderAward() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        HttpClient.getInstance(this).post(ResultActivity.this, ApiUrls.payAwardScoreUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                tvPrompt.setText("获得" + JsonUtil.getJsonValue(data, "award_score") + "个积分奖励");
                PreferenceHelper.setScore(ResultActivity.this, Integer.parseInt(JsonUtil
                        .getJsonValue(data, "user_score")));
                // Both events are posted only after the score is saved, so any subscriber that
                // reads the stored score sees the new value.
                EventBus.getDefault().post(new AuthEvent(2500));
                EventBus.getDefault().post(new StartupEvent(1503));
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ResultActivity.this, msg);
            }
        });
    }

    /**
     * 获取积分
     */
    private void requestScore() {
        // Sends the saved login token and stores total_score, which is parsed as an int, through
        // the same save-then-post sequence as the award request.
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.totalScoreUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                int score = Integer.parseInt(JsonUtil.getJsonValue(data, "total_score"));
                PreferenceHelper.setScore(ResultActivity.this, score);
                EventBus.getDefault().post(new AuthEvent(2500));
                EventBus.getDefault().post(new StartupEvent(1503));
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ResultActivity.this, msg);
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "";
    }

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
}
