/*
 * Shows an order's goods name and cost, counts down the time left to pay, and starts a WeChat
 * payment. initViews reads the order extras and registers with EventBus. refreshView then starts a
 * 20-minute countdown for a new order, or first asks the server how many seconds remain. The
 * confirm button, while time remains, asks the server for payment parameters and passes them to
 * the WeChat API. A ShareEvent with code 2400 posts an event chosen by sourcePayment and opens the
 * result screen, and onDestroy stops the timer and unregisters.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.api.ApiUrls;
import com.nornelin.bean.PayOrderInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.event.IdEvent;
import com.nornelin.event.NoticeEvent;
import com.nornelin.event.ShareEvent;
import com.nornelin.event.UpdateEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.NorneLinApplication;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentOrderActivity extends BaseActivity {


    @BindView(R.id.payment_order_tv_confirmation_payment)
    TextView tvConfirmationPayment;
    @BindView(R.id.payment_order_tv_remaining_time)
    TextView tvRemainingTime;
    @BindView(R.id.payment_order_tv_money)
    TextView tvMoney;
    @BindView(R.id.payment_order_tv_goods_name)
    TextView tvGoodsName;

    private Intent intent;
    private String orderId = "";
    private String cost = "";
    private String goodsName = "";
    private int sourcePayment = 0;
    /**
     * Seconds left to pay: 1200 (20 × 60) for a new order, otherwise replaced by the server's
     * surplus_time. The countdown lowers it once a second on the main thread, and onClick refuses
     * to pay once it is 0 or less.
     */
    private int remainingSeconds = 20 * 60;
    /**
     * A java.util.Timer cannot schedule again once cancelled, so startCountdown works only while
     * this timer has not been cancelled.
     */
    private Timer timer = new Timer();
    private TimerTask countDownTask;

    private boolean isFirstCreate = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_order;
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is read without a null check, so this screen must be started with a bundle;
        // the keys match those OrderFillActivity puts.
        orderId = bundle.getString("order_id", "");
        cost = bundle.getString("cost", "");
        goodsName = bundle.getString("goodsName", "");
        // true marks a freshly created order: the countdown starts from the full 20 minutes with
        // no server call.
        isFirstCreate = bundle.getBoolean("isFirstCreat", false);
        sourcePayment = bundle.getInt("sourcePayment", 0);
        // Paired with the unregister in onDestroy; registration is what lets onEventMainThread
        // receive ShareEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.payment_order));
        refreshView();
    }

    @Override
    protected void initData() {
        super.initData();
        tvConfirmationPayment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.payment_order_tv_confirmation_payment:
                // Once the countdown or the server has reported no time left, a tap only shows the
                // expiry toast.
                if (remainingSeconds <= 0) {
                    ToastUtils.showLongToast(this, "订单已过期");
                } else {
                    requestPayOrder();
                }
                break;
            default:
                break;
        }
    }

    private void refreshView() {
        if (isFirstCreate) { //首次创建
            startCountdown();
        } else {
            requestRemainingTime();
        }
        // cost is shown exactly as passed in, for example "37.50", with no further formatting.
        tvMoney.setText(cost);
        tvGoodsName.setText(goodsName);
    }

    private void requestPayOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("type", "0");
        HttpClient.getInstance(this).post(this, ApiUrls.wxPayInfoUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // The response is parsed into PayOrderInfo before the version check; sendWechatPay
                // then copies its fields into a PayReq.
                PayOrderInfo info = JsonUtil.fromJson(data, PayOrderInfo.class);
                // The supported API level of the installed WeChat is compared to a fixed minimum;
                // below it a toast asks the user to install or upgrade WeChat and no request is
                // sent.
                if (NorneLinApplication.wxApi.getWXAppSupportAPI() < 570425345) {
                    ToastUtils.showLongToast(PaymentOrderActivity.this, "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
                } else {
                    sendWechatPay(info);
                }
            }

            // Failures here show the error, as requestRemainingTime does.
            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(PaymentOrderActivity.this, msg);
            }
        });
    }

    /**
     * Static and keeps no state: copies each payment field from info into a PayReq and sends it
     * through the application's shared wxApi, ignoring the value sendReq returns.
     */
    public static void sendWechatPay(PayOrderInfo info) {
        PayReq request = new PayReq();
        request.appId = (info.getAppid());
        request.partnerId = (info.getPartnerid());
        request.prepayId = (info.getPrepayid());
        request.nonceStr = (info.getNoncestr());
        request.timeStamp = (info.getTimestamp());
        request.packageValue = (info.getPackagevalue());
        request.sign = (info.getSign());
        //发送微信支付
        NorneLinApplication.wxApi.sendReq(request);
    }

    private void requestRemainingTime() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // Unlike the pay request, this one sends the stored login token along with the order id.
        params.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.orderPayTimeUrl, params, new UploadCallback() {

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                String surplusTime = JsonUtil.getJsonValue(data, "surplus_time");
                // parseInt throws NumberFormatException if surplus_time is not an integer string.
                remainingSeconds = Integer.parseInt(surplusTime);
                // Zero or negative shows the expiry text and starts no countdown, and onClick
                // keeps refusing to pay.
                if (remainingSeconds <= 0) {
                    tvRemainingTime.setText("订单支付已过有效期");
                } else {
                    startCountdown();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(PaymentOrderActivity.this, msg);
            }
        });
    }

    private void startCountdown() {
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the work is posted to the UI
                // thread; view updates and changes to remainingSeconds both happen there, the same
                // thread onClick reads it on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tick that finds 0 cancels the timer and the task and shows the
                        // expiry text. Example: starting at 2 shows 0:02, then 0:01, then the
                        // expiry text on the third tick.
                        if (remainingSeconds == 0) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            if (countDownTask != null) {
                                countDownTask.cancel();
                            }
                            tvRemainingTime.setText("订单支付已过有效期");
                            return;
                        }
                        tvRemainingTime.setText("支付剩余时间 " + formatRemainingTime(remainingSeconds));
                        remainingSeconds--;
                    }
                });
            }
        };
        // The first tick runs at once, then one runs every 1000 ms.
        timer.schedule(countDownTask, 0, 1000);
    }

    @Override
    public void onRetry() {

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so opening the next screen and
     * finishing happen on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareEvent event) {
        // Only code 2400 is handled. sourcePayment picks the event to post: 4 posts IdEvent(2101),
        // 5 posts NoticeEvent(2001), 6 posts UpdateEvent(2301); any other value posts nothing but
        // still opens the result screen.
        if (event.getCode() == 2400) {
            if (sourcePayment == 4) {
                EventBus.getDefault().post(new IdEvent(2101));
            } else if (sourcePayment == 5) {
                EventBus.getDefault().post(new NoticeEvent(2001));
            } else if (sourcePayment == 6) {
                EventBus.getDefault().post(new UpdateEvent(2301));
            }
            Bundle bundle = new Bundle();
            // ResultActivity receives the source under "type" and the order id under "orderId".
            bundle.putInt("type", sourcePayment);
            bundle.putString("orderId",orderId);
            openActivity(ResultActivity.class, bundle);
            finish();
        }
    }


    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    /**
     * This screen supplies an empty page title, no loading view and page state 0.
     */
    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public int getPageState() {
        return 0;
    }

    public String formatRemainingTime(int time) {
        // Example: 125 seconds gives minute 2 and second 5, returned as "2:05"; 600 returns
        // "10:00". Minutes are neither capped nor padded.
        int minute = time / 60;
        int second = time % 60;
        if (second == 0) {
            second = 0;
        }
        // Seconds below 10 get a leading zero so that part always shows two digits.
        if (second < 10) {
            return minute + ":0" + second;
        }
        return minute + ":" + second;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and the task stops any further scheduled ticks once the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        // Matches the register call in initViews; without it EventBus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
