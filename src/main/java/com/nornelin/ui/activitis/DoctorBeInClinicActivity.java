/*
 * Shows the expert clinics for one category as a vertical list under a banner carousel, with a
 * title bar that appears once the page is scrolled. initViews reads the category id and name from
 * the intent extras and the region id from the stored city, then creates the adapter around the
 * activity list. initListener needs that adapter and name, so it must run after initViews; it sets
 * the title, attaches the adapter and starts the list request and the banner request, which run
 * independently. initData wires the item click, the scroll-driven title bar and the back button.
 * Tapping an item opens the detail screen for that entry's id.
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
import com.nornelin.adapters.DoctorBeInClinicSelectedAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ActivityListInfo;
import com.nornelin.bean.BannerInfo;
import com.nornelin.bean.CitySelectorBean;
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
 *  医生进驻-专家诊所
 */
public class DoctorBeInClinicActivity extends BaseActivity implements OnItemTouchListener {

    @BindView(R.id.doctor_be_in_clinic_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.doctor_be_in_clinic_bannerwrapperview)
    BannerWrapperView bannerWrapperView;

    @BindView(R.id.doctor_be_in_clinic_rl_back)
    RelativeLayout rlBack; //返回

    @BindView(R.id.doctor_be_in_clinic_nestedscrollview)
    NestedScrollView nestedScrollView;

    @BindView(R.id.doctor_be_in_clinic_ll_titlebar)
    LinearLayout llTitlebar;

    private DoctorBeInClinicSelectedAdapter selectedAdapter;

    /**
     * Created once in initViews and shared with selectedAdapter; responses refresh it with clear
     * and addAll, so the adapter and onItemTouch always see the same list instance.
     */
    private List<ActivityListInfo> activityList; //进驻专家诊所列表

    /**
     * Full image URLs built from the banner entries; each successful banner response appends to
     * it.
     */
    private List<String> bannerImageUrls = new ArrayList<>();

    /**
     * Replaced wholesale by each banner response; the banner click listener reads this field at
     * click time, so the clicked position indexes the latest response.
     */
    private List<BannerInfo> banners = new ArrayList<>();

    private String typeId = "";

    private String typeName = "";

    /**
     * Stays 0 when no city has been stored, and is then sent as region_id "0".
     */
    private int regionId;


    @Override
    protected void initViews() {

        // Extras are optional; without them typeId and typeName keep their empty defaults, so the
        // request sends an empty type_id and the title is empty.
        if (getIntent().getExtras() != null) {
            typeId = getIntent().getExtras().getString("type_id", ""); //分类id
            typeName = getIntent().getExtras().getString("type_name", "");
        }

        activityList = new ArrayList<>();

        selectedAdapter = new DoctorBeInClinicSelectedAdapter(this, activityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls as part of the surrounding
        // NestedScrollView, whose scroll position drives the title bar.
        recyclerView.setNestedScrollingEnabled(false);

        if (!TextUtils.isEmpty(PreferenceHelper.getCityInfo(this))) {
            // The stored city is a JSON string; only its id is kept.
            CitySelectorBean bean = JsonUtil.fromJson(PreferenceHelper.getCityInfo(this), CitySelectorBean.class);
            regionId = bean.getId();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // typeName is read in initViews, so the title depends on that having run first.
        initTitleBar(typeName);

        recyclerView.setAdapter(selectedAdapter);

        // The two loads are not chained: either may finish first, and a banner failure does not
        // affect the list.
        loadActivityList();

        loadBanners();
    }

    @Override
    protected void initData() {
        super.initData();

        selectedAdapter.setClickListener(this);

        //设置滚动监听
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The 120dp threshold is converted to pixels for the device density; for example,
                // at density 3.0 the bar appears once the page has scrolled 360px and hides again
                // below that.
                if (scrollY >= DensityUtils.dpToPx(DoctorBeInClinicActivity.this, 120.0F)) {
                    llTitlebar.setVisibility(View.VISIBLE);
                } else {
                    llTitlebar.setVisibility(View.GONE);
                }
            }
        });

        // The activity itself is the listener, so the back tap is handled in onClick.
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            // Only the back button is handled here; every id first goes to the base class.
            case R.id.doctor_be_in_clinic_rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemTouch(View view, int position) {


        Bundle bundle = new Bundle();
        // position indexes activityList, the same list the adapter renders, so the row and the id
        // match; the id is turned into a string by concatenation.
        bundle.putString("id", "" + activityList.get(position).getId());
        openActivity(ActivityDoctorDetialsActivity.class, bundle);
    }


    /**
     * 分类专家诊所
     */
    private void loadActivityList() {

        Map<String, String> map = new HashMap<>();

        // cat_id, clinic_id, page and entry_count are fixed values; only type_id and region_id
        // change per screen.
        map.put("cat_id", "0");
        map.put("type_id", typeId);
        map.put("clinic_id", "0");
        map.put("page", "0");
        map.put("entry_count", "999");
        map.put("region_id", "" + regionId);

        HttpClient.getInstance(this).post(this, ApiUrls.activityListUrl, map, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {

                // Reads the "list" field of the response data; if parsing gives null, the previous
                // entries stay, though the adapter is still notified.
                List<ActivityListInfo> list = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ActivityListInfo.class);

                if (list != null) {
                    activityList.clear();
                    activityList.addAll(list);
                }

                selectedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // The toast shows msg, not data.
                ToastUtils.showLongToast(DoctorBeInClinicActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }


    /**
     * 加载广告
     */
    private void loadBanners() {
        Map<String, String> map = new HashMap<>();

        // The banner position id is a fixed value sent as-is.
        map.put("position_id", "107");
        HttpClient.getInstance(this).post(this, ApiUrls.advertiseListUrl, map, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The parsed list replaces the previous banners before the size check.
                banners = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), BannerInfo.class);

                // An empty result leaves the carousel without data but still visible; only a
                // request error hides it.
                if (banners.size() > 0) {
                    bannerWrapperView.setShowIndicators(false);
                    // A banner tap opens WebViewActivity with that banner's link and title and
                    // loadType 1.
                    bannerWrapperView.setOnItemClickListener(new OnBannerItemClickListener() {
                        @Override
                        public void onBannerItemClick(Object data, int position) {
                            Intent intent = new Intent(DoctorBeInClinicActivity.this, WebViewActivity.class);
                            intent.putExtra("url", banners.get(position).getLink_url());
                            intent.putExtra("name", banners.get(position).getTitle());
                            intent.putExtra("loadType", 1);
                            startActivity(intent);
                        }
                    });

                    for (int i = 0; i < banners.size(); i ++) {
                        // Each image path is joined to the base URL with one slash, so a path
                        // "a.jpg" becomes imageBaseUrl + "/a.jpg".
                        bannerImageUrls.add(AppConfig.imageBaseUrl + "/" + banners.get(i).getImage_url());
                    }

                    bannerWrapperView.setDataAdapter(bannerImageUrls,
                            new ActivityBannerAdapter());
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Hides the whole carousel on failure; the clinic list is untouched.
                bannerWrapperView.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_be_in_clinic;

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent mNetWorkState) {

    }

    /**
     * No separate loading view is supplied for this screen.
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
