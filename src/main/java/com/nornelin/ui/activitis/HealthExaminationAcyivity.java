/*
 * Builds a landing screen for one examination type, passed in as type_id and type_name extras. It
 * shows a banner carousel, a horizontal row of selection categories and a vertical list of popular
 * activities. initViews reads the extras and creates the lists and adapters. Both initListener and
 * initData use those adapters, so initViews has to run first. initListener attaches the adapters
 * and starts three independent POST requests whose callbacks fill the lists. initData wires taps
 * to ActivitiesListActivity, ActivityDetailActivity or WebViewActivity, and shows a compact title
 * bar once the page has scrolled past 120dp.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.adapters.ActivityBannerAdapter;
import com.nornelin.adapters.HealthExaminationPopularActivityAdapter;
import com.nornelin.adapters.HealthExaminationSelectionAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ActivityHotInfo;
import com.nornelin.bean.BannerInfo;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.SelectedSetMealInfo;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.nornelin.ui.widget.banner.OnBannerItemClickListener;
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
 * The OnItemTouchListener part serves taps on the popular list; the load-more callback has an
 * empty body.
 */
public class HealthExaminationAcyivity extends BaseActivity implements OnItemTouchListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener {

    @BindView(R.id.health_examination_bannerwrapperview)
    BannerWrapperView bannerWrapperView;

    @BindView(R.id.health_examination_recyclerview_selection)
    RecyclerView recyclerViewSelection;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerviewPopularActivity;

    /**
     * A separate title bar laid over the page, shown or hidden by the scroll listener in initData.
     */
    @BindView(R.id.health_examination_ll_titlebar)
    LinearLayout commonTitlebar;

    @BindView(R.id.health_examination_nestedscrollview)
    NestedScrollView nestedScrollView;

   @BindView(R.id.health_examination_rl_back)
    RelativeLayout rlBack;

    /**
     * The network callbacks fill these lists in place after they were handed to the adapters in
     * initViews, then call notifyDataSetChanged.
     */
    private List<SelectedSetMealInfo> selectionList;
    private List<ActivityHotInfo> popularList;

    private HealthExaminationSelectionAdapter selectionAdapter;
    private HealthExaminationPopularActivityAdapter popularAdapter;
    /**
     * Both stay empty if the intent has no extras. typeId is sent as type_id by the selection and
     * popular requests, and typeName titles the bar.
     */
    private String typeId = "";
    private String typeName = "";

