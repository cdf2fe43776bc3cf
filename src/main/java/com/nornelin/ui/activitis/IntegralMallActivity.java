/*
 * Shows the points mall: a banner carousel with its own dot indicators, the user's avatar, name
 * and points, and a two-column grid of goods paged ten at a time. initViews builds the grid
 * adapter and registers for events, initListener starts the goods, user and banner loading, and
 * initData wires the clicks and the scroll listener. Scrolling to the bottom of the
 * NestedScrollView asks for the next page, guarded by isLoading and hasMore, and scrolling past
 * 120dp shows the compact title bar. AuthEvent messages refresh either the points or the whole
 * user block, and onDestroy unregisters from the event bus.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.GoodsListAdapter;
import com.nornelin.adapters.IntegralMallBannerAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.BannerInfo;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.GoodsListItemInfo;
import com.nornelin.callback.IndexListener;
import com.nornelin.callback.OnItemClickListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.event.AuthEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.MyGridView;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.nornelin.ui.widget.banner.OnBannerItemClickListener;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.ImageUtils;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralMallActivity extends BaseActivity implements OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.tv_detaial_back)
    ImageView back;
    @BindView(R.id.integral_mall_gridview)
    MyGridView gridview;
    @BindView(R.id.integral_mall_bannerwrapperview)
    BannerWrapperView bannerWrapperView;
    @BindView(R.id.integral_mall_tv_no_data)
    TextView tvNoData;
    @BindView(R.id.integral_mall_simpledraweeview_head)
    SimpleDraweeView simpleDraweeViewHead;
    @BindView(R.id.integral_mall_tv_name)
    TextView tvName;
    @BindView(R.id.integral_mall_tv_integral)
    TextView tvIntegral;
    @BindView(R.id.integral_mall_tv_exchange_record)
    TextView tvExchangeRecord;
    @BindView(R.id.integral_mall_ll_indicators)
    LinearLayout llIndicators;
    @BindView(R.id.integral_mall_nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.integral_mall_ll_titlebar)
    LinearLayout commonTitlebar;

    /**
     * Shared by reference with goodsAdapter, so loaded pages are appended in place.
     */
    private List<GoodsListItemInfo> goodsList;
    private GoodsListAdapter goodsAdapter;

    /**
     * Zero-based page index; loadGoods sets or raises it according to loadType.
     */
    private int page = 0;

    private final int refreshType = 1;
    private final int loadMoreType = 2;
    /**
     * Starts as refresh, and the scroll listener switches it to load-more; nothing shown sets it
     * back, so every request after the first is a load-more.
     */
    private int loadType = refreshType;
    private boolean hasMore = true;
    /**
     * Set before a scroll-triggered request and cleared in both callbacks, so repeated scroll
     * events at the bottom send only one request at a time.
     */
    private boolean isLoading = false;
    /**
     * Holds one dot per banner; the dots are built only when there are at least two banners.
     */
    private ImageView[] indicators;
    /**
     * Each entry is the image base url, a slash and one banner's image path.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private List<BannerInfo> bannerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initViews() {
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsListAdapter(this, goodsList);
        gridview.setNumColumns(2);
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // AuthEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        initTitleBar(getResources().getString(R.string.integral_mall));
        // loadType is still refresh here, so this first call requests page 0.
        loadGoods();
        gridview.setAdapter(goodsAdapter);
        tvExchangeRecord.setText(getResources().getString(R.string.exchange_record));
        refreshUserInfo();
        loadBanners();
    }

    @Override
    protected void initData() {
        back.setOnClickListener(this);
        tvExchangeRecord.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvIntegral.setOnClickListener(this);
        goodsAdapter.setGoodsClickListener(this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the visible height plus the scroll offset equals the
                // child's height. For example, an 1800px child in a 1000px view reaches it at
                // scrollY 800. Only exact equality counts.
                if (v.getHeight() + v.getScrollY() == nestedScrollView.getChildAt(0).getHeight()) {
                    if (hasMore && !isLoading) {
                        isLoading = true;
                        loadType = loadMoreType;
                        loadGoods();
                    }
                }

                // The compact title bar shows once the view has scrolled at least 120dp and hides
                // again above that.
                if (scrollY >= DensityUtils.dpToPx(IntegralMallActivity.this, 120.0F)) {
                    commonTitlebar.setVisibility(View.VISIBLE);
                } else {
                    commonTitlebar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_detaial_back:
                finish();
                break;
            case R.id.integral_mall_tv_exchange_record:
                // Without an online status the record button opens login instead.
                if (PreferenceHelper.isOnlineStatus(IntegralMallActivity.this)) {
                    openActivity(ExchangeRecordActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.integral_mall_tv_name:
                if (!PreferenceHelper.isOnlineStatus(IntegralMallActivity.this)) {
                    // loginType is set to 2 only when login starts from the name; the
                    // exchange-record path leaves it as it is.
                    UserLocation.loginType = 2;
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // Both detail screens receive goodsId in the bundle: type_id 1 opens the goods detail, and
        // any other value opens the coupon detail.
        bundle.putInt("goodsId", goodsList.get(position).getId());
        // 判断兑换方式
        if (goodsList.get(position).getType_id() == Integer.parseInt("1")) {
            //兑换商品
            openActivity(IntegralMallGoodsDetailsActivity.class, bundle);
        } else {
            //兑换优惠券
            openActivity(CouponsdetailsActivity.class, bundle);
        }
    }

    private void refreshUserInfo() {
        // Online, the avatar and name come from UserLocation and the points from preferences.
        // Offline, the avatar is blank, the name shows a login/register prompt and the points show
        // 0.
        if (PreferenceHelper.isOnlineStatus(IntegralMallActivity.this)) {
            //头像
            ImageUtils.loadImage(simpleDraweeViewHead, UserLocation.headUrl);
            tvName.setText(UserLocation.nickName);
            tvIntegral.setText(PreferenceHelper.getScore(this) + "");
        } else {
            Uri uri = Uri.parse("");
            simpleDraweeViewHead.setImageURI(uri);
            tvName.setText("登录/注册");
            tvIntegral.setText("0");
        }
    }

    private void loadGoods() {
        // Without a stored city no request is made and a toast is shown; page and loadType are
        // left as they were.
        if (TextUtils.isEmpty(PreferenceHelper.getCityInfo(this))) {
            ToastUtils.showLongToast(this, "未定位，无法获取数据");
            return;
        }

        // Example: the first call sends page 0, and each later bottom-of-scroll sends 1, 2, 3 and
        // so on.
        if (refreshType == loadType) {
            this.page = 0;
        } else {
            this.page++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("entry_count", "" + 10);
        // The stored city info is parsed from JSON into CitySelectorBean, and only its id is sent.
        params.put("city_id", "" + (JsonUtil.fromJson(PreferenceHelper.getCityInfo(this), CitySelectorBean.class)).getId());

        HttpClient.getInstance(this).post(this, ApiUrls.scoreMallHotListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // Cleared first so that the next page may be requested once this one has arrived.
                isLoading = false;
                List<GoodsListItemInfo> goods = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), GoodsListItemInfo.class);
                // Because && binds tighter than ||, page 0 enters this branch even when it is
                // empty.
                if (goods != null && goods.size() != 0 || page == 0) {//有数据
                    // A page of fewer than 10 stops paging and shows the no-data text; a full page
                    // of 10 keeps paging on and hides it.
                    if (goods.size() < 10) {
                        hasMore = false;
                        //显示没有数据
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        hasMore = true;
                        tvNoData.setVisibility(View.GONE);
                    }
                    // Pages are only appended here; goodsList is never cleared in this class.
                    goodsList.addAll(goods);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    //请求当前页无数据
                    hasMore = false;
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Any error stops further paging and releases the loading guard; codes 1 and 2
                // also show the no-data text. The page number is not rolled back.
                hasMore = false;
                isLoading = false;
                if (code == 1 || code == 2) {
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * 加载banner
     */
    private void loadBanners() {
        Map<String, String> params = new HashMap<String, String>();
        // Asks for the banner list of the advertising position given by position_id.
        params.put("position_id", "110");
        HttpClient.getInstance(this).post(this, ApiUrls.advertiseListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                bannerList = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), BannerInfo.class);
                // An empty list leaves the banner without an adapter, click listener or
                // indicators.
                if (bannerList.size() > 0) {
                    // The widget's own indicators are turned off because this screen draws its
                    // dots in llIndicators.
                    bannerWrapperView.setShowIndicators(false);
                    bannerWrapperView.setOnItemClickListener(new OnBannerItemClickListener() {
                        @Override
                        public void onBannerItemClick(Object value, int position) {
                            // Only link_type 0 opens a web view, with the banner's url and title
                            // and loadType extra 1; taps on other link types do nothing.
                            if (bannerList.get(position).getLink_type() == 0) {
                                Intent intent = new Intent(IntegralMallActivity.this, WebViewActivity.class);
                                intent.putExtra("url", bannerList.get(position).getLink_url());
                                intent.putExtra("name", bannerList.get(position).getTitle());
                                intent.putExtra("loadType", 1);
                                startActivity(intent);
                            }
                        }
                    });
                    for (int i = 0; i < bannerList.size(); i++) {
                        // The url list is appended to and never reset in this class.
                        bannerUrls.add(AppConfig.imageBaseUrl + "/" + bannerList.get(i).getImage_url());
                    }
                    bannerWrapperView.setDataAdapter(bannerUrls, new IntegralMallBannerAdapter());

                    // A single banner gets no dots; two or more get one dot each.
                    if (bannerList.size() > 1) {
                        llIndicators.setVisibility(View.VISIBLE);
                        //创建指示点
                        createIndicators();
                    } else {
                        llIndicators.setVisibility(View.GONE);
                    }
                    //跟随banner滚动而滚动
                    bannerWrapperView.setBannerCurrentPositionListener(new IndexListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            // The index is shifted down by one before a dot is chosen, so index 1
                            // lights the first dot.
                            selectIndicator(index - 1);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                //处理错误信息
                bannerWrapperView.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AuthEvent msg) {
        // Code 2500 updates only the points text from preferences, 2501 reloads the avatar, name
        // and points, and any other code is ignored.
        if (msg.getCode() == 2500) {
            tvIntegral.setText(PreferenceHelper.getScore(this) + "");
        } else if (msg.getCode() == 2501) {
            refreshUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViews, so no AuthEvent reaches the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 创建引导点
     */
    private void createIndicators() {
        // One dot per banner; the first starts with the selected drawable and the rest with the
        // normal one.
        indicators = new ImageView[bannerList.size()];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(this);
            // These 11x4 dp params are replaced when addView below is given linearParams, so each
            // dot is sized by wrap_content with 4dp side margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(this, 11.0F), DensityUtils.dpToPx(this, 4.0F));
            imageView.setLayoutParams(params);
            indicators[i] = imageView;
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.integral_mall_indicators_selected);
            } else {
                indicators[i].setBackgroundResource(R.drawable.integral_mall_indicators_normal);
            }
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.leftMargin = DensityUtils.dpToPx(this, 4.0F);
            linearParams.rightMargin = DensityUtils.dpToPx(this, 4.0F);
            llIndicators.addView(imageView, linearParams);
        }

    }

    /**
     * 选中引导点
     */
    private void selectIndicator(int selectPosition) {
        // Only the dot at selectPosition gets the selected drawable; a position outside the array
        // leaves every dot normal.
        for (int i = 0; i < indicators.length; i++) {
            if (i == selectPosition) {
                indicators[i]
                        .setBackgroundResource(R.drawable.integral_mall_indicators_selected);
            } else {
                indicators[i]
                        .setBackgroundResource(R.drawable.integral_mall_indicators_normal);
            }
        }
    }

    /**
     * Empty hooks required by BaseActivity; this screen supplies no retry action, loading view,
     * title text or page state.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public View getLoadingView() {
        return null;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    public int getPageState() {
        return 0;
    }

    /**
     * Load-more on this screen is driven by the scroll listener in initData; this callback does
     * nothing.
     */
    @Override
    public void onLoadMore() {

    }

}
