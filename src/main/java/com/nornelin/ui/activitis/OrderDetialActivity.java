/*
 * Shows one activity order fetched from the server by the order id passed in the launching intent,
 * and lets the user cancel, delete, pay for or review it. loadOrderDetails stores the parsed reply
 * in orderDetails and hands it to showOrderDetails. showOrderDetails picks the labels, the visible
 * buttons and the activity-code panel from pay_status and order_status. The list of activity codes
 * is refilled in place by fillOrderCodes, which shows three codes or all of them. Cancel, delete
 * and review results update the order locally and post a SelectEvent carrying the list position,
 * but only when a position was supplied.
 */
package com.nornelin.ui.activitis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.OrderCodeAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.OrderDetailsInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.event.SelectEvent;
import com.nornelin.event.UpdateEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by field name through the matching binding class. Every server action reads the
 * orderId and orderDetails fields shared below.
 */
public class OrderDetialActivity extends BaseActivity {
    @BindView(R.id.order_details_btn_left)
    Button btnLeft;
    @BindView(R.id.order_details_btn_right)
    Button btnRight;
    @BindView(R.id.order_details_ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.order_details_webview_details)
    WebView webviewDetails;
    @BindView(R.id.order_details_tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.order_details_tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.order_details_tv_creat_order_time)
    TextView tvCreatOrderTime;
    @BindView(R.id.order_details_tv_number)
    TextView tvNumber;
    @BindView(R.id.order_details_tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.order_details_tv_term_validity)
    TextView tvTermValidity;
    @BindView(R.id.order_details_recyclerview_code)
    RecyclerView recyclerViewCode;
    @BindView(R.id.order_details_ll_code_info)
    LinearLayout llCodeInfo;
    @BindView(R.id.order_details_tv_recyclerview_operation)
    TextView tvRecyclerviewOperation;
    @BindView(R.id.order_detial_simpledraweeview_goods)
    SimpleDraweeView simpleDraweeViewGoods;
    @BindView(R.id.order_detial_tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.order_detial_tv_price)
    TextView tvPrice;
    @BindView(R.id.order_detial_tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.order_detial_rl_activity_info)
    RelativeLayout rlActivityInfo;
    @BindView(R.id.order_details_tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.order_detial_tv_price_one)
    TextView tvPriceOne;

    /**
     * Sent as order_id with every request and passed on to the payment and review screens.
     */
    private String orderId = "";
    /**
     * Stays null until the first load succeeds. onClick ignores every tap until then.
     */
    private OrderDetailsInfo orderDetails;
    /**
     * The adapter keeps this exact list, so fillOrderCodes clears and refills it rather than
     * replacing it.
     */
    private List<OrderDetailsInfo.OrderCodes> orderCodes;
    private OrderCodeAdapter codeAdapter;
    /**
     * A value of -1 means the screen was opened without a list position. Every SelectEvent post is
     * skipped in that case.
     */
    private int position = -1;//记录选中的item位置
    /**
     * True while all codes are listed. showOrderDetails resets it to false on each render.
     */
    private boolean expanded = false;
    /**
     * Lets onActivityResult tell the review screen's result apart from any other result.
     */
    private int evaluateRequestCode = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detial;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected void initViews() {
        // The launching intent must carry an extras bundle. A missing key falls back to "" or -1.
        orderId = getIntent().getExtras().getString("orderId", "");
        position = getIntent().getExtras().getInt("position", -1);
        // Scripts and pop-up windows are allowed so the description HTML shown in showOrderDetails
        // can run.
        webviewDetails.getSettings().setJavaScriptEnabled(true);
        webviewDetails.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewDetails.setVerticalScrollBarEnabled(false);
        webviewDetails.setHorizontalScrollBarEnabled(false);

        /**自适应屏幕**/
        webviewDetails.getSettings().setUseWideViewPort(true);
        webviewDetails.getSettings().setLoadWithOverviewMode(true);

        // The list and adapter are created here, but the adapter is attached to the RecyclerView
        // in initListener.
        orderCodes = new ArrayList<>();
        codeAdapter = new OrderCodeAdapter(this, orderCodes);
        recyclerViewCode.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCode.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Paired with the unregister call in onDestroy, so UpdateEvents reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        initTitleBar(getResources().getString(R.string.order_detail));
        recyclerViewCode.setAdapter(codeAdapter);

        // Starts the only request that fills orderDetails. The buttons do nothing until its reply
        // arrives.
        loadOrderDetails();
    }

