/*
 * Shows the public-benefit activity screen: a header with totals of donated points and exchanged
 * fund, a marquee of recent donation records, an advert banner and a list of activities.
 * initListener fires three independent POST requests, and each callback fills its own part of the
 * screen, so they may finish in any order. Tapping a list row opens the detail screen with that
 * row's id. A RefreshListEvent with code 1300 clears the list and repeats the list and donation
 * requests. The activity registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ActivityBannerAdapter;
import com.nornelin.adapters.PublicBenefitActivitiesAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.BannerInfo;
import com.nornelin.bean.DonationRecordInfo;
import com.nornelin.bean.PublicBenefitAcitivtyInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.event.RefreshListEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.UPMarqueeView;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.nornelin.ui.widget.banner.OnBannerItemClickListener;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公益活动界面
 */

public class PublicBenefitActivitiesActivity extends BaseActivity implements OnItemTouchListener {
    @BindView(R.id.public_benefit_activities_upmarqueeview)
    UPMarqueeView upMarqueeView;
    @BindView(R.id.public_benefit_activities_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.public_benefit_activities_ll_titlebar)
    LinearLayout llTitlebar;
    @BindView(R.id.public_benefit_activities_nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.public_benefit_activities_tv_donation_integral)
    TextView tvDonationIntegral;
    @BindView(R.id.public_benefit_activities_tv_exchange_fund)
    TextView tvExchangeFund;
    @BindView(R.id.public_benefit_activities_simpledraweeview_top_bg)
    ImageView simpleDraweeViewTopBg;
    @BindView(R.id.public_benefit_activities_bannerwrapperview)
    BannerWrapperView bannerWrapperView;
    @BindView(R.id.public_benefit_activities_rl_back)
    RelativeLayout rlBack;
    /**
     * Marquee rows rebuilt by buildMarqueeViews; each row holds up to two donation records.
     */
    List<View> marqueeViews = new ArrayList<>();
    private PublicBenefitActivitiesAdapter adapter;
    /**
     * Starts as an empty object so the field is never null before the first list response replaces
     * it.
     */
    private PublicBenefitAcitivtyInfo activityInfo = new PublicBenefitAcitivtyInfo();
    /**
     * The same list object is handed to the adapter when it is built, so it is changed in place
     * with addAll and clear rather than replaced.
     */
    private List<PublicBenefitAcitivtyInfo.ActivityList> activityList;
    private List<DonationRecordInfo> donationRecords;
    private String typeId = "";
    private String typeName = "";
    private int page = 0;
    /**
     * Full image URLs built from banners in the same order, so a banner click position lines up
     * with both lists.
     */
    private List<String> bannerImageUrls = new ArrayList<>();
    private List<BannerInfo> banners = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_benefit_activities;
    }

    @Override
    protected void initViews() {
        // Extras are optional; without them typeId and the title text stay empty.
        if (getIntent().getExtras() != null) {
            typeId = getIntent().getExtras().getString("typeId", "");
            typeName = getIntent().getExtras().getString("typeName", "");
        }
        activityList = new ArrayList<>();
        donationRecords = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initData calls setListener on it.
        adapter = new PublicBenefitActivitiesAdapter(this, activityList);
        // The enclosing NestedScrollView does the scrolling, so the list moves together with the
        // header and marquee.
        recyclerview.setNestedScrollingEnabled(false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The three requests run independently; the adapter is attached right after, and rows
        // appear once updateHeader adds them.
        loadActivityList();
        loadDonationRecords();
        loadBanners();
        recyclerview.setAdapter(adapter);
        initTitleBar(typeName);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setListener(this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The floating title bar appears once the page has scrolled 120dp, converted to
                // pixels. At a density of 3 that is 360px, so scrollY 359 hides the bar and 360
                // shows it.
                if (scrollY >= DensityUtils.dpToPx(PublicBenefitActivitiesActivity.this, 120f)) {
                    llTitlebar.setVisibility(View.VISIBLE);
                } else {
                    llTitlebar.setVisibility(View.GONE);
                }
            }
        });

        // The back area's clicks go to onClick, which finishes the screen.
        rlBack.setOnClickListener(this);
    }

    /**
     * Packs records two per marquee row. For five records i takes 0, 2 and 4, giving three rows,
     * and the last row hides its second slot because index 5 does not exist. An empty list leaves
     * marqueeViews empty.
     */
    private void buildMarqueeViews(List<DonationRecordInfo> list) {
        marqueeViews.clear();
        for (int i = 0; i < list.size(); i += 2) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.item_public_benefit_activities_upmarqueeview, null);
            TextView tvFirst = (TextView) view.findViewById(R.id.public_benefit_activities_upmarqueeview_tv_first);
            TextView tvSecond = (TextView) view.findViewById(R.id.public_benefit_activities_upmarqueeview_tv_second);
            RelativeLayout rlSecond = (RelativeLayout) view.findViewById(R.id.public_benefit_activities_upmarqueeview_rl_second);
            TextView tvFirstName = (TextView) view.findViewById(R.id.public_benefit_activities_upmarqueeview_tv_first_activity_name);
            TextView tvSecondName = (TextView) view.findViewById(R.id.public_benefit_activities_upmarqueeview_tv_second_activity_name);
            tvFirst.setText("“" + list.get(i).getUser_name() + "”捐赠" + list.get(i).getSorce_num() + "积分");
            tvFirstName.setText(list.get(i).getActivity_name());

            // With an odd-sized list, only the final row takes this else branch and shows a single
            // record.
            if (list.size() > i + 1) {
                tvSecond.setText("“" + list.get(i + 1).getUser_name() + "”捐赠" + list.get(i + 1)
                        .getSorce_num() + "积分");
                tvSecondName.setText(list.get(i + 1).getActivity_name());
            } else {
                rlSecond.setVisibility(View.GONE);
            }

            marqueeViews.add(view);
        }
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.public_benefit_activities_rl_back) {
            finish();
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * position indexes activityList, the list the adapter displays, so the id sent is that of the
     * tapped row.
     */
    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityList.get(position).getId());
        openActivity(PublicBenefitActivitieDetailsActivity.class, bundle);
    }

    /**
     * Asks for 10 entries of the current page and hands the parsed response to updateHeader.
     */
    private void loadActivityList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("entry_count", "10");
        HttpClient.getInstance(this).post(this, ApiUrls.publicServiceListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // Replaces activityInfo wholesale, so the header totals always reflect the latest
                // response.
                activityInfo = JsonUtil.fromJson(data, PublicBenefitAcitivtyInfo.class);
                updateHeader();
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(PublicBenefitActivitiesActivity.this, msg);
            }
        });
    }

    /**
     * Writes the two totals into the header and appends the response's activities to the shared
     * list. The patterns, in DecimalFormat notation, group thousands with no decimals for points
     * and two decimals for the fund, so 12345 and 1234.5 would read 12,345 and 1,234.50. The
     * refresh handler clears activityList before reloading because this method appends rather than
     * replaces.
     */
    private void updateHeader() {
        // 捐献积分
        tvDonationIntegral.setText(DensityUtils.formatNumber((double) activityInfo.getAccumulate(), "#,##0"));
        // 兑换基金
        tvExchangeFund.setText(DensityUtils.formatNumber((double) activityInfo.getAccumulate_money(), "#,##0.00"));
        // A null or empty list keeps the current rows and skips the redraw.
        if (activityInfo.getList() != null && activityInfo.getList().size() > 0) {
            activityList.addAll(activityInfo.getList());
            adapter.notifyDataSetChanged();
        }
    }

    private void loadDonationRecords() {
        Map<String, String> params = new HashMap<>();
        params.put("entry_count", "10");
        HttpClient.getInstance(this).post(this, ApiUrls.publicServiceDonateRecordUrl, params, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(PublicBenefitActivitiesActivity.this, msg);
            }

            @Override
            public void onSuccess(String msg, String data) {
                // The records list is replaced by the parsed "list" field, and the marquee rows
                // are rebuilt from it.
                donationRecords.clear();
                donationRecords = JsonUtil
                        .fromJsonList(JsonUtil.getJsonValue(data, "list"), DonationRecordInfo.class);

                buildMarqueeViews(donationRecords);
                // Clearing the marquee first keeps rows from a previous load out of the new set.
                upMarqueeView.removeAllViews();
                upMarqueeView.setViews(marqueeViews);
            }
        });
    }

    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        // The position_id value is fixed for this screen.
        params.put("position_id", "109");
        HttpClient.getInstance(this).post(this, ApiUrls.advertiseListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                banners = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), BannerInfo.class);
                // With no banners the view stays as laid out; only a request error hides it.
                if (banners.size() > 0) {
                    bannerWrapperView.setShowIndicators(false);
                    bannerWrapperView.setOnItemClickListener(new OnBannerItemClickListener() {
                        @Override
                        public void onBannerItemClick(Object source, int position) {
                            // Only banners with link_type 0 open a web page; a tap on any other
                            // type does nothing.
                            if (banners.get(position).getLink_type() == 0) {
                                Intent intent = new Intent(PublicBenefitActivitiesActivity.this,
                                        WebViewActivity.class);
                                intent.putExtra("url", banners.get(position).getLink_url());
                                intent.putExtra("name", banners.get(position).getTitle());
                                intent.putExtra("loadType", 1);
                                startActivity(intent);
                            }
                        }
                    });
                    for (int i = 0; i < banners.size(); i++) {
                        // Each image path is joined to the configured base URL with a slash.
                        bannerImageUrls.add(AppConfig.imageBaseUrl + "/" + banners.get(i).getImage_url());
                    }
                    bannerWrapperView.setDataAdapter(bannerImageUrls, new ActivityBannerAdapter());
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(int code, String msg, String data) {
                // A failed request removes the whole banner area from the layout.
                bannerWrapperView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Delivered on the main thread, so the list and adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshListEvent event) {
        // Only code 1300 triggers the reload, and banners are not fetched again.
        if (event.getCode() == 1300) {
            Log.i("znh", "刷新数据");
            // Clearing first matters because updateHeader appends; without it, the reload would
            // repeat every row.
            activityList.clear();
            adapter.notifyDataSetChanged();
            loadActivityList();
            loadDonationRecords();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so the bus keeps no reference to the destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
