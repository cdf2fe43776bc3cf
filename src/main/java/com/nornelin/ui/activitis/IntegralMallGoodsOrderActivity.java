/*
 * Runs the order-filling screen for exchanging one points-mall item. It reads the item's id,
 * points cost, image, name and market price from the launching intent, shows them, and requests
 * the user's addresses and the list of couriers. Once an address (the server default, the current
 * id, or one returned by the address screen) and a courier are both chosen, a shipping-fee request
 * decides whether the exchange button is enabled and which checkout route is taken. The fields
 * addressId, selectedAddress, shippingId and shippingFee are the state these steps share, and
 * submitOrder needs all of them set. The activity registers with the default EventBus during
 * setup, unregisters in onDestroy, and receives PayEvent codes on the main thread.
 */
package com.nornelin.ui.activitis;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.SelectExpressAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ExpressInfo;
import com.nornelin.bean.ReceivingAddressInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.event.AuthEvent;
import com.nornelin.event.PayEvent;
import com.nornelin.event.StartupEvent;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralMallGoodsOrderActivity extends BaseActivity {

    @BindView(R.id.goods_order_rl_receiving_address)
    RelativeLayout rlReceivingAddress;
    @BindView(R.id.goods_details_tv_payment_now)
    TextView tvPaymentNow;
    @BindView(R.id.goods_order_tv_goods_integral)
    TextView tvGoodsIntegral;
    @BindView(R.id.goods_order_tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.goods_order_tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.goods_order_simpledraweeview_goods)
    SimpleDraweeView simpledraweeviewGoods;
    @BindView(R.id.goods_order_tv_add_receiving_address_prompt)
    TextView tvAddReceivingAddressPrompt;
    @BindView(R.id.goods_order_tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.goods_order_tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.goods_order_tv_receiving_address)
    TextView tvReceivingAddress;
    @BindView(R.id.goods_order_tv_click_add_address)
    TextView tvClickAddAddress;
    @BindView(R.id.goods_order_rl_select_express_type)
    RelativeLayout rlSelectExpressType;
    @BindView(R.id.goods_order_tv_select_express_type)
    TextView tvSelectExpressType;
    @BindView(R.id.goods_order_tv_express_cost)
    TextView tvExpressCost;
    @BindView(R.id.goods_details_tv_total_integral)
    TextView tvTotalIntegral;
    @BindView(R.id.goods_details_tv_total_integral_unit)
    TextView tvTotalIntegralUnit;
    @BindView(R.id.goods_details_tv_sum)
    TextView tvSum;
    @BindView(R.id.goods_details_tv_real_payment)
    TextView tvRealPayment;
    @BindView(R.id.goods_details_tv_yuan_unit)
    TextView tvYuanUnit;
    @BindView(R.id.goods_order_tv_express_cost_unit)
    TextView tvExpressCostUnit;

    /**
     * 请求码 -- 收货地址
     */
    private final int addressRequestCode = 10001;

    private Intent intent;
    private int goodsId; // 商品ID
    private int costScore; // 商品积分
    private double marketPrice;  // 商品市场价
    /**
     * Gates showExpressDialog. It becomes true only after a successful courier-list response and
     * is never reset to false.
     */
    private boolean expressLoaded = false;// 快递类型是否加载完成


    /**
     * Cleared and refilled in place on each address response. selectDefaultAddress scans it to
     * decide what to display.
     */
    private List<ReceivingAddressInfo> receivingAddressList; // 收货地址列表
    /**
     * Replaced with a new reference when the courier list arrives. Each opening of the dialog
     * builds a new adapter over the current reference, and item touches index into it by position.
     */
    private List<ExpressInfo> expressList;  // 快递类型列表
    /**
     * Set by showAddress and by onActivityResult and never set back to null. loadShippingFee and
     * submitOrder dereference its province, city and district.
     */
    private ReceivingAddressInfo selectedAddress; // 选择的收货地址

    /**
     * Path appended to AppConfig.imageBaseUrl after a slash in showGoodsInfo.
     */
    private String goodsImage = "";
    private String goodsName = "";
    /**
     * An empty string means no address is shown. selectDefaultAddress uses it to keep the current
     * choice across reloads, and showAddressPrompt resets it.
     */
    private String addressId = "";
    /**
     * Empty until a courier is picked in the dialog. onActivityResult requests a fee only when
     * this is non-empty.
     */
    private String shippingId = "";
    /**
     * Holds the server's "shipping_fee" text, or "" before any quote and after a failed one. The
     * exact text "0" selects the points-only route in onClick and submitOrder, so a value such as
     * "0.00" takes the payment route.
     */
    private String shippingFee = "";

    @Override
    protected void initViews() {
        intent = getIntent();
        // Missing extras leave goodsId and costScore at 0 and the name and image strings empty.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            goodsId = bundle.getInt("goods_id", 0);
            costScore = bundle.getInt("cost_score", 0);
            goodsImage = bundle.getString("image", "");
            goodsName = bundle.getString("goods_name", "");
            marketPrice = bundle.getDouble("market_price", 0);

        }
        receivingAddressList = new ArrayList<>();
        expressList = new ArrayList<>();
        // Paired with the unregister in onDestroy. PayEvent deliveries reach onEventMainThread
        // only while the activity is registered.
        EventBus.getDefault().register(this); // 订阅事件源
        // The button starts disabled and only showShippingFee enables it, so no order can be
        // submitted before a shipping fee has been quoted.
        tvPaymentNow.setEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.order_filling));
        showGoodsInfo(); // 显示商品信息
        // The address and courier requests are independent. The fee request waits until the user
        // has both a courier (shippingId) and an address.
        loadReceivingAddresses(); // 加载收货地址
        loadExpressList(); // 加载快递类型

    }

    @Override
    protected void initData() {
        super.initData();
        // Clicks on these three views, and on the exchange dialog's confirm button, all arrive in
        // onClick below.
        rlReceivingAddress.setOnClickListener(this);
        tvPaymentNow.setOnClickListener(this);
        rlSelectExpressType.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.goods_details_tv_payment_now:  // 立即兑换
                // Exact string match. With fee "0" the user first confirms in a dialog, and its
                // confirm button comes back here under the
                // integral_exchange_tv_confirmation_exchange case. A fee of "12" skips the dialog
                // and submits at once.
                if ("0".equals(shippingFee)) {
                    showIntegralExchangeDialog(); // 积分兑换dialog
                } else {
                    submitOrder(); // 提交订单数据
                }
                break;

            case R.id.goods_order_rl_receiving_address: // 选择收货地址
                bundle = new Bundle();
                // Passes type 2 and the current addressId to the address screen. The chosen
                // address comes back through onActivityResult under addressRequestCode.
                bundle.putInt("type", 2);
                bundle.putString("addressId", addressId);
                openActivityForResult(MyReceivingAddressActivity.class, bundle, addressRequestCode);
                break;

            case R.id.goods_order_rl_select_express_type: // 选择快递类型
                // Ignored until the courier list has loaded, so the dialog never opens over the
                // empty initial list.
                if (expressLoaded)
                    showExpressDialog(); // 选择快递类型dialog
                break;

            // This id belongs to the points-exchange dialog's confirm button, whose click listener
            // is this activity.
            case R.id.integral_exchange_tv_confirmation_exchange: // 积分兑换确认兑换按钮
                submitOrder(); // 提交订单数据
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the address request is handled. The data intent must carry a
        // serializable "receivingAddressInfo" extra.
        if (resultCode == RESULT_OK && requestCode == addressRequestCode) {
            Bundle bundle = data.getExtras();
            selectedAddress = (ReceivingAddressInfo) bundle.getSerializable("receivingAddressInfo");
            showAddress(selectedAddress);
            // A fresh quote is needed because the fee depends on the province, city and district
            // of the new address.
            if (!TextUtils.isEmpty(shippingId)) { // 已选择快递类型的情况下才请求运费
                loadShippingFee(shippingId, selectedAddress);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // Code 1700 reloads the address list, keeping the current addressId if it is still
        // present. Code 1701 clears the selection and shows the add-address prompt.
        if (event.getCode() == 1700) {
            loadReceivingAddresses();
        } else if (event.getCode() == 1701) {
            showAddressPrompt();
        }

    }

    /**
     * 显示商品信息
     */
    private void showGoodsInfo() {
        tvGoodsIntegral.setText(costScore + "");
        tvGoodsName.setText(goodsName);
        // The market price is formatted with the pattern "#0.00" after the "市场价：¥" label.
        tvMarketPrice.setText("市场价：¥" + DensityUtils.formatNumber(marketPrice, "#0.00"));
        simpledraweeviewGoods.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + goodsImage));
    }


    /**
     * 加载收货地址
     */
    private void loadReceivingAddresses() {
        Map<String, String> params = new HashMap<>();
        // The request carries only the stored login token.
        params.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.addressListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                String listData = JsonUtil.getJsonValue(data, "list");
                List<ReceivingAddressInfo> addressList = JsonUtil.fromJsonList(listData, ReceivingAddressInfo.class);
                // A null parse result leaves the previous list unchanged, but selectDefaultAddress
                // still runs over it.
                if (addressList != null) {
                    receivingAddressList.clear();
                    receivingAddressList.addAll(addressList);
                }
                selectDefaultAddress(); // 选择默认地址
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Error codes 1 and 2 are handled as an empty address list, which ends in the
                // add-address prompt. Code 3001002 closes the screen, and other codes change
                // nothing.
                if (code == 1 || code == 2) {
                    receivingAddressList.clear();
                    selectDefaultAddress(); // 选择默认地址
                }
                if (code == 3001002) {
                    finish();
                }
            }
        });
    }

    /**
     * 选择默认地址
     */
    private void selectDefaultAddress() {
        // Set to true once a matching address has been displayed. If it is still false after the
        // scan, the add-address prompt is shown instead.
        boolean showPrompt = false;
        for (int i = 0; i < receivingAddressList.size(); i++) {

            // With no address chosen yet, the first entry whose is_default is 1 wins; otherwise
            // only the entry whose id equals addressId is shown. For example, addressId "" with
            // entries [is_default 0, is_default 1] shows the second entry, and addressId "7" with
            // no id "7" in the list shows the prompt.
            if (TextUtils.isEmpty(addressId)) {
                if (receivingAddressList.get(i).getIs_default() == 1) {
                    showAddress(receivingAddressList.get(i));
                    showPrompt = true;
                    break;
                }
            } else {
                if (addressId.equals(receivingAddressList.get(i).getId())) {
                    showAddress(receivingAddressList.get(i));
                    showPrompt = true;
                    break;
                }
            }

        }

        if (!showPrompt) { // 如果不满足条件显示添加地址提示
            showAddressPrompt(); // 显示添加地址提示
        }
    }

    /**
     * 显示添加地址提示
     */
    private void showAddressPrompt() {
        tvAddReceivingAddressPrompt.setVisibility(View.VISIBLE);
        tvConsignee.setVisibility(View.GONE);
        tvPhoneNumber.setVisibility(View.GONE);
        tvReceivingAddress.setVisibility(View.GONE);
        tvClickAddAddress.setVisibility(View.VISIBLE);
        // Clearing addressId makes the next selectDefaultAddress fall back to the server's default
        // entry. selectedAddress keeps its last value.
        addressId = "";
    }

    /**
     * 显示地址
     */
    private void showAddress(ReceivingAddressInfo address) {
        // Both addressId and selectedAddress are updated, so later reloads and the fee and order
        // requests use this address.
        addressId = address.getId();
        tvAddReceivingAddressPrompt.setVisibility(View.GONE);
        tvConsignee.setVisibility(View.VISIBLE);
        tvPhoneNumber.setVisibility(View.VISIBLE);
        tvReceivingAddress.setVisibility(View.VISIBLE);
        tvClickAddAddress.setVisibility(View.GONE);

        tvConsignee.setText(address.getName());
        tvPhoneNumber.setText(address.getPhone_number());
        // Province, city and district names and the street address are joined with no separators.
        // All three region objects are dereferenced, so none may be null.
        String addressDetail = address.getProvince().getName() + address.getCity().getName() + address.getDistrict().getName()
                + address.getAddress();
        tvReceivingAddress.setText(addressDetail);
        selectedAddress = address;
    }

    /**
     * 显示快递类型Dialog
     */
    private void showExpressDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View popupView = LayoutInflater.from(this).inflate(R.layout.view_select_express, null);
        // show() runs before the window's setContentView at the end, so the custom layout replaces
        // the content the AlertDialog installs when it is first shown.
        dialog.show();
        // The dialog closes only through the close icon or an item selection.
        dialog.setCanceledOnTouchOutside(false);
        ImageView imgClose = (ImageView) popupView.findViewById(R.id.select_express_img_close); // 关闭
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.select_express_recyclerview);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutmanager);
        SelectExpressAdapter adapter = new SelectExpressAdapter(this, expressList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View v, int position) {
                // The courier id and name are stored even when no address is chosen yet. In that
                // case the fee is requested later from onActivityResult, once an address is
                // picked.
                shippingId = expressList.get(position).getShipping_id();
                tvSelectExpressType.setText(expressList.get(position).getShipping_name());

                // 请求运费
                if (selectedAddress != null) {
                    loadShippingFee(shippingId, selectedAddress);
                } else {
                    ToastUtils.showLongToast(IntegralMallGoodsOrderActivity.this, "请填写收货地址");
                }
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        // The dialog spans the screen width and sits at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(popupView);
    }

    /**
     * 加载快递方式列表
     */
    private void loadExpressList() {
        HashMap<String, String> params = new HashMap<>();
        // The courier list is requested with an empty parameter map.
        HttpClient.getInstance(this).post(this, ApiUrls.scoreMallShippingListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                String listData = JsonUtil.getJsonValue(data, "list");
                expressList = JsonUtil.fromJsonList(listData, ExpressInfo.class);
                expressLoaded = true; // 快递类型已经加载完成
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int code, String msg, String data) {
                // On failure only a toast appears. expressLoaded stays false, so the courier
                // selector stays inert.
                ToastUtils.showLongToast(IntegralMallGoodsOrderActivity.this, msg);
            }
        });
    }

    /**
     * 加载运费
     */
    private void loadShippingFee(String shippingId, ReceivingAddressInfo address) {
        Map<String, String> params = new HashMap<>();
        // The fee is quoted from the courier, the three region ids, an order amount fixed at "0"
        // and the item's points cost.
        params.put("shipping_id", shippingId);
        params.put("province", address.getProvince().getId());
        params.put("city", address.getCity().getId());
        params.put("district", address.getDistrict().getId());
        params.put("order_amount", "0");  // 订单金额
        params.put("exchange_score", costScore + ""); // 积分兑换积分
        HttpClient.getInstance(this).post(this, ApiUrls.scoreMallShippingFeeUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // Kept as raw text so that onClick and submitOrder can compare it with "0".
                shippingFee = JsonUtil.getJsonValue(data, "shipping_fee");
                showShippingFee(shippingFee);
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int code, String msg, String data) {
                // The displayed totals are reset and the button is disabled, then the fee is
                // cleared so that no stale quote remains.
                showShippingError(code);
                shippingFee = "";
                ToastUtils.showLongToast(IntegralMallGoodsOrderActivity.this, msg);
            }
        });
    }

    /**
     * 显示运费
     */
    private void showShippingFee(String shippingFee) {
        tvTotalIntegral.setText(costScore + "");
        tvTotalIntegralUnit.setVisibility(View.VISIBLE);
        tvExpressCostUnit.setVisibility(View.VISIBLE);
        tvExpressCost.setText(shippingFee);

        // A fee of "0" hides the money unit and sum and blanks the real payment, leaving points
        // only. A fee of "8" shows 8 as both the express cost and the real payment, with the yuan
        // unit.
        if ("0".equals(shippingFee)) {
            tvYuanUnit.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvRealPayment.setText("");
        } else {
            tvSum.setVisibility(View.VISIBLE);
            tvRealPayment.setText(shippingFee);
            tvYuanUnit.setVisibility(View.VISIBLE);
        }
        // This is the only place where the exchange button becomes clickable.
        tvPaymentNow.setBackgroundColor(ContextCompat.getColor(this, R.color.color_3f97ff));
        tvPaymentNow.setEnabled(true);
    }

    /**
     * 显示快递费错误信息
     */
    private void showShippingError(int errorCode) {
        // Clears the totals, hides every unit label, and greys out and disables the exchange
        // button.
        tvTotalIntegral.setText("");
        tvTotalIntegralUnit.setVisibility(View.GONE);
        tvSum.setVisibility(View.GONE);
        tvRealPayment.setText("");
        tvYuanUnit.setVisibility(View.GONE);
        tvPaymentNow.setBackgroundColor(ContextCompat.getColor(this, R.color.color_999999));
        tvPaymentNow.setEnabled(false);
        tvExpressCostUnit.setVisibility(View.GONE);

        // Code 4006003 shows a fixed message saying the courier does not deliver to that region.
        // Any other code blanks the cost field.
        if (errorCode == 4006003) {
            tvExpressCost.setText("该快递不支持该地区配送");
        } else {
            tvExpressCost.setText("");
        }
    }

    // ========================= 提交订单数据 =======================================

    /**
     * 提交订单数据
     */
    private void submitOrder() {
        // The map holds Objects so that goods_list is nested as a real JSON array rather than as a
        // string.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        // Needs selectedAddress to be set. The button that leads here is enabled only after a fee
        // was quoted for an address.
        params.put("province", selectedAddress.getProvince().getId());
        params.put("city", selectedAddress.getCity().getId());
        params.put("district", selectedAddress.getDistrict().getId());
        params.put("street", "0"); // 街道ID
        params.put("address", selectedAddress.getAddress());
        params.put("mobile", selectedAddress.getPhone_number());
        params.put("consignee", selectedAddress.getName());
        params.put("shipping_id", shippingId); // 快递方式
        params.put("clinic_id", "0");
        params.put("is_exchange", "1"); // 是否是积分兑换
        // Exactly one goods entry is sent, with amount "1".
        JSONArray goodsList = new JSONArray();
        JSONObject goodsObject = new JSONObject();
        try {
            goodsObject.put("goods_id", goodsId); // 商品ID
            goodsObject.put("amount", 1 + ""); // 商品数量
            goodsList.put(goodsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("goods_list", goodsList);
        String dataJson = new JSONObject(params).toString();
        // Removes every backslash from the serialized JSON. For example, an escaped slash "\/"
        // inside a value becomes "/".
        dataJson = dataJson.replaceAll("\\\\", "");
        // The JSON is passed through DensityUtils.encodeData and sent through postToBase as the
        // single "data" form field.
        String data = DensityUtils.encodeData(dataJson);

        Map<String, String> body = new HashMap<>();
        body.put("data", data);
        HttpClient.getInstance(this).postToBase(this, ApiUrls.orderDoneUrl, body, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {

                if ("0".equals(shippingFee)) { // 纯积分兑换/直接跳转到兑换成功页面
                    Bundle bundle = new Bundle();
                    // ResultActivity receives type 1 and the order id under the key "orderId".
                    bundle.putInt("type", 1);
                    bundle.putString("orderId", JsonUtil.getJsonValue(data, "order_id"));
                    openActivity(ResultActivity.class, bundle);
                } else {  // 需要花钱的情况跳转到付款页面
                    // Payment route: the bundle carries the order id, the fee as the cost, the
                    // points cost, the item name and source 4. The "user_score" in the response
                    // goes through Integer.parseInt, which throws if it is not an integer string.
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", JsonUtil.getJsonValue(data, "order_id"));  // 订单ID
                    bundle.putString("cost", shippingFee);  // 消费金额
                    bundle.putInt("costScore", costScore); // 兑换积分
                    bundle.putString("goodsName", goodsName);  // 商品名称
                    bundle.putBoolean("isFirstCreat", true);
                    bundle.putInt("sourcePayment", 4); // 购买来源

                    // 保存用户当前积分
                    PreferenceHelper.setScore(IntegralMallGoodsOrderActivity.this,
                            Integer.parseInt(JsonUtil.getJsonValue(data, "user_score")));

                    // Subscribers elsewhere are notified with codes 2500 and 1503 before the
                    // payment screen opens.
                    EventBus.getDefault().post(new AuthEvent(2500));
                    EventBus.getDefault().post(new StartupEvent(1503));
                    openActivity(PaymentOrderActivity.class, bundle);
                }
                // Both routes close this screen after opening the next one.
                finish();
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                // A failed submit reuses showShippingError, which disables the button. A new
                // courier or address choice must yield a fee quote before the button works again.
                showShippingError(code);
                ToastUtils.showLongToast(IntegralMallGoodsOrderActivity.this, msg);
            }
        });
    }


    /**
     * Left empty: network changes trigger nothing on this screen.
     */
    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent state) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetry() {

    }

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


    // =======================================积分兑换dialog===================================

    /**
     * 显示积分兑换Dialog
     */
    private void showIntegralExchangeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // Inflated with no parent, and attached to the dialog window at the end.
        View popupView = LayoutInflater.from(this).inflate(R.layout.view_only_integral_exchange, null);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // 关闭
        ImageView imgClose = (ImageView) popupView.findViewById(R.id.integral_exchange_img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Hides the divider line and the row that belong to the clinic id.
        popupView.findViewById(R.id.integral_exchange_line_clinic).setVisibility(View.GONE); // 科室
        RelativeLayout rlClinic = (RelativeLayout) popupView.findViewById(R.id.integral_exchange_rl_clinic);
        rlClinic.setVisibility(View.GONE);
        // 商品名称
        TextView tvGoodsName = (TextView) popupView.findViewById(R.id.integral_exchange_tv_goods_name);
        tvGoodsName.setText(this.goodsName);

        // 兑换积分
        TextView tvOrderAmount = (TextView) popupView.findViewById(R.id.integral_exchange_tv_order_amount);
        // Shows the points cost followed by "积分".
        tvOrderAmount.setText(costScore + "积分");

        // 确认兑换
        TextView tvConfirmationPreview = (TextView) popupView.findViewById(R.id.integral_exchange_tv_confirmation_exchange);
        // The confirm click lands in the activity's onClick under
        // integral_exchange_tv_confirmation_exchange, which calls submitOrder.
        tvConfirmationPreview.setOnClickListener(this);

        // 设置弹出框样式
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(popupView);
    }

}