    @Override
    protected void initData() {
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        rlActivityInfo.setOnClickListener(this);
        webviewDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this same WebView instead of leaving the app. Returning true
                // tells the WebView the app has handled the URL.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the page load is aborted.
                handler.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before the order has loaded are dropped.
        if (orderDetails == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.order_details_btn_left:
                // With pay_status "0", order_status "2" deletes the order and any other status
                // cancels it. In the paid branch, both outcomes delete the order.
                if ("0".equals(orderDetails.getPay_status())) {//待支付
                    if ("2".equals(orderDetails.getOrder_status())) {
                        deleteOrder();
                    } else {
                        cancelOrder();
                    }
                } else {
                    if ("3".equals(orderDetails.getOrder_status())) {
                        deleteOrder();
                    } else {
                        deleteOrder();
                    }
                }
                break;
            case R.id.order_details_btn_right:
                // An unpaid order opens the payment screen for the full order amount. A paid order
                // with order_status "5" opens the review screen for a result. Any other paid
                // status does nothing.
                if ("0".equals(orderDetails.getPay_status())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", orderId);
                    bundle.putString("cost", orderDetails.getOrder_amount());
                    bundle.putInt("costScore", 0);
                    bundle.putString("goodsName", orderDetails.getActivity_name());
                    bundle.putInt("sourcePayment", 6);
                    bundle.putBoolean("isFirstCreat", false);
                    openActivity(PaymentOrderActivity.class, bundle);
                } else {
                    if ("5".equals(orderDetails.getOrder_status())) {
                        Bundle evaluateBundle = new Bundle();
                        evaluateBundle.putInt("commentType", 0);
                        evaluateBundle.putString("orderId", orderId);
                        evaluateBundle.putString("clinicId", orderDetails.getClinic_id());
                        evaluateBundle.putString("title", orderDetails.getClinic_name());
                        evaluateBundle.putInt("stars", orderDetails.getStars());

                        openActivityForResult(EvaluateActivity.class, evaluateBundle, evaluateRequestCode);
                    }
                }
                break;
            case R.id.order_details_tv_recyclerview_operation:
                // The toggle text view shares this listener. Each tap flips the state, refills the
                // code list and redraws it.
                expanded = !expanded;
                fillOrderCodes(orderDetails, expanded);
                codeAdapter.notifyDataSetChanged();
                break;
            case R.id.order_detial_rl_activity_info:
                Bundle bundle = new Bundle();
                // Opens the details of the activity the order belongs to, keyed by activity_id.
                bundle.putString("id", orderDetails.getActivity_id());
                openActivity(ActivityDetailActivity.class, bundle);
                break;
        }
    }


    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netbean) {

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful review is handled. A cancelled review screen leaves the order as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == evaluateRequestCode) {
                // The order is marked "6" locally instead of being refetched, so the screen
                // switches to the completed layout at once.
                orderDetails.setOrder_status("6");
                showOrderDetails(orderDetails);

                //传递事件
                if (position >= 0) {
                    // Tells the list screen, through code 2203, which row changed.
                    SelectEvent selectEvent = new SelectEvent(2203);
                    selectEvent.setValue(position);
                    EventBus.getDefault().post(selectEvent);
                }
            }
        }
    }

    /*加载数据*/
    private void loadOrderDetails() {
        // The token comes from stored preferences. The reply data is parsed as OrderDetailsInfo.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.activityOrderDetailUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // Replaces orderDetails with a new parsed object. Any local status change made
                // earlier is lost.
                orderDetails = JsonUtil.fromJson(data, OrderDetailsInfo.class);
                showOrderDetails(orderDetails);
            }

            @Override
            public void onError(int code, String msg, String data) {
                // On failure the server message is shown and orderDetails keeps its last value,
                // which is null on the first load.
                ToastUtils.showLongToast(OrderDetialActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    /*展示数据*/
    private void showOrderDetails(OrderDetailsInfo orderDetails) {
        // Every render starts with the code list collapsed, even if the user had expanded it
        // before.
        expanded = false;
        fillOrderCodes(orderDetails, expanded);

        if (TextUtils.isEmpty(orderDetails.getThumb_url())) {
            // An empty thumbnail path gets an empty URI, so the image view shows no picture.
            simpleDraweeViewGoods.setImageURI(Uri.parse(""));
        } else {
            simpleDraweeViewGoods.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + orderDetails.getThumb_url()));
        }
        tvGoodsName.setText(orderDetails.getActivity_name());
        tvPrice.setText(orderDetails.getShop_price());
        tvPriceOne.setText("¥" + orderDetails.getShop_price());
        tvMarketPrice.setText("市场价：¥" + orderDetails.getMarket_price());
        // The description_url value is rendered as HTML markup itself, not fetched as an address,
        // because it is passed as page data with no base URL.
        webviewDetails.loadDataWithBaseURL(null, orderDetails.getDescription_url(), "text/html", "utf-8", null);

        tvActivityName.setText("活动信息：" + orderDetails.getActivity_name());
        tvOrderId.setText("订单编号：" + orderDetails.getOrder_sn());
        tvCreatOrderTime.setText("下单时间：" + orderDetails.getAdd_time());
        tvNumber.setText("x " + orderDetails.getGoods_number());
        tvOrderAmount.setText("¥" + orderDetails.getOrder_amount());
        tvTermValidity.setText("活动有效期：" + orderDetails.getEnd_time());

        // pay_status "0" covers the cancelled order ("2") and every other status, which is shown
        // as awaiting payment.
        if ("0".equals(orderDetails.getPay_status())) {
            if ("2".equals(orderDetails.getOrder_status())) {//已取消
                llCodeInfo.setVisibility(View.GONE);//隐藏活动码
                llBtn.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(getResources().getString(R.string.delete_order));

                tvOrderStatus.setText("订单状态：已取消");
            } else {//待付款
                llCodeInfo.setVisibility(View.GONE);//隐藏活动码
                llBtn.setVisibility(View.VISIBLE);
                btnLeft.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.VISIBLE);
                btnLeft.setText(getResources().getString(R.string.cancel_order));
                btnRight.setText(getResources().getString(R.string.payment));

                tvOrderStatus.setText("订单状态：待付款");
            }
        } else {//已完成支付
            // The paid branch handles order_status 4, 5, 3 and 6 only. Any other value leaves the
            // panels, buttons and status text as the last render set them.
            if ("4".equals(orderDetails.getOrder_status())) {//待使用
                llCodeInfo.setVisibility(View.VISIBLE);//显示活动码
                codeAdapter.notifyDataSetChanged();
                llBtn.setVisibility(View.GONE);

                tvOrderStatus.setText("订单状态：待使用");
            } else if ("5".equals(orderDetails.getOrder_status())) {//未评价
                llCodeInfo.setVisibility(View.GONE);
                llBtn.setVisibility(View.VISIBLE);
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(getResources().getString(R.string.evaluate));

                tvOrderStatus.setText("订单状态：待评价");
            } else if ("3".equals(orderDetails.getOrder_status())) {//已过期
                // An expired order still shows its codes, and its left button deletes it.
                llCodeInfo.setVisibility(View.VISIBLE);
                codeAdapter.notifyDataSetChanged();
                llBtn.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(getResources().getString(R.string.delete_order));

                tvOrderStatus.setText("订单状态：已过期");
            } else if ("6".equals(orderDetails.getOrder_status())) {//已评价
                llCodeInfo.setVisibility(View.GONE);
                llBtn.setVisibility(View.VISIBLE);
                btnRight.setVisibility(View.GONE);
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(getResources().getString(R.string.delete_order));

                tvOrderStatus.setText("订单状态：已完成");
            }
        }
    }

    /**
     * For example, with 5 codes collapsed, the first 3 are listed and the toggle shows a down
     * arrow. Expanded, all 5 are listed with an up arrow. With 2 codes, both are listed and the
     * toggle is hidden in either state.
     */
    private void fillOrderCodes(OrderDetailsInfo orderDetails, boolean expanded) {
        orderCodes.clear();
        if (expanded) {
            // When expanded, every code is copied, in server order.
            orderCodes.addAll(orderDetails.getOrder_codes());
        } else {
            if (orderDetails.getOrder_codes().size() > 3) {//如果活动码大于3
                for (int i = 0; i < 3; i++) {
                    orderCodes.add(orderDetails.getOrder_codes().get(i));
                }
            } else {
                for (int i = 0; i < orderDetails.getOrder_codes().size(); i++) {
                    orderCodes.add(orderDetails.getOrder_codes().get(i));
                }
            }
        }

        // The toggle's visibility depends on the total code count, not on how many codes are
        // listed now.
        if (orderDetails.getOrder_codes().size() <= 3) {//如果活动码小于等于3
            tvRecyclerviewOperation.setVisibility(View.GONE);
        } else {
            tvRecyclerviewOperation.setVisibility(View.VISIBLE);
            Drawable drawable;
            if (expanded) {//展开后箭头向上
                drawable = ContextCompat.getDrawable(this, R.drawable.arrow_switch_up);
                tvRecyclerviewOperation.setText(getResources().getString(R.string.take_up));
            } else {//收起箭头向下
                drawable = ContextCompat.getDrawable(this, R.drawable.arrow_switch_down);
                tvRecyclerviewOperation.setText(getResources().getString(R.string.look_at_the_whole));
            }
            //这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, DensityUtils.dp2px(this, 9.0F),
                    DensityUtils.dp2px(this, 5.0F));
            // setCompoundDrawables draws the drawable at its set bounds. Those are fixed above at
            // 9 by 5 dp, converted to pixels for this screen.
            tvRecyclerviewOperation.setCompoundDrawables(null, null, drawable, null);
        }
        // The listener is set again on every fill. Setting it more than once still leaves a single
        // listener.
        tvRecyclerviewOperation.setOnClickListener(this);
    }

    //删除订单
    private void deleteOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("order_id", orderId);
        // Deletion depends only on orderId and the token. The local order status is not changed.
        HttpClient.getInstance(this).post(this, ApiUrls.orderDeleteUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                //回传事件
                if (position >= 0) {
                    // Code 2202 lets the list screen react to the deleted row, and only then does
                    // the screen close.
                    SelectEvent selectEvent = new SelectEvent(2202);
                    selectEvent.setValue(position);
                    EventBus.getDefault().post(selectEvent);
                }
                // The screen is closed only after the server confirms the deletion. On failure it
                // stays open with a toast.
                OrderDetialActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(OrderDetialActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    //取消订单
    private void cancelOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("order_id", orderId);
        HttpClient.getInstance(this).post(this, ApiUrls.orderCancelUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The status is set locally to "2" instead of being refetched, so the next render
                // shows the cancelled layout with a delete button.
                orderDetails.setOrder_status("2");
                showOrderDetails(orderDetails);

                //回传事件
                if (position >= 0) {
                    // Code 2201 carries the row position to the list screen.
                    SelectEvent selectEvent = new SelectEvent(2201);
                    selectEvent.setValue(position);
                    EventBus.getDefault().post(selectEvent);
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(OrderDetialActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * MAIN delivery means loadOrderDetails and any UI updates run on the UI thread, whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event) {
        // Only code 2301 is handled. It reloads the order and posts code 2204 with the row
        // position. Any other UpdateEvent is ignored.
        if (event.getCode() == 2301) {
            //重新加载数据
            loadOrderDetails();

            //通知上一个界面刷新数据
            if (position >= 0) {
                SelectEvent selectEvent = new SelectEvent(2204);
                selectEvent.setValue(position);
                EventBus.getDefault().post(selectEvent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery after the activity is destroyed, matching the register call in
        // initViews.
        EventBus.getDefault().unregister(this);
    }
}
