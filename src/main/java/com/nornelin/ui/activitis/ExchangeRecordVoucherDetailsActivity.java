/*
 * Shows one exchange order, fetched by the order id passed in the intent, and offers only the
 * actions its payment and order state allow. initViews reads "order_id" and "position" from the
 * extras and registers on EventBus. initListener then starts the detail request, whose success
 * stores the parsed ExchangeRecordDetailsInfo in detailsInfo and renders it through showDetail.
 * Clicks branch on pay_status and order_status to pay, evaluate, cancel or delete, and successful
 * changes either patch detailsInfo locally and re-render or close the screen. When a list position
 * was passed, the cancel, delete, evaluate-result and 2001-notice paths each post a StateEvent
 * carrying that position back to the list.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ExchangeRecordDetailsInfo;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.event.StateEvent;
import com.nornelin.event.NoticeEvent;
import com.nornelin.callback.UploadCallback;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeRecordVoucherDetailsActivity extends BaseActivity {
    @BindView(R.id.exchange_record_voucher_details_ll_clinic)
    LinearLayout llClinic;
    @BindView(R.id.exchange_record_voucher_details_simpledraweeview)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.exchange_record_voucher_details_tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.exchange_record_voucher_details_tv_cost)
    TextView tvCost;
    @BindView(R.id.exchange_record_voucher_details_tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.exchange_record_voucher_details_tv_clinic_name)
    TextView tvClinicName;
    @BindView(R.id.exchange_record_voucher_details_tv_address)
    TextView tvAddress;
    @BindView(R.id.exchange_record_voucher_details_tv_distance)
    TextView tvDistance;
    @BindView(R.id.exchange_record_voucher_details_line_order_amount)
    View lineOrderAmount;
    @BindView(R.id.exchange_record_voucher_details_rl_order_amount)
    RelativeLayout rlOrderAmount;
    @BindView(R.id.exchange_record_voucher_details_btn_blue)
    Button btnBule;
    @BindView(R.id.exchange_record_voucher_details_btn_delete_order)
    Button btnDeleteOrder;
    @BindView(R.id.exchange_record_voucher_details_tv_term_validity)
    TextView tvTermValidity;
    @BindView(R.id.exchange_record_voucher_details_tv_code)
    TextView tvCode;
    @BindView(R.id.exchange_record_voucher_details_tv_status)
    TextView tvStatus;
    @BindView(R.id.exchange_record_voucher_details_rl_code_info)
    RelativeLayout rlCodeInfo;
    @BindView(R.id.exchange_record_voucher_details_tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.exchange_record_voucher_details_line_code)
    View lineCode;
    @BindView(R.id.exchange_record_voucher_details_rl_voucher)
    RelativeLayout rlVoucher;
    /**
     * Null until the detail request succeeds. The clinic and voucher clicks check for this; the
     * cancel and evaluate paths mutate this same object before calling showDetail again.
     */
    private ExchangeRecordDetailsInfo detailsInfo;
    /**
     * Row index in the calling exchange list. The default -1, used when the extra is missing,
     * suppresses every StateEvent post in this class.
     */
    private int position = -1;
    /**
     * Stays empty when the intent has no extras. It is sent as "order_id" by the detail, cancel
     * and delete requests and forwarded to the payment and evaluate screens.
     */
    private String orderId = "";
    /**
     * Request code for the evaluate screen. onActivityResult has to compare against
     * this.requestCode because its parameter of the same name shadows this field.
     */
    private int requestCode = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record_voucher_details;
    }

    @Override
    protected void initViews() {
        // getExtras returns null when the intent carries none; in that case orderId and position
        // keep their defaults of "" and -1.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("order_id", "");
            position = getIntent().getExtras().getInt("position", -1);
        }
        // Needed so onEventMainThread receives NoticeEvent; it is balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.exchange_of_details));
        // Only starts the network request. Nothing is drawn with order data until its callback
        // calls showDetail, so detailsInfo is null before then.
        loadOrderDetail();
    }

    @Override
    protected void initData() {
        super.initData();
        // All four views share this activity as their listener and are told apart by id in
        // onClick.
        llClinic.setOnClickListener(this);
        btnBule.setOnClickListener(this);
        btnDeleteOrder.setOnClickListener(this);
        rlVoucher.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.exchange_record_voucher_details_ll_clinic:
                // Clicks made before the detail has loaded are ignored here. Otherwise the clinic
                // page opens with the order's clinic_id.
                if (detailsInfo == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("clinic_id", detailsInfo.getClinic_id());
                openActivity(OutPatientActivity.class, bundle);
                break;
            case R.id.exchange_record_voucher_details_btn_blue:
                // For an unpaid order the blue button acts as the pay button. Payment starts only
                // if the locally stored score is at least exchange_score. For example, a stored
                // score of 300 against "200" opens PaymentOrderActivity, while a stored score of
                // 150 shows the not-enough-points toast.
                if ("0".equals(detailsInfo.getPay_status())) {
                    if (PreferenceHelper.getScore(ExchangeRecordVoucherDetailsActivity.this) >= Integer.parseInt(detailsInfo.getExchange_score())) {
                        bundle = new Bundle();
                        bundle.putString("order_id", orderId);
                        bundle.putString("cost", detailsInfo.getExchange_money() + "");
                        bundle.putInt("costScore", Integer.parseInt(detailsInfo.getExchange_score()));
                        bundle.putString("goodsName", detailsInfo.getExchange_goods_name());
                        // isFirstCreat false and sourcePayment 5 are fixed values passed as they
                        // are to PaymentOrderActivity, which decides what they select.
                        bundle.putBoolean("isFirstCreat", false);
                        bundle.putInt("sourcePayment", 5);
                        openActivity(PaymentOrderActivity.class, bundle);
                    } else {
                        ToastUtils.showLongToast(ExchangeRecordVoucherDetailsActivity.this, "积分不足");
                    }
                } else {
                    //已使用
                    if ("5".equals(detailsInfo.getOrder_status())) {
                        // A paid order starts the evaluate screen only when order_status is "5";
                        // for other paid states this click does nothing. It is started for a
                        // result so that onActivityResult can update the status.
                        bundle = new Bundle();
                        bundle.putInt("commentType", 0);
                        bundle.putString("orderId", orderId);
                        bundle.putString("clinicId", detailsInfo.getClinic_id());
                        bundle.putString("title", detailsInfo.getClinic_name());
                        openActivityForResult(EvaluateActivity.class, bundle, requestCode);
                    }
                }
                break;
            case R.id.exchange_record_voucher_details_btn_delete_order:
                // For an unpaid order the second button means delete when the status is "2" and
                // cancel otherwise, matching the labels showDetail sets. A paid order can only be
                // deleted.
                if ("0".equals(detailsInfo.getPay_status())) {
                    //已取消，删除订单
                    if ("2".equals(detailsInfo.getOrder_status())) {
                        deleteOrder();
                    } else {
                        cancelOrder();
                    }
                } else {
                    //待使用，已使用
                    deleteOrder();
                }
                break;
            case R.id.exchange_record_voucher_details_rl_voucher:
                if (detailsInfo == null) {
                    break;
                }
                bundle = new Bundle();
                // Opens coupon details for the order's goods. The id arrives as a string and is
                // parsed to an int for the extra.
                bundle.putInt("goodsId", Integer.parseInt(detailsInfo.getExchange_goods_id()));
                openActivity(CouponsdetailsActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the evaluate screen is handled. The order is marked "6" locally
        // with no refetch and re-rendered, and the list row is sent StateEvent 1903.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            // Status "6" matches none of showDetail's explicit codes, so it lands in the final
            // branch, which hides the blue button and shows delete.
            detailsInfo.setOrder_status("6");
            showDetail(detailsInfo);
            if (position >= 0) {
                //修改兑换列表数据
                StateEvent stateEvent = new StateEvent(1903);
                stateEvent.setValue(position);
                EventBus.getDefault().post(stateEvent);
            }
        }
    }

    //加载订单详情数据
    private void loadOrderDetail() {
        // Sends token and order_id. On error the server message is only toasted, and whatever was
        // shown before stays on screen.
        Map<String, String> map = new HashMap<>();
        map.put("token", PreferenceHelper.getToken(ExchangeRecordVoucherDetailsActivity.this));
        map.put("order_id", orderId);

        HttpClient.getInstance(ExchangeRecordVoucherDetailsActivity.this).post
                (ExchangeRecordVoucherDetailsActivity.this, ApiUrls.exchangeOrderDetailUrl, map, new UploadCallback() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // Replacing the field means later clicks act on the newest server data.
                        detailsInfo = JsonUtil.fromJson(data, ExchangeRecordDetailsInfo.class);
                        showDetail(detailsInfo);
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        ToastUtils.showLongToast(ExchangeRecordVoucherDetailsActivity.this, msg);
                    }

                    @Override
                    public void onProgress(long current, long total) {

                    }
                });
    }

    /**
     * Picks one of five layouts, then fills the fields shared by all states. Unpaid "2" shows only
     * delete. Other unpaid states show the amount row with pay and cancel. Paid "4" shows validity
     * and code with no buttons. Paid "5" adds an evaluate button. Any other paid state shows
     * delete. The parameter shadows the field, and callers pass the field itself.
     */
    private void showDetail(ExchangeRecordDetailsInfo detailsInfo) {
        if ("0".equals(detailsInfo.getPay_status())) {//0：待支付
            if ("2".equals(detailsInfo.getOrder_status())) {//已取消，删除订单
                tvTermValidity.setVisibility(View.GONE);
                rlCodeInfo.setVisibility(View.GONE);
                lineCode.setVisibility(View.GONE);
                rlOrderAmount.setVisibility(View.GONE);
                lineOrderAmount.setVisibility(View.GONE);
                btnDeleteOrder.setVisibility(View.VISIBLE);

                // Copying the current params keeps the button's width and height. It then replaces
                // the margins with 15dp at the sides, 40dp on top and 0 below, converted to pixels
                // for the device density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(btnDeleteOrder.getLayoutParams());
                params.setMargins(DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 15.0F),
                        DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 40.0F),
                        DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 15.0F),
                        0);
                btnDeleteOrder.setText(getResources().getString(R.string.delete_order));
                btnDeleteOrder.setLayoutParams(params);
                btnBule.setVisibility(View.GONE);
            } else {//其他状态待支付
                tvTermValidity.setVisibility(View.GONE);
                rlCodeInfo.setVisibility(View.GONE);
                lineCode.setVisibility(View.GONE);
                rlOrderAmount.setVisibility(View.VISIBLE);
                // The amount shows points alone when exchange_money is empty; otherwise it adds
                // the money. For example, score "200" with money "9.9" reads "200 积分 +9.9 元".
                if (TextUtils.isEmpty(detailsInfo.getExchange_money())) {
                    tvOrderAmount.setText(detailsInfo.getExchange_score() + " 积分");
                } else {
                    tvOrderAmount.setText(detailsInfo.getExchange_score() + " 积分 +" + detailsInfo.getExchange_money() + " 元");
                }
                btnBule.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(btnBule.getLayoutParams());
                params.setMargins(DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 15.0F),
                        DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 40.0F),
                        DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 15.0F),
                        0);
                btnBule.setText(getResources().getString(R.string.payment));
                btnBule.setLayoutParams(params);
                btnDeleteOrder.setVisibility(View.VISIBLE);
                btnDeleteOrder.setText(getResources().getString(R.string.cancel_order));
                // Both buttons receive the same params instance, so they get identical margins.
                btnDeleteOrder.setLayoutParams(params);
            }
        } else {
            // In this branch and the two below, the amount row is hidden and the validity date and
            // order code are shown instead.
            if ("4".equals(detailsInfo.getOrder_status())) {//未使用
                lineOrderAmount.setVisibility(View.GONE);
                rlOrderAmount.setVisibility(View.GONE);
                tvTermValidity.setVisibility(View.VISIBLE);
                tvTermValidity.setText("有效期至：" + detailsInfo.getDue_date());
                rlCodeInfo.setVisibility(View.VISIBLE);
                tvCode.setText(detailsInfo.getOrder_codes());
                tvStatus.setText(getResources().getString(R.string.to_be_used));
                btnBule.setVisibility(View.GONE);
                btnDeleteOrder.setVisibility(View.GONE);
            } else if ("5".equals(detailsInfo.getOrder_status())) {//已使用

                lineOrderAmount.setVisibility(View.GONE);
                rlOrderAmount.setVisibility(View.GONE);

                tvTermValidity.setVisibility(View.VISIBLE);
                tvTermValidity.setText("有效期至：" + detailsInfo.getDue_date());
                rlCodeInfo.setVisibility(View.VISIBLE);
                tvCode.setText(detailsInfo.getOrder_codes());
                tvStatus.setText(getResources().getString(R.string.already_used));
                btnBule.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(btnBule.getLayoutParams());
                params.setMargins(DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 15.0F),
                        DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 40.0F),
                        DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 15.0F),
                        0);
                btnBule.setText(getResources().getString(R.string.evaluate));
                btnBule.setLayoutParams(params);
                btnDeleteOrder.setVisibility(View.GONE);
            } else {//其他状态
                tvTermValidity.setVisibility(View.VISIBLE);
                tvTermValidity.setText("有效期至：" + detailsInfo.getDue_date());
                rlCodeInfo.setVisibility(View.VISIBLE);
                tvCode.setText(detailsInfo.getOrder_codes());
                // This catch-all branch uses the same used label as status "5".
                tvStatus.setText(getResources().getString(R.string.already_used));
                lineOrderAmount.setVisibility(View.GONE);
                rlOrderAmount.setVisibility(View.GONE);

                btnDeleteOrder.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(btnDeleteOrder.getLayoutParams());
                params.setMargins(DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 15.0F),
                        DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 40.0F),
                        DensityUtils.dpToPx(ExchangeRecordVoucherDetailsActivity.this, 15.0F),
                        0);
                btnDeleteOrder.setText(getResources().getString(R.string.delete_order));
                btnDeleteOrder.setLayoutParams(params);
                btnBule.setVisibility(View.GONE);
            }
        }

        // Without a thumbnail the drawee gets an empty URI. Otherwise the relative path is joined
        // to AppConfig.imageBaseUrl with a slash.
        if (TextUtils.isEmpty(detailsInfo.getThumb_url())) {
            simpleDraweeView.setImageURI(Uri.parse(""));
        } else {
            simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + detailsInfo.getThumb_url()));
        }
        tvGoodsName.setText(detailsInfo.getExchange_goods_name());

        if (TextUtils.isEmpty(detailsInfo.getExchange_money())) {
            tvCost.setText(detailsInfo.getExchange_score() + " 积分");
        } else {
            tvCost.setText(detailsInfo.getExchange_score() + " 积分 +" + detailsInfo.getExchange_money() + " 元");
        }

        tvMarketPrice.setText("市场价：¥" + detailsInfo.getMarket_price());
        tvClinicName.setText(detailsInfo.getClinic_name());
        tvAddress.setText(detailsInfo.getClinic_address());

        // A zero user latitude or longitude is treated as having no fix. Distance is computed only
        // when both user coordinates are non-zero and both clinic coordinates are present.
        if (UserLocation.latitude == 0 || UserLocation.longitude == 0
                || TextUtils.isEmpty(detailsInfo.getClinic_latitude())
                || TextUtils.isEmpty(detailsInfo.getClinic_longitude())) {
            tvDistance.setText("无法定位");
        } else {
            // calculateLineDistance gives metres between the two points, and dividing by 1000
            // turns it into kilometres. For example, 1534.7 m becomes 1.5347, which formats as
            // "1.53km".
            float distance = AMapUtils.calculateLineDistance(new LatLng(UserLocation.latitude, UserLocation.longitude),
                    new LatLng(Double.parseDouble(detailsInfo.getClinic_latitude()), Double.parseDouble(detailsInfo.getClinic_longitude())))
                    / 1000;
            tvDistance.setText(DensityUtils.formatDecimal(distance, "#0.00") + "km");
        }
    }

    //取消订单
    private void cancelOrder() {
        // On success the status is set to "2" locally rather than refetched, and the screen is
        // re-rendered so only the delete button remains. StateEvent 1901 then goes to the list
        // row.
        Map<String, String> map = new HashMap<>();
        map.put("token", PreferenceHelper.getToken(ExchangeRecordVoucherDetailsActivity.this));
        map.put("order_id", orderId);

        HttpClient.getInstance(ExchangeRecordVoucherDetailsActivity.this)
                .post(ExchangeRecordVoucherDetailsActivity.this, ApiUrls.orderCancelUrl, map,
                        new UploadCallback() {
                            @Override
                            public void onSuccess(String msg, String data) {
                                //已取消，状态固定是2
                                detailsInfo.setOrder_status("2");
                                showDetail(detailsInfo);
                                if (position >= 0) {
                                    //修改兑换列表数据
                                    StateEvent stateEvent = new StateEvent(1901);
                                    stateEvent.setValue(position);
                                    EventBus.getDefault().post(stateEvent);
                                }
                            }

                            @Override
                            public void onError(int code, String msg, String data) {
                                ToastUtils.showLongToast(ExchangeRecordVoucherDetailsActivity.this, msg);
                            }

                            @Override
                            public void onProgress(long current, long total) {

                            }
                        });
    }

    //删除订单
    private void deleteOrder() {
        // On success StateEvent 1902 is posted before finish, so the list receives it as this
        // screen closes. On error the screen stays open.
        Map<String, String> map = new HashMap<>();
        map.put("token", PreferenceHelper.getToken(ExchangeRecordVoucherDetailsActivity.this));
        map.put("order_id", orderId);

        HttpClient.getInstance(ExchangeRecordVoucherDetailsActivity.this)
                .post(ExchangeRecordVoucherDetailsActivity.this, ApiUrls.orderDeleteUrl, map,
                        new UploadCallback() {
                            @Override
                            public void onSuccess(String msg, String data) {
                                if (position >= 0) {
                                    //修改兑换列表数据
                                    StateEvent stateEvent = new StateEvent(1902);
                                    stateEvent.setValue(position);
                                    EventBus.getDefault().post(stateEvent);
                                }
                                finish();
                            }

                            @Override
                            public void onError(int code, String msg, String data) {
                                ToastUtils.showLongToast(ExchangeRecordVoucherDetailsActivity.this, msg);
                            }

                            @Override
                            public void onProgress(long current, long total) {

                            }
                        });
    }

    /**
     * 添加不同消息接口
     *
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeEvent eventBean) {
        // Delivered on the main thread because of ThreadMode.MAIN, so touching views is allowed.
        // Only code 2001 is handled: the detail is reloaded from the server and StateEvent 1904 is
        // posted. Other codes are ignored.
        switch (eventBean.getCode()) {
            case 2001:
                loadOrderDetail();
                if (position >= 0) {
                    //修改兑换列表数据
                    StateEvent stateEvent = new StateEvent(1904);
                    stateEvent.setValue(position);
                    EventBus.getDefault().post(stateEvent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering NoticeEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * These BaseActivity hooks are required overrides. The screen handles neither network changes
     * nor retries, and returns null for the loading view, 0 for the page state and an empty title.
     */
    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {

    }

    @Override
    public void onRetry() {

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
