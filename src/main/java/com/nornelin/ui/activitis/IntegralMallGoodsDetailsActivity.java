/*
 * Shows one points-mall item and starts its redemption. initViews reads the goodsId extra.
 * initListener sets the title, requests the item's details and configures the WebView. initData
 * installs the WebViewClient and the redeem click handler. A successful detail response fills the
 * text views, the HTML description and the banner, and is kept in goodsInfo. A tap on redeem runs
 * a chain of requests: exchangeGoods asks whether the user already bought the item, then
 * checkScoreAndOrder compares the user's total score with the item's cost and, if it is enough,
 * opens the order screen with the item's data.
 */
package com.nornelin.ui.activitis;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.GiftBannerAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.IntegralMallGoodsDetailsInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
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

/**
 * 积分商城商品详情页
 */

public class IntegralMallGoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.goods_details_web_view) WebView webView;
    @BindView(R.id.goods_details_bannerwrapperview) BannerWrapperView bannerWrapperView;
    @BindView(R.id.goods_details_tv_redeem_now) TextView tvRedeemNow;
    @BindView(R.id.goods_details_tv_goods_name) TextView tvGoodsName;
    @BindView(R.id.goods_details_tv_integral) TextView tvIntegral;
    @BindView(R.id.goods_details_tv_market_privce) TextView tvMarketPrivce;
    /**
     * Item id from the launching intent. It stays 0 when the intent has no extras, and it is sent
     * as ex_good_id for details and as exchange_id for the purchase check.
     */
    private int goodsId;
    /**
     * Full image URLs for the banner, built in bindGoodsDetail from the names in the detail
     * response.
     */
    private List<String> goodsImages =new ArrayList<>();
    /**
     * Set only by a successful detail response. checkScoreAndOrder returns early while it is still
     * null.
     */
    private IntegralMallGoodsDetailsInfo goodsInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initViews() {
        if(getIntent().getExtras()!=null){
            // getInt falls back to 0 when the key is absent from the extras.
            goodsId = getIntent().getExtras().getInt("goodsId", 0);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.initTitleBar(getResources().getString(R.string.goods_details));
        loadGoodsDetail();
        // JavaScript is enabled so the item's HTML description can run scripts. Wide viewport plus
        // overview mode scale the page to fit the view's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    protected void initData() {
        super.initData();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView, and returning true tells the WebView the
                // app has handled the URL itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops loading any page whose SSL certificate reports an
                // error.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });
        tvRedeemNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the redeem button is handled here. Other clicks go to the base class first, through
        // super.onClick.
        if (v.getId() == R.id.goods_details_tv_redeem_now) {
            // A logged-out user is sent to the login screen instead of starting the request chain.
            if (PreferenceHelper.isOnlineStatus(this)) {
                exchangeGoods();
            } else {
                openActivity(LoginActivity.class);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Once there is none left, Back finishes the
        // activity.
        if(keyCode== KeyEvent.KEYCODE_BACK&&webView.canGoBack()){//改写物理按键——返回的逻辑
            webView.goBack();
            return true;
        }
        if(keyCode== KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public int getPageState() {
        // This page reports a fixed state of 0, no loading view, an empty tag, and does nothing on
        // retry or network change.
        return 0;
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getPageTag() {
        return "";
    }

    @Override
    public void onNetChanged(NetStateMonitor.NetType netType) {

    }


    /**
     * 加载商品详情
     */
    private void loadGoodsDetail() {
        // Without saved city info the request is skipped, because city_id is taken from the stored
        // city JSON.
        if(TextUtils.isEmpty(PreferenceHelper.getCityInfo(this))){
            ToastUtils.showLongToast(this,"error--未定位");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ex_good_id", goodsId + "");
        // The stored city string is parsed as JSON into CitySelectorBean, and only its id is sent.
        params.put("city_id", JsonUtil.fromJson(PreferenceHelper.getCityInfo(this), CitySelectorBean.class).getId()+"");
        HttpClient.getInstance(this).post(this, ApiUrls.scoreMallGoodsDetailUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The parsed item is also stored in the field, so the score check can read its
                // cost, id, images and price later.
                goodsInfo=JsonUtil.fromJson(data,IntegralMallGoodsDetailsInfo.class);
                bindGoodsDetail(goodsInfo);
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(IntegralMallGoodsDetailsActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * 绑定商品详情数据
     */
    private void bindGoodsDetail(IntegralMallGoodsDetailsInfo goodsInfo) {
        tvGoodsName.setText(goodsInfo.getName());
        // cost_score is joined with "" so setText receives a String, not an int that setText would
        // treat as a resource id.
        tvIntegral.setText(goodsInfo.getCost_score()+"");
        // The market price is formatted by formatDecimal with the pattern #0.00, and a
        // market-price label and ¥ sign are put in front.
        tvMarketPrivce.setText("市场价：¥"+ DensityUtils.formatDecimal(goodsInfo.getMarket_price(),"#0.00"));
        // A null base URL loads the description HTML straight from the string, with about:blank as
        // its base.
        webView.loadDataWithBaseURL(null, goodsInfo.getDes(), "text/html", "utf-8", null);
        // Each image name is appended to AppConfig.imageBaseUrl with a slash in between, so a name
        // "a.jpg" becomes imageBaseUrl + "/a.jpg".
        for (int i=0;i<goodsInfo.getImages_list().length;i++){
            goodsImages.add(AppConfig.imageBaseUrl + "/" + goodsInfo.getImages_list()[i]);
        }
        bannerWrapperView.setDataAdapter(goodsImages, new GiftBannerAdapter());
    }
    /**
     *  判断积分是否足够
     */
    private void checkScoreAndOrder(){
        Map<String, String> params  = new HashMap<>();
        params.put("token",PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.totalScoreUrl,params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                if (goodsInfo == null) {
                    return;
                }
                // total_score arrives as a string and is parsed to int. For example, a total of
                // 500 against a cost of 300 opens the order screen, while 200 against 300 shows
                // the not-enough-points toast.
                if (Integer.parseInt(JsonUtil.getJsonValue(data, "total_score")) >= goodsInfo.getCost_score()){
                    Bundle bundle = new Bundle();
                    bundle.putInt("goods_id",goodsInfo.getGoods_id());
                    bundle.putInt("cost_score",goodsInfo.getCost_score());
                    // Only the first image name is passed, without the base URL, or an empty
                    // string when the item has no images.
                    bundle.putString("image",goodsInfo.getImages_list().length > 0 ? goodsInfo.getImages_list()[0] : "");
                    bundle.putString("goods_name",goodsInfo.getName());
                    bundle.putDouble("market_price",goodsInfo.getMarket_price());
                    openActivity(IntegralMallGoodsOrderActivity.class,bundle);
                }else{
                    ToastUtils.showLongToast(IntegralMallGoodsDetailsActivity.this,"积分不足");
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(IntegralMallGoodsDetailsActivity.this,msg);
                // After an error, the user is sent to login only if the saved state shows them as
                // logged out.
                if(!PreferenceHelper.isOnlineStatus(IntegralMallGoodsDetailsActivity.this)){
                    openActivity(LoginActivity.class);
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });

    }

    /**
     *   兑换商品
     */
    private void exchangeGoods(){
        Map<String,String> params = new HashMap<>();
        params.put("token",PreferenceHelper.getToken(this));
        params.put("exchange_id",goodsId+"");
        HttpClient.getInstance(this).post(this, ApiUrls.scoreMallIsBuyUrl,params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // An is_buy value of "1" ends the chain with the once-per-item toast. Any other
                // value goes on to the score check.
                if("1".equals(JsonUtil.getJsonValue(data,"is_buy"))){
                    ToastUtils.showLongToast(IntegralMallGoodsDetailsActivity.this,"积分商品每件限购一次");

                }else{
                    checkScoreAndOrder();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(IntegralMallGoodsDetailsActivity.this,msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }
}
