/*
 * Shows one physical-gift exchange order and lets the user act on it. The order id and list
 * position come from the launching extras, loadDetails posts them with the saved token, and the
 * parsed reply is kept in exchangeRecordInfo and drawn by showDetails. The two bottom buttons
 * change meaning with the pay, order and shipping status strings: they open the payment page or
 * call the confirm-receipt, cancel or delete endpoints, and each call updates the cached record
 * and redraws. When a list position was passed, status changes are sent on EventBus as ValueEvents
 * 1801, 1803 and 1804 so the list can update that row. EventBus registration in initViews is
 * paired with unregistration in onDestroy.
 */
package com.nornelin.ui.activitis;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ExchangeRecordDetailsInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.event.IdEvent;
import com.nornelin.event.ValueEvent;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.nornelin.netstate.NetStateMonitor;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//兑换记录-实物礼品详情页面
public class ExchangeRecordGiftDetailsActivity extends BaseActivity {

    @BindView(R.id.exchange_record_gift_details_tv_copy)
    TextView tvCopy;
    @BindView(R.id.exchange_record_gift_details_rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.exchange_record_gift_details_tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.exchange_record_gift_details_tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.exchange_record_gift_details_tv_address)
    TextView tvAddress;
    @BindView(R.id.exchange_record_gift_details_simpledraweeview)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.exchange_record_gift_details_tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.exchange_record_gift_details_tv_integral)
    TextView tvIntegral;
    @BindView(R.id.exchange_record_gift_details_tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.exchange_record_gift_details_tv_express_fee)
    TextView tvExpressFee;
    @BindView(R.id.exchange_record_gift_details_tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.exchange_record_gift_details_btn_blue)
    Button btnBlue;//蓝色按钮:已发货时候的用于 确认收货，待付款时 用于立即付款
    @BindView(R.id.exchange_record_gift_details_btn_delete_order)
    Button btnDeleteOrder;//删除或撤销订单按钮:(订单完成时用于删除订单，待付款时用于撤销订单)
    @BindView(R.id.exchange_record_gift_details_tv_express_status)
    TextView tvExpressStatus;//物流状态
    @BindView(R.id.exchange_record_gift_details_tv_express_name)
    TextView tvExpressName;//快递
    @BindView(R.id.exchange_record_gift_details_tv_odd_numbers)
    TextView tvOddNumbers;//快递单号
    @BindView(R.id.exchange_record_gift_details_ll_express_info)
    LinearLayout llExpressInfo;
    @BindView(R.id.exchange_record_gift_details_ll_express_number)
    LinearLayout llExpressNumber;
    @BindView(R.id.exchange_record_gift_details_tv_express_number_prompt)
    TextView tvExpressNumberPrompt;//快递提示单号
    @BindView(R.id.exchange_record_gift_details_bottom_line)
    View bottomLine;
    @BindView(R.id.exchange_record_gift_details_ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.exchange_record_gift_details_rl_express_type)
    RelativeLayout rlExpressType;
    @BindView(R.id.exchange_record_gift_details_tv_express_type)
    TextView tvExpressType;

    /**
     * Stays "" when the extras lack order_id, and that value is still sent as order_id in every
     * request below.
     */
    private String orderId = "";
    /**
     * Null until loadDetails succeeds; every click branch except copy reads it, and all the
     * status-changing callbacks edit it in place before redrawing.
     */
    private ExchangeRecordDetailsInfo exchangeRecordInfo;
    /**
     * -1 means no list row to update; ValueEvents are posted only when this is 0 or more.
     */
    private int position = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record_gift_details;
    }

    @Override
    protected void initViews() {
        // Missing extras or missing keys keep the field defaults above.
        if (getIntent().getExtras() != null){
            orderId = getIntent().getExtras().getString("order_id","");
            position = getIntent().getExtras().getInt("position",-1);
        }
        // Needed for onEventMainThread to receive IdEvent 2101 from the payment flow while this
        // page is open.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitleText(getResources().getString(R.string.exchange_of_details));
        // The request is asynchronous, so the views keep their layout defaults until onSuccess
        // calls showDetails.
        loadDetails();
    }
    @Override
    protected void initData() {
        super.initData();
        // All four clicks are routed to onClick below through this activity.
        tvCopy.setOnClickListener(this);
        rlGift.setOnClickListener(this);
        btnBlue.setOnClickListener(this);
        btnDeleteOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Filled only by the branches that open another screen.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.exchange_record_gift_details_tv_copy://复制快递单号
                // Copies whatever tvOddNumbers shows at the moment, which is the invoice number
                // only after showDetails has set it.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                assert cm != null;
                cm.setPrimaryClip(ClipData.newPlainText(null,tvOddNumbers.getText().toString()));
                if (cm.hasPrimaryClip()) {
                    cm.getPrimaryClip().getItemAt(0).getText();
                }
                ToastUtils.showLongToast(this,getResources().getString(R.string.copy_sucess));
                break;
            case R.id.exchange_record_gift_details_rl_gift://查看商品
                // Tapping the goods row before the details arrive does nothing.
                if (exchangeRecordInfo == null) {
                    break;
                }
                // The goods id comes as a string and is parsed here, so a non-numeric id throws
                // NumberFormatException.
                bundle.putInt("goodsId",Integer.parseInt(exchangeRecordInfo.getExchange_goods_id()));
                openActivity(IntegralMallGoodsDetailsActivity.class, bundle);
                break;
            case R.id.exchange_record_gift_details_btn_blue://立即支付或者确认收货
                // Pay status "0" is unpaid: the payment page opens only if the locally saved score
                // covers the exchange score, e.g. a saved score of 500 against an order costing
                // 300 goes on, while 200 only shows the toast.
                if ("0".equals(exchangeRecordInfo.getPay_status())){//支付  跳转到订单支付页面
                    if (PreferenceHelper.getScore(this) >= Integer.parseInt(exchangeRecordInfo.getExchange_score())){
                        bundle.putString("order_id",orderId);
                        bundle.putString("cost",exchangeRecordInfo.getExchange_money()+"");
                        bundle.putInt("costScore",Integer.parseInt(exchangeRecordInfo.getExchange_score()));
                        bundle.putString("goodsName",exchangeRecordInfo.getExchange_goods_name());
                        bundle.putInt("sourcePayment", 4);
                        bundle.putBoolean("isFirstCreat",false);
                        openActivity(PaymentOrderActivity.class, bundle);
                    }else {
                        ToastUtils.showLongToast(this,"积分不足");
                    }

                }else {//确认收货
                    // In the paid case the blue button acts only when shipping status is "1"; in
                    // any other state a tap does nothing.
                    if ("1".equals(exchangeRecordInfo.getShipping_status())) {
                        confirmReceipt();
                    }
                }


                break;
            case R.id.exchange_record_gift_details_btn_delete_order://支付的时候撤销按钮，完成的时候删除按钮
                // Unpaid orders: order status "2", which cancelOrder sets on success, turns this
                // button into delete, so a first tap cancels and a second tap deletes.
                if ("0".equals(exchangeRecordInfo.getPay_status())){//未支付
                    if ("2".equals(exchangeRecordInfo.getOrder_status())){//已撤销就是删除订单
                        deleteOrder();
                    }else {
                        cancelOrder();
                    }
                }else {//已支付
                    // Paid orders are deleted only when the order or shipping status is "6";
                    // otherwise the tap is ignored.
                    if ("6".equals(exchangeRecordInfo.getOrder_status()) || "6".equals(exchangeRecordInfo.getShipping_status())){//订单结束  删除订单
                        deleteOrder();
                    }

                }
                break;
            default: break;
        }
    }

    /**
     * Sends token and order id; on success the record is parsed and drawn, and on error only a
     * toast appears and exchangeRecordInfo keeps its previous value.
     */
    private void loadDetails() {
        Map<String,String> params = new HashMap<>();
        params.put("token",PreferenceHelper.getToken(this));
        params.put("order_id",orderId);
        HttpClient.getInstance(this).post(this, ApiUrls.exchangeOrderDetailUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                exchangeRecordInfo = JsonUtil.fromJson(data,ExchangeRecordDetailsInfo.class);
                showDetails(exchangeRecordInfo);
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(final int code, String msg, String data) {
                ToastUtils.showLongToast(ExchangeRecordGiftDetailsActivity.this,msg);
            }
        });
    }

    /**
     * Chooses which express, fee and button views to show from the status strings; the goods,
     * consignee and amount fields after the if chain are set in every state.
     */
    private void showDetails(ExchangeRecordDetailsInfo info) {
        // The bottom bar is shown first, and only the last paid branch hides it again.
        llBottom.setVisibility(View.VISIBLE);
        if ("0".equals(info.getPay_status())){//未支付
            // Among unpaid orders only order status "0" changes the express and button views; any
            // other order status leaves them as they were.
            if ("0".equals(info.getOrder_status())) {//未确认订单
                llExpressInfo.setVisibility(View.GONE);
                rlExpressType.setVisibility(View.VISIBLE);
                tvExpressType.setText(info.getShipping_name());
                // The fee is shown as received here, but formatted with "#0.00" in the last paid
                // branch.
                tvExpressFee.setText("¥" + info.getShipping_price());
                btnBlue.setVisibility(View.VISIBLE);
                btnDeleteOrder.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                btnBlue.setText(getResources().getString(R.string.payment));
                btnDeleteOrder.setText(getResources().getString(R.string.cancel_order));
            }

        }else {//已支付
            // Order status "6" is checked before shipping status, so a finished order always gets
            // the delete button whatever its shipping status.
            if ("6".equals(info.getOrder_status())){//已经完成
                llExpressInfo.setVisibility(View.VISIBLE);
                tvExpressStatus.setText(getResources().getString(R.string.order_completed));
                tvExpressName.setText(info.getShipping_name());
                tvOddNumbers.setText(info.getInvoice_no());

                btnDeleteOrder.setVisibility(View.VISIBLE);
                btnDeleteOrder.setText(getResources().getString(R.string.delete_order));
                btnBlue.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                rlExpressType.setVisibility(View.GONE);
            }else if ("1".equals(info.getShipping_status())){//已发货
                llExpressInfo.setVisibility(View.VISIBLE);
                btnBlue.setVisibility(View.VISIBLE);
                btnBlue.setText(getResources().getString(R.string.confirmation_receipt));
                // With no invoice number the number row and copy link are hidden and the prompt
                // text is shown instead.
                if (TextUtils.isEmpty(info.getInvoice_no())){//显示没有物流单号
                    llExpressNumber.setVisibility(View.GONE);
                    tvExpressNumberPrompt.setVisibility(View.VISIBLE);
                    tvCopy.setVisibility(View.GONE);
                }else {
                    tvExpressStatus.setText(getResources().getString(R.string.shipping_already_shipped));
                    tvExpressName.setText(info.getShipping_name());
                    tvOddNumbers.setText(info.getInvoice_no());
                }
                btnDeleteOrder.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                rlExpressType.setVisibility(View.GONE);
            }else if ("6".equals(info.getShipping_status())){//客户已经 收货
                llExpressInfo.setVisibility(View.VISIBLE);
                tvExpressStatus.setText(getResources().getString(R.string.order_completed));
                if (TextUtils.isEmpty(info.getInvoice_no())){
                    llExpressNumber.setVisibility(View.GONE);
                    tvExpressNumberPrompt.setVisibility(View.VISIBLE);
                    tvCopy.setVisibility(View.GONE);
                }else {
                    tvExpressName.setText(info.getShipping_name());
                    tvOddNumbers.setText(info.getInvoice_no());
                }
                btnDeleteOrder.setVisibility(View.VISIBLE);
                btnDeleteOrder.setText(getResources().getString(R.string.delete_order));
                btnBlue.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                rlExpressType.setVisibility(View.GONE);
            }else {
                llExpressInfo.setVisibility(View.GONE);
                rlExpressType.setVisibility(View.VISIBLE);
                tvExpressType.setText(info.getShipping_name());
                // Double.parseDouble throws if the shipping price is null or not numeric.
                tvExpressFee.setText("¥" + DensityUtils.formatDecimal(Double.parseDouble(info.getShipping_price()),"#0.00"));
                llBottom.setVisibility(View.GONE);
            }
        }

        tvConsignee.setText(info.getShipping_consignee());
        tvPhoneNumber.setText(info.getShipping_phone());
        tvAddress.setText(info.getShipping_address());
        // An empty thumbnail path gives an empty Uri; otherwise the path is joined to the image
        // base URL with "/", e.g. "goods/a.jpg" becomes imageBaseUrl + "/goods/a.jpg".
        if (TextUtils.isEmpty(info.getThumb_url())){
            simpleDraweeView.setImageURI(Uri.parse(""));
        }else {
            simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + info.getThumb_url()));
        }
        tvGoodsName.setText(info.getExchange_goods_name());
        tvIntegral.setText(info.getExchange_score());
        tvMarketPrice.setText("市场价：¥"+ info.getMarket_price());
        // A zero fee shows only the score, e.g. "300 积分"; a fee of 8 shows "300 积分+¥8" with the
        // price string as received.
        if (Double.parseDouble(info.getShipping_price()) == 0){
            tvOrderAmount.setText(info.getExchange_score() + " 积分");
        }else {
            tvOrderAmount.setText(info.getExchange_score() + " 积分+¥" + info.getShipping_price());
        }
    }
    //确认收货
    private void confirmReceipt() {
        // On success the record is updated locally instead of reloaded: shipping "6" and order "5"
        // make showDetails take the customer-received branch, because order status is not "6", and
        // then 1801 tells the list which row changed.
        Map<String,String> params = new HashMap<>();
        params.put("token",PreferenceHelper.getToken(this));
        params.put("order_id",orderId);
        HttpClient.getInstance(this).post(this, ApiUrls.orderShippingConfirmUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                exchangeRecordInfo.setShipping_status("6");
                exchangeRecordInfo.setOrder_status("5");
                showDetails(exchangeRecordInfo);
                if (position >= 0){
                    ValueEvent valueEvent = new ValueEvent(1801);
                    valueEvent.setValue(position);
                    EventBus.getDefault().post(valueEvent);
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ExchangeRecordGiftDetailsActivity.this,msg);
            }
        });
    }

    //取消订单
    private void cancelOrder() {
        // On success only the local order status becomes "2", which the delete button reads to
        // switch from cancel to delete.
        Map<String,String> params = new HashMap<>();
        params.put("token",PreferenceHelper.getToken(this));
        params.put("order_id",orderId);
        HttpClient.getInstance(this).post(this, ApiUrls.orderCancelUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                exchangeRecordInfo.setOrder_status("2");
                showDetails(exchangeRecordInfo);
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ExchangeRecordGiftDetailsActivity.this,msg);
            }
        });
    }

    //删除订单
    private void deleteOrder() {
        // On success the 1803 event is posted before finish so the list can drop the row while
        // this page closes; on error the page stays open.
        Map<String,String> params = new HashMap<>();
        params.put("token",PreferenceHelper.getToken(this));
        params.put("order_id",orderId);
        HttpClient.getInstance(this).post(this, ApiUrls.orderDeleteUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                if (position >= 0){
                    ValueEvent valueEvent = new ValueEvent(1803);
                    valueEvent.setValue(position);
                    EventBus.getDefault().post(valueEvent);
                }
                finish();
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(ExchangeRecordGiftDetailsActivity.this,msg);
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
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public int getPageState() {
        return 0;
    }

    //事件码2101：标记为已支付、待发货并刷新页面和列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IdEvent event) {
        // Code 2101 sets pay status "2" and shipping "0" locally, so showDetails falls to the last
        // paid branch, since order status is not "6" and shipping is neither "1" nor "6"; the list
        // is then told with 1804.
        if (event.getCode() == 2101){
            exchangeRecordInfo.setPay_status("2");
            exchangeRecordInfo.setShipping_status("0");
            showDetails(exchangeRecordInfo);
            if (position >= 0){
                ValueEvent valueEvent = new ValueEvent(1804);
                valueEvent.setValue(position);
                EventBus.getDefault().post(valueEvent);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so no further events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
