/*
 * Shows one points-mall coupon, lets the user filter and pick a clinic, and places a points-only
 * or points-plus-cash exchange order. loadGoodsDetails fetches the goods for the stored city, and
 * showGoodsDetails fills the views, the region list, the clinic list and the banner. Tapping
 * redeem runs a chain of requests in order: checkPurchaseLimit, then checkIntegralAndExchange,
 * then either the zero-price confirmation dialog or submitOrder directly. The region dialog and
 * the clinic taps share clinicList, clinicPosition and selectedPosition, which decide which clinic
 * the order is sent for.
 */
package com.nornelin.ui.activitis;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.CouponsSelectRegionsAdapter;
import com.nornelin.adapters.CouponsdetailsClinicAdapter;
import com.nornelin.adapters.GiftBannerAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.IntegralMallGoodsDetailsInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.event.AuthEvent;
import com.nornelin.event.StartupEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class CouponsdetailsActivity extends BaseActivity {
    @BindView(R.id.coupons_details_bannerwrapperview)
    BannerWrapperView bannerWrapperView;//商品图片轮播
    @BindView(R.id.coupons_details_RecyclerView)
    RecyclerView recyclerView;//门店列表
    @BindView(R.id.coupons_details_web_view)
    WebView webView;//web
    @BindView(R.id.coupons_details_tv_redeem_now)
    TextView tvRedeemNow;//立即兑换
    @BindView(R.id.coupons_details_ll_select_regions)
    LinearLayout llSelectRegions;//选择区域
    @BindView(R.id.coupons_details_tv_name)
    TextView tvName;//商品名称
    @BindView(R.id.coupons_details_tv_total_integral)
    TextView tvTotalIntegral;//总积分
    @BindView(R.id.coupons_details_tv_real_payment)
    TextView tvRealPayment;//实付款
    @BindView(R.id.coupons_details_tv_market_price)
    TextView tvMarketPrice;//市场价
    @BindView(R.id.coupons_details_tv_bottom_total_integral)
    TextView tvBottomTotalIntegral;//底部总积分
    @BindView(R.id.coupons_details_tv_bottom_real_payment)
    TextView tvBottomRealPayment;//底部 实付款
    @BindView(R.id.coupons_details_tv_bottom_sum)
    TextView tvBottomSum;//底部  合计：
    @BindView(R.id.coupons_details_tv_bottom_yuan)
    TextView tvBottomYuan;//底部 元
    @BindView(R.id.coupons_details_tv_save_money)
    TextView tvSaveMoney;//省钱类型的优惠券消减金额
    @BindView(R.id.coupons_details_tv_effective_time)
    TextView tvEffectiveTime;//有效期限
    @BindView(R.id.coupons_details_tv_note)
    TextView tvNote;//温馨提示
    @BindView(R.id.coupons_details_tv_regions)
    TextView tvRegions;//区域
    /**
     * Options for the region dialog. Index 0 is always the synthetic "全部区域" entry with id "-1",
     * added in showGoodsDetails ahead of the server regions.
     */
    private List<IntegralMallGoodsDetailsInfo.RegionList> regionList;
    /**
     * Clinics currently listed under the chosen region. After initViews creates it, it is only
     * refilled in place with clear and addAll, then the adapter is told to refresh.
     */
    private List<IntegralMallGoodsDetailsInfo.ClinicList> clinicList;
    private CouponsdetailsClinicAdapter clinicAdapter;
    /**
     * Null until the detail request succeeds. The dialogs, the points check and submitOrder all
     * read prices, names and clinics from it.
     */
    private IntegralMallGoodsDetailsInfo goodsDetails;//商品详情
    /**
     * Stays 0 when the intent has no extras or no "goodsId" key. It is sent as ex_good_id and as
     * exchange_id.
     */
    private int goodsId;//商品id
    /**
     * Index in clinicList of the clinic the order is placed for. A value of -1 means none, and
     * checkIntegralAndExchange stops there with a toast.
     */
    private int clinicPosition = -1;//门店
    /**
     * Index whose hasSelected flag is currently set, so that flag can be cleared when another row
     * is chosen. Every assignment in this class sets it to the same value as clinicPosition.
     */
    private int selectedPosition = -1;
    /**
     * Banner image URLs, each built as AppConfig.imageBaseUrl + "/" + one entry of the goods'
     * images_list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private String extraText = "";
    /**
     * Gates the region dialog. It becomes true only after showGoodsDetails has filled both lists,
     * and false again when the detail request fails.
     */
    private boolean regionsReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons_details;
    }

    @Override
    protected void initViews() {
        clinicList = new ArrayList<>();
        //配置WebView
        WebSettings webSettings = webView.getSettings();
        // Lets scripts inside the goods description HTML run. The next setting allows those
        // scripts to open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setUseWideViewPort(true);
        //最后这两句适配手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        //拿到id
        if (getIntent().getExtras() != null) {
            // If the extras lack "goodsId", the default 0 is kept.
            goodsId = getIntent().getExtras().getInt("goodsId", 0);
        }
        regionList = new ArrayList<>();
        clinicAdapter = new CouponsdetailsClinicAdapter(this, clinicList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(clinicAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.coupons_details));
        //获取网络数据
        loadGoodsDetails();
        //WebView点击继续加载
        webView.setWebViewClient(new WebViewClient() {
            // Each link tapped in the description opens in this same WebView, and returning true
            // marks the navigation as handled. Pages therefore build up history that onKeyDown
            // walks back through.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate fails validation instead of
                // proceeding.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both clicks arrive in this activity's onClick switch.
        tvRedeemNow.setOnClickListener(this);
        llSelectRegions.setOnClickListener(this);
        clinicAdapter.setClickListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View view, int position) {
                // Tapping the row that is already selected changes nothing, so the refresh is
                // skipped.
                if (selectedPosition == position) {//控制再次点击
                    return;
                }
                clinicPosition = position;
                // The old row's flag is cleared first. A value of -1 means no row was selected,
                // for example after picking a region that has no clinics.
                if (selectedPosition != -1) {
                    clinicList.get(selectedPosition).setHasSelected(false);//别的店不选中
                }
                clinicList.get(position).setHasSelected(true);//选中将其改变
                selectedPosition = position;
                // A full refresh redraws both the previously selected row and the new one.
                clinicAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.coupons_details_ll_select_regions://区域
                // Taps are ignored until details are loaded, because the dialog reads regionList
                // and goodsDetails.
                if (regionsReady) {
                    showRegionDialog();
                }
                break;
            case R.id.coupons_details_tv_redeem_now://兑换
                // Logged-out users are sent to login. Logged-in users start the purchase-limit,
                // points and order chain.
                if (PreferenceHelper.isOnlineStatus(this)) {
                    checkPurchaseLimit();
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            // This id is the confirm button inside the zero-price exchange dialog, which closes
            // itself and then passes the click on to this activity.
            case R.id.integral_exchange_tv_confirmation_exchange://确定兑换
                submitOrder();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the WebView's page history. Only when there is none left
        // does it finish the activity, and super.onKeyDown still runs after that.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //分类商品详情网络请求
    private void loadGoodsDetails() {
        // Without stored city info no request is made, so the page stays empty and regionsReady
        // stays false.
        if (TextUtils.isEmpty(PreferenceHelper.getCityInfo(this))) {
            ToastUtils.showLongToast(this, "error--未定位");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ex_good_id", goodsId + "");
        // The city id comes from the stored city JSON, parsed as a CitySelectorBean.
        params.put("city_id", JsonUtil.fromJson(PreferenceHelper.getCityInfo(this), CitySelectorBean.class).getId() + "");
        HttpClient.getInstance(this).post(this, ApiUrls.scoreMallGoodsDetailUrl, params,
                new UploadCallback() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        goodsDetails = JsonUtil.fromJson(data, IntegralMallGoodsDetailsInfo.class);
                        showGoodsDetails(goodsDetails);
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        // Keeps the region selector disabled after a failed load.
                        regionsReady = false;
                        ToastUtils.showLongToast(CouponsdetailsActivity.this, msg);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                    }
                });
    }

    //将数据加载进控件
    private void showGoodsDetails(final IntegralMallGoodsDetailsInfo goodsDetails) {
        tvName.setText(goodsDetails.getName());
        tvTotalIntegral.setText(goodsDetails.getCost_score() + "");
        tvRealPayment.setText(DensityUtils.formatNumber(goodsDetails.getCost_price(), "#0.00"));
        tvMarketPrice.setText("市场价：¥" + DensityUtils.formatNumber(goodsDetails.getMarket_price(), "#0.00"));
        tvBottomTotalIntegral.setText(goodsDetails.getCost_score() + "");
        // With a zero cash price, the bottom bar hides the amount, the "合计：" label and the
        // currency suffix, leaving only the points total.
        if (goodsDetails.getCost_price() == 0) {
            tvBottomRealPayment.setVisibility(View.GONE);
            tvBottomSum.setVisibility(View.GONE);
            tvBottomYuan.setVisibility(View.GONE);
        } else {
            tvBottomRealPayment.setText(DensityUtils.formatNumber(goodsDetails.getCost_price(), "#0.00"));
        }
        tvSaveMoney.setText("(已省" + DensityUtils.formatNumber(goodsDetails.getSavings(), "#0.00") + "元)");
        // The description HTML is loaded with no base URL, so relative links in it have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, goodsDetails.getDes(), "text/html", "utf-8", null);//加载详情html
        tvEffectiveTime.setText("·" + goodsDetails.getValidity_day());
        tvNote.setText(goodsDetails.getNote());
        // This synthetic first entry's id "-1" is what the region dialog treats as "no filter".
        IntegralMallGoodsDetailsInfo.RegionList regionList1 = new IntegralMallGoodsDetailsInfo.RegionList();
        regionList1.setRegion_id("-1");
        regionList1.setRegion_name("全部区域");
        regionList.add(regionList1);
        regionList.addAll(goodsDetails.getRegion_list());
        // The screen starts with every clinic listed. The first one is preselected so that redeem
        // works without tapping a row.
        clinicList.clear();
        clinicList.addAll(goodsDetails.getClinic_list());
        if (clinicList.size() > 0) {
            clinicList.get(0).setHasSelected(true);
            clinicPosition = 0;
            selectedPosition = 0;
        }
        // Shows the name of index 0, which is always "全部区域" here.
        tvRegions.setText(regionList.get(0).getRegion_name());
        clinicAdapter.notifyDataSetChanged();
        regionsReady = true;
        //加载图片轮播
        for (int i = 0; i < goodsDetails.getImages_list().length; i++) {
            // For example, an entry "a.jpg" becomes imageBaseUrl + "/a.jpg".
            imageUrls.add(AppConfig.imageBaseUrl + "/" + goodsDetails.getImages_list()[i]);
        }
        //图片轮播
        bannerWrapperView.setDataAdapter(imageUrls, new GiftBannerAdapter());
    }

    /**
     * 0元兑换
     */
    private void showExchangeDialog() {
        AlertDialog alertDialog1 = new AlertDialog.Builder(getContext()).create();

        View view = LayoutInflater.from(this).inflate(R.layout.view_only_integral_exchange, null);
        // The view is attached with window.setContentView only after show(), once the dialog has
        // built its own layout, so the inflated view replaces that layout.
        alertDialog1.show();
        // Outside taps do not close it. Only the close icon, the confirm button or back do.
        alertDialog1.setCanceledOnTouchOutside(false);
        ImageView ivClose = view.findViewById(R.id.integral_exchange_img_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
        TextView tvOrganizationName = view.findViewById(R.id.integral_exchange_tv_clinic_name);
        // clinicPosition is never negative here, because checkIntegralAndExchange opens this
        // dialog only after its clinic check passes.
        tvOrganizationName.setText(clinicList.get(clinicPosition).getClinic_name());
        TextView tvGoodsName = view.findViewById(R.id.integral_exchange_tv_goods_name);
        tvGoodsName.setText(goodsDetails.getName());
        TextView tvOrderAmounts = view.findViewById(R.id.integral_exchange_tv_order_amount);
        tvOrderAmounts.setText(goodsDetails.getCost_score() + "积分");
        TextView tvConfirmationExchange = view.findViewById(R.id.integral_exchange_tv_confirmation_exchange);//确定兑换
        tvConfirmationExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the click goes to the activity's onClick, whose
                // case for this id calls submitOrder.
                alertDialog1.dismiss();
                CouponsdetailsActivity.this.onClick(v);
            }
        });

        Window window = alertDialog1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with bottom gravity makes the dialog sit as a sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
    }

    /**
     * 选择区域
     */
    private void showRegionDialog() {
        AlertDialog alertDialog1 = new AlertDialog.Builder(getContext()).create();

        View view = LayoutInflater.from(this).inflate(R.layout.view_select_regions, null);
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(false);
        ImageView ivClose = view.findViewById(R.id.select_regions_img_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
        RecyclerView recyclerRegions = view.findViewById(R.id.select_regions_recyclerview);
        //设置布局管理器
        recyclerRegions.setLayoutManager(new LinearLayoutManager(this));
        // Lists every entry of regionList, including the all-regions entry at index 0.
        CouponsSelectRegionsAdapter adapter = new CouponsSelectRegionsAdapter(this, regionList);
        recyclerRegions.setAdapter(adapter);
        adapter.setClickListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View view, int position) {
                tvRegions.setText(regionList.get(position).getRegion_name());
                // The selected flag lives on the clinic objects themselves, which can reappear in
                // a later filter. It is therefore cleared before the list is emptied.
                if (selectedPosition != -1) {
                    clinicList.get(selectedPosition).setHasSelected(false);
                }
                clinicList.clear();
                selectedPosition = -1;
                clinicPosition = -1;
                // An id of "-1" restores every clinic. Otherwise a clinic is kept only when its
                // region_id string equals the chosen one, so region "3" keeps only clinics whose
                // region_id is "3".
                if (regionList.get(position).getRegion_id().equals("-1")) {
                    //选择全部区域
                    clinicList.addAll(goodsDetails.getClinic_list());
                } else {
                    for (int i = 0; i < goodsDetails.getClinic_list().size(); i++) {
                        if (regionList.get(position).getRegion_id().equals(goodsDetails.getClinic_list().get(i).getRegion_id())) {
                            clinicList.add(goodsDetails.getClinic_list().get(i));
                        }
                    }
                }
                // If the filter leaves no clinics, both positions stay -1 and redeem later reports
                // "未选择诊所".
                if (clinicList.size() > 0) {
                    clinicList.get(0).setHasSelected(true);
                    clinicPosition = 0;
                    selectedPosition = 0;
                }
                clinicAdapter.notifyDataSetChanged();
                alertDialog1.dismiss();
            }
        });
        Window window = alertDialog1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
    }

    /**
     * 检查积分是否足够并兑换
     */
    private void checkIntegralAndExchange() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.totalScoreUrl, params,
                new UploadCallback() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // The balance total_score is parsed as an int and compared with the cost.
                        // For example, 120 points against a cost of 100 passes, while 80 shows
                        // "积分不足".
                        if (Integer.parseInt(JsonUtil.getJsonValue(data, "total_score")) >= goodsDetails.getCost_score()) {
                            if (clinicPosition < 0) {
                                ToastUtils.showLongToast(CouponsdetailsActivity.this, "未选择诊所");
                            } else {
                                // A zero cash price asks for confirmation in a dialog first.
                                // Otherwise the order is submitted at once, and its success path
                                // opens payment.
                                if (goodsDetails.getCost_price() == 0) {
                                    showExchangeDialog();
                                } else {
                                    submitOrder();
                                }
                            }
                        } else {
                            ToastUtils.showLongToast(CouponsdetailsActivity.this, "积分不足");
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        ToastUtils.showLongToast(CouponsdetailsActivity.this, msg);
                        // If the failure left the user logged out, they are sent to login.
                        if (!PreferenceHelper.isOnlineStatus(CouponsdetailsActivity.this)) {
                            openActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onProgress(long current, long total) {
                    }
                });
    }

    //限购
    private void checkPurchaseLimit() {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        params.put("exchange_id", goodsId + "");
        HttpClient.getInstance(this).post(this, ApiUrls.scoreMallIsBuyUrl, params,
                new UploadCallback() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // Only the string "1" means the item was already bought. Any other value,
                        // or a missing key, continues to the points check.
                        if ("1".equals(JsonUtil.getJsonValue(data, "is_buy"))) {
                            ToastUtils.showLongToast(CouponsdetailsActivity.this, "积分商品每件限购一次");
                        } else {
                            checkIntegralAndExchange();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        ToastUtils.showLongToast(CouponsdetailsActivity.this, msg);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                    }
                });
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(this));
        // The address, contact and shipping fields are all sent as "0". The exchange is tied to
        // clinic_id instead.
        params.put("province", "0");
        params.put("city", "0");
        params.put("district", "0");
        params.put("street", "0");
        params.put("address", "0");
        params.put("mobile", "0");
        params.put("consignee", "0");
        params.put("shipping_id", "0");
        // Reached only after the clinic check in checkIntegralAndExchange, directly or through the
        // dialog, so clinicPosition is at least 0.
        params.put("clinic_id", clinicList.get(clinicPosition).getId());
        params.put("is_exchange", "1");
        // goods_list always holds a single entry with amount "1".
        final JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("goods_id", goodsDetails.getGoods_id());//积分商品id
            object.put("amount", "1");
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("goods_list", array);
        // Removes every backslash from the serialized text. For example, org.json writes "/" as
        // "\/", which becomes "/".
        String json = new JSONObject(params).toString().replaceAll("\\\\", "");
        // The whole order travels as one encoded "data" field, posted with postToBase.
        String base64UrlEncode = DensityUtils.encodeData(json);
        Map<String, String> params2 = new HashMap<>();
        params2.put("data", base64UrlEncode);
        HttpClient.getInstance(this).postToBase(this, ApiUrls.orderDoneUrl, params2,
                new UploadCallback() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        //0元兑换
                        if (0f == goodsDetails.getCost_price()) {
                            Bundle jpBundle = new Bundle();
                            // A type_id of 2 gives result type 2, and any other type_id gives 3.
                            if (Integer.parseInt("2") == goodsDetails.getType_id()) {
                                jpBundle.putInt("type", 2);
                            } else {
                                jpBundle.putInt("type", 3);
                            }
                            jpBundle.putString("orderId", JsonUtil.getJsonValue(data, "order_id"));
                            openActivity(ResultActivity.class, jpBundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", JsonUtil.getJsonValue(data, "order_id"));
                            bundle.putString("cost", goodsDetails.getCost_price() + "");
                            bundle.putInt("costScore", goodsDetails.getCost_score());
                            bundle.putString("goodsName", goodsDetails.getName());
                            bundle.putBoolean("isFirstCreat", true);//是否第一次创建
                            bundle.putInt("sourcePayment", 5);
                            // user_score from the response replaces the locally cached score
                            // before the two events are posted and payment opens.
                            PreferenceHelper.setScore(CouponsdetailsActivity.this, Integer.parseInt(JsonUtil.getJsonValue(data, "user_score")));
                            EventBus.getDefault().post(new AuthEvent(2500));
                            EventBus.getDefault().post(new StartupEvent(1503));
                            openActivity(PaymentOrderActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        ToastUtils.showLongToast(CouponsdetailsActivity.this, msg);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                    }
                });
    }

    /**
     * The remaining overrides are empty: no network handling, no retry, no loading view, page
     * state 0 and an empty title.
     */
    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onRetry() {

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