    /**
     * Built from bannerInfos in the same order, so carousel position i matches bannerInfos index i
     * in the banner click listener.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private List<BannerInfo> bannerInfos = new ArrayList<>();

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
    public void onRetry() {

    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_examination;
    }

    @Override
    protected void initViews() {
        selectionList = new ArrayList<>();
        popularList = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            typeId = getIntent().getExtras().getString("type_id","");
            typeName = getIntent().getExtras().getString("type_name","");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSelection.setLayoutManager(layoutManager);
        selectionAdapter = new HealthExaminationSelectionAdapter(this, selectionList);

        recyclerviewPopularActivity.setLayoutManager(new LinearLayoutManager(this));
        popularAdapter = new HealthExaminationPopularActivityAdapter(this, popularList);

        // With nested scrolling off, this list moves with the enclosing NestedScrollView instead
        // of scrolling on its own.
        recyclerviewPopularActivity.setNestedScrollingEnabled(false);
        // Starts hidden; the scroll listener shows it only past the threshold.
        commonTitlebar.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        initTitleBar(typeName);
        recyclerViewSelection.setAdapter(selectionAdapter);
        recyclerviewPopularActivity.setAdapter(popularAdapter);

        // The three requests do not depend on each other, and their callbacks may arrive in any
        // order.
        loadSelectionList();

        loadPopularList();

        loadBanners();
    }

    @Override
    protected void initData() {
        super.initData();
        rlBack.setOnClickListener(this);

        popularAdapter.setItemClickListener(this);

        selectionAdapter.setItemClickListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("cat_id", "" + selectionList.get(position).getCat_id());
                bundle.putString("title",selectionList.get(position).getCat_name());
                openActivity(ActivitiesListActivity.class, bundle);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is 120dp converted to pixels, so it covers the same physical
                // distance on screens of any density.
                if (scrollY >= DensityUtils.dp2px(HealthExaminationAcyivity.this, 120.0F)) {
                    commonTitlebar.setVisibility(View.VISIBLE);
                } else {
                    commonTitlebar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.health_examination_rl_back:
            {
                finish();
                break;
            }
        }
    }

    private void loadSelectionList() {
        Map<String, String> params = new HashMap<>();
        params.put("type_id", typeId);
        params.put("entry_count", "0");

        HttpClient.getInstance(this).post(this, ApiUrls.activityCategoryListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // New items are appended without clearing first, unlike the popular list; a null
                // parse leaves the row as it was.
                List<SelectedSetMealInfo> list = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), SelectedSetMealInfo.class);
                if (list != null) {
                    selectionList.addAll(list);
                    selectionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg, String data) {

                ToastUtils.showLongToast(HealthExaminationAcyivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    private void loadPopularList() {
        // The city is stored as JSON in preferences; with none stored, only a toast is shown and
        // the popular list stays empty.
        if (TextUtils.isEmpty(PreferenceHelper.getCityInfo(this))) {
            ToastUtils.showLongToast(this, "error--未定位");
        } else {
            CitySelectorBean citySelectorBean = JsonUtil.fromJson(PreferenceHelper.getCityInfo(this), CitySelectorBean.class);

                Map<String, String> params = new HashMap<>();
                params.put("type_id", typeId);
                // onLoadMore does nothing, so this single request is all that ever fills the
                // popular list.
                params.put("page", "0");
                params.put("entry_count", "999");
                params.put("region_id", citySelectorBean.getId() + "");

                HttpClient.getInstance(this).post(this, ApiUrls.activityHotListUrl, params, new UploadCallback() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        List<ActivityHotInfo> list = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ActivityHotInfo.class);
                        if (list != null) {
                            // Clearing before adding replaces the old entries; the adapter is
                            // notified even when parsing gave null.
                            popularList.clear();
                            popularList.addAll(list);
                        }
                        popularAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg, String data) {

                        ToastUtils.showLongToast(HealthExaminationAcyivity.this, msg);
                    }

                    @Override
                    public void onProgress(long current, long total) {

                    }
                });

        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + popularList.get(position).getId());
        openActivity(ActivityDetailActivity.class, bundle);
    }

    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        params.put("position_id", "102");

        HttpClient.getInstance(this).post(this, ApiUrls.advertiseListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The field is replaced here, and the click listener below reads it at tap time,
                // so taps always index the latest list.
                bannerInfos = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), BannerInfo.class);
                // With no banners the view is left as it is; only a failed request hides it.
                if (bannerInfos.size() > 0) {
                    bannerWrapperView.setShowIndicators(false);
                    bannerWrapperView.setOnItemClickListener(new OnBannerItemClickListener() {
                        @Override
                        public void onBannerItemClick(Object o, int i) {
                            Intent intent = new Intent(HealthExaminationAcyivity.this, WebViewActivity.class);
                            intent.putExtra("url", bannerInfos.get(i).getLink_url());
                            intent.putExtra("name", bannerInfos.get(i).getTitle());
                            intent.putExtra("loadType", 1);
                            startActivity(intent);
                        }
                    });

                    for (int i = 0; i < bannerInfos.size(); i++) {
                        // Each image URL is imageBaseUrl, a slash, then image_url, so an image_url
                        // of "a.jpg" becomes "<imageBaseUrl>/a.jpg".
                        bannerUrls.add(AppConfig.imageBaseUrl + "/" + bannerInfos.get(i).getImage_url());
                    }
                    bannerWrapperView.setDataAdapter(bannerUrls, new ActivityBannerAdapter());
                }


            }

            @Override
            public void onError(int code, String msg, String data) {
                // On a failed request the whole banner area is hidden rather than left empty.
                bannerWrapperView.setVisibility(View.GONE);

            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

}
