/*
 * Shows one goods item passed in through intent extras, lets the user pick a quantity, and submits
 * an order for it. initViews copies the extras into fields, and bindData, called from
 * initListener, fills the views from those fields. onClick sends the place-order tap to
 * submitOrder when the user is logged in and to the login screen otherwise; the minus and plus
 * taps change count and the shown total. submitOrder builds a JSON payload, encodes it and posts
 * it as one parameter. On success it opens PaymentOrderActivity with the new order id and cost,
 * then closes this screen.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.callback.UploadCallback;
import com.nornelin.api.ApiUrls;
import com.nornelin.config.AppConfig;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFillActivity extends BaseActivity {

    @BindView(R.id.order_fill_tv_place_order)
    TextView tvPlaceOrder;
    @BindView(R.id.order_fill_simpledraweeview)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.order_fill_tv_name)
    TextView tvName;
    @BindView(R.id.order_fill_tv_price)
    TextView tvPrice;
    @BindView(R.id.order_fill_tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.order_fill_img_jian)
    ImageView imgJian;
    @BindView(R.id.order_fill_img_jia)
    ImageView imgJIa;
    @BindView(R.id.order_fill_tv_number)
    TextView tvNumber;
    @BindView(R.id.order_fill_tv_Total)
    TextView tvTotal;

    /**
     * Goods data copied from the intent extras in initViews; the empty-string and zero initial
     * values remain when the intent has no extras.
     */
    private String imageUrl = "";
    private String goodsName = "";
    private int goodsId;
    private double price;
    private double marketPrice;
    private String clinicId = "";
    private Intent intent;
    /**
     * Quantity chosen on screen; starts at 1, the minus button never lowers it below 1, and it
     * sets both the shown total and how many goods_list entries submitOrder sends.
     */
    private int count = 1;


    /**
     * Empty override: this screen does nothing on retry or on a network state change.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    protected void initViews() {
        // Each read has a default, so a missing key yields 0 or an empty string rather than null.
        intent = getIntent();
        if (intent.getExtras() != null) {
            goodsId = intent.getExtras().getInt("goodsId", 0);
            price = intent.getExtras().getDouble("price", 0);
            imageUrl = intent.getExtras().getString("image", "");
            goodsName = intent.getExtras().getString("goodsName", "");
            marketPrice = intent.getExtras().getDouble("marketPrice", 0);
            clinicId = intent.getExtras().getString("clinicId", "");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // bindData reads the fields that initViews filled, so it shows the defaults if those
        // extras were missing.
        initTitleBar(getResources().getString(R.string.place_order));
        bindData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity itself handles all three taps, which onClick tells apart by view id.
        tvPlaceOrder.setOnClickListener(this);
        imgJian.setOnClickListener(this);
        imgJIa.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_fill;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_fill_tv_place_order:
                // submitOrder sends the stored token, so a user who is not logged in is sent to
                // the login screen and no order is posted.
                if (PreferenceHelper.isOnlineStatus(this)) {
                    submitOrder();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.order_fill_img_jian:
                // At the floor of 1 the tap returns at once, so quantity and total stay unchanged.
                if (count == 1){
                    return;
                }
                count--;
                tvNumber.setText(count + "");
                updateTotal(count);
                break;
            case R.id.order_fill_img_jia:
                // Plus has no upper limit in this code; each tap adds one and recomputes the
                // total.
                count++;
                tvNumber.setText(count + "");
                updateTotal(count);
                break;
            default:
                break;
        }
    }

    private void bindData() {
        // An empty path sets an empty URI instead of joining the base URL with a bare slash.
        if (TextUtils.isEmpty(imageUrl)) {
            simpleDraweeView.setImageURI(Uri.parse(""));
        } else {
            simpleDraweeView.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + imageUrl));
        }
        tvName.setText(goodsName);
        tvPrice.setText(DensityUtils.format(price, "#0.00"));
        tvMarketPrice.setText("市场价：¥" + DensityUtils.format(marketPrice, "#0.00"));
        // The first total equals the unit price because count starts at 1.
        tvTotal.setText(DensityUtils.format(price, "#0.00"));
    }

    private void updateTotal(int count) {
        // Example: count 3 at price 12.5 gives 37.5, which the #0.00 pattern shows as 37.50.
        double total = count * price;
        tvTotal.setText(DensityUtils.format(total, "#0.00"));
    }

    private void submitOrder() {
        // Address, contact and shipping fields are all sent as the fixed string "0"; only token,
        // clinic_id and goods_list change from order to order.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferenceHelper.getToken(this));
        map.put("province", "0");
        map.put("city", "0");
        map.put("district", "0");
        map.put("street", "0");
        map.put("address", "0");
        map.put("mobile", "0");
        map.put("consignee", "0");
        map.put("shipping_id", "0");
        map.put("clinic_id", clinicId);
        map.put("is_exchange", "0");
        //商品数量
        JSONArray goodsList = new JSONArray();
        // Quantity is sent as repeated entries, each with amount "1": count 3 with goodsId 7 gives
        // three identical objects holding goods_id 7.
        for (int i = 0; i < count; i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("goods_id", goodsId);
                object.put("amount", "1");
                goodsList.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        map.put("goods_list", goodsList);
        JSONObject json = new JSONObject(map);
        //去除斜线
        String data = json.toString().replaceAll("\\\\", "");
        //编码
        String encodeData = DensityUtils.encode(data);
        // Only the goods list is logged, not the encoded payload that is sent.
        DensityUtils.log(getClass(), "订单数据：" + goodsList);
        //上传
        Map<String, String> params = new HashMap<>();
        // The whole encoded order travels as the single "data" parameter.
        params.put("data", encodeData);
        HttpClient.getInstance(this).postToBase(this, ApiUrls.orderDoneUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                Bundle bundle = new Bundle();
                // order_id comes from the response data; PaymentOrderActivity needs it for its pay
                // and remaining-time requests.
                bundle.putString("order_id", JsonUtil.getJsonValue(data, "order_id"));
                // cost is the two-decimal total shown on screen: 3 × 12.5 is passed as "37.50".
                bundle.putString("cost", "" + DensityUtils.format(count * price, "#0.00"));
                bundle.putInt("costScore", 0);
                bundle.putString("goodsName", goodsName);
                // This key must match the one PaymentOrderActivity reads; true makes it start a
                // fresh countdown instead of asking the server how much time is left.
                bundle.putBoolean("isFirstCreat", true);
                // PaymentOrderActivity uses 6 to post UpdateEvent(2301) when it receives
                // ShareEvent code 2400.
                bundle.putInt("sourcePayment", 6);
                openActivity(PaymentOrderActivity.class, bundle);
                // Finishing drops this form from the back stack, so going back from the payment
                // screen does not return here.
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // On failure the server message is shown, and the screen stays open with the same
                // quantity so the order can be placed again.
                ToastUtils.showLongToast(OrderFillActivity.this, msg);
            }
        });

    }

    /**
     * This screen supplies no loading view, page state 0 and an empty page title.
     */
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
