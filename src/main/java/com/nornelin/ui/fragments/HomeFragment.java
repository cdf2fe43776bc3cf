/*
 * Drives the app's home screen: it loads server settings, a banner carousel, a daily sign-in grid,
 * activity tabs with a distance-sorted activity list and recommended clinics, and QR drug
 * scanning. On first start (empty AppConfig.imageBaseUrl) it sends the app version to the
 * system-info endpoint, and the reply goes through showUpdateDialog to applyServerConfig, which
 * sets the global server addresses and then starts every loader. Location runs as a chain:
 * loadRegions caches the region list, requestLocationPermissions and onRequestPermissionsResult
 * ask for missing permissions one at a time, and requestLocation resolves a city (or a fixed
 * default) and then calls loadActivityTypes. loadActivityTypes fills the tabs and loads the first
 * tab's activities through loadActivities, which sorts them and shows at most three. All view
 * clicks go through onClick, which blocks every action while updateRequired or updateFailed is
 * set.
 */
package com.nornelin.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.nornelin.R;
import com.nornelin.adapters.HomeBannerAdapter;
import com.nornelin.adapters.HomeSelectedActivitiesAdapter;
import com.nornelin.adapters.RecommendedClinicAdapter;
import com.nornelin.adapters.SignTemplateAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseFragment;
import com.nornelin.bean.ActivityListInfo;
import com.nornelin.bean.ActivityTypeListInfo;
import com.nornelin.bean.BannerInfo;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.RecommendedClinicInfo;
import com.nornelin.bean.RegionInfo;
import com.nornelin.bean.SignTemplateInfo;
import com.nornelin.bean.SystemInfo;
import com.nornelin.bean.UserInfo;
import com.nornelin.bean.UserSignInfo;
import com.nornelin.callback.LocationListener;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.event.CodeEvent;
import com.nornelin.event.LoginEvent;
import com.nornelin.event.StartupEvent;
import com.nornelin.ui.activitis.ActivityDetailActivity;
import com.nornelin.ui.activitis.DrugDetialsActivity;
import com.nornelin.ui.activitis.ExcessActivitiesActivity;
import com.nornelin.ui.activitis.IntegralMallActivity;
import com.nornelin.ui.activitis.LoginActivity;
import com.nornelin.ui.activitis.OutPatientActivity;
import com.nornelin.ui.activitis.ScanEmptyActivity;
import com.nornelin.ui.activitis.SeachActivity;
import com.nornelin.ui.activitis.SelectAdressActivity;
import com.nornelin.ui.activitis.WebViewActivity;
import com.nornelin.ui.service.DownloadService;
import com.nornelin.ui.widget.MyGridView;
import com.nornelin.ui.widget.UploadDialog;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.nornelin.ui.widget.banner.OnBannerItemClickListener;
import com.nornelin.ui.widget.qrcode.activity.CaptureActivity;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.LocationHelper;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements OnItemTouchListener {
    /**
     * Underline views under the four activity tabs; selectActivityTab hides all four and then
     * shows only the one for the chosen index.
     */
    @BindView(R.id.home_line_activity_1)
    View lineActivity1;
    @BindView(R.id.home_line_activity_2)
    View lineActivity2;
    @BindView(R.id.home_line_activity_3)
    View lineActivity3;
    @BindView(R.id.home_line_activity_4)
    View lineActivity4;

    /**
     * Row that holds the activity tabs; it is hidden when the type request fails or no type has
     * act_type "0".
     */
    @BindView(R.id.home_ll_activity_menu)
    LinearLayout llActivityMenu;
    @BindView(R.id.home_ll_member_center)
    LinearLayout llMemberCenter;
    @BindView(R.id.home_ll_search_clinic)
    LinearLayout llSearchClinic;
    /**
     * Shows the current region name, which comes from a location fix, the default location or the
     * SelectAdressActivity result; a click opens the address picker with request code 1992.
     */
    @BindView(R.id.tv_now_address)
    public TextView mTvNowAddress;
    /**
     * Looked up with findViewById in initViews rather than bound by ButterKnife, so it is null
     * until initViews runs.
     */
    private LinearLayout searchLayout;
    private ImageView signInImage;
    /**
     * Sign-in entries from loadSignTemplates; markSignStatus writes each entry's status into this
     * list in place before the dialog shows it.
     */
    private List<SignTemplateInfo> signTemplates;
    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;
    /**
     * Set to two columns in initViews; item clicks use the click position to index
     * recommendedClinics.
     */
    @BindView(R.id.home_mygridview_recommended_clinics)
    MyGridView recommendedClinicsGridView;
    @BindView(R.id.home_recyclerview_selected_activities)
    RecyclerView recyclerviewSelectedActivities;
    /**
     * Tab containers; showActivityTypes makes as many of them visible as there are activity types
     * (one to four), and onClick maps each one to the activityTypes entry at the same position.
     */
    @BindView(R.id.home_rl_activity_1)
    RelativeLayout rlActivity1;
    @BindView(R.id.home_rl_activity_2)
    RelativeLayout rlActivity2;
    @BindView(R.id.home_rl_activity_3)
    RelativeLayout rlActivity3;
    @BindView(R.id.home_rl_activity_4)
    RelativeLayout rlActivity4;
    @BindView(R.id.home_rl_scan_drug)
    RelativeLayout rlScanDrug;
    @BindView(R.id.home_tv_activity_1)
    TextView tvActivity1;
    @BindView(R.id.home_tv_activity_2)
    TextView tvActivity2;
    @BindView(R.id.home_tv_activity_3)
    TextView tvActivity3;
    @BindView(R.id.home_tv_activity_4)
    TextView tvActivity4;
    /**
     * Visible only when the last activity request returned more than three activities.
     */
    @BindView(R.id.home_tv_activity_look_more)
    TextView tvActivityLookMore;
    /**
     * Hidden when the banner request fails; it stays empty when the request succeeds with an empty
     * list.
     */
    @BindView(R.id.home_bannerwrapperview)
    BannerWrapperView bannerWrapperView;

    /**
     * Request codes that onRequestPermissionsResult dispatches on; the camera and storage requests
     * for scanning use the literal codes 11003 and 11004 instead.
     */
    private final int phoneStateRequestCode = 100;
    private final int fineLocationRequestCode = 102;
    private final int storageRequestCode = 103;
    private final int coarseLocationRequestCode = 104;
    private final int spareRequestCode = 105;
    /**
     * Used with startActivityForResult for the system location settings screen; onActivityResult
     * retries requestLocation on this code whatever the result code.
     */
    private final int gpsSettingsRequestCode = 106;

    /**
     * Full image URLs handed to the banner view, built from imageBaseUrl plus each banner's
     * image_url in the same order as banners.
     */
    private List<String> bannerImageUrls = new ArrayList<>();
    private List<BannerInfo> banners = new ArrayList<>();
    /**
     * Set when the system-info request fails or a forced update starts downloading; while it is
     * true, onClick answers every click with a toast and does nothing else.
     */
    private boolean updateRequired = false;
    /**
     * Set when the update download cannot start because no SD card is available or space is short;
     * like updateRequired, it blocks all clicks.
     */
    private boolean updateFailed = false;
    /**
     * Host activity cached in initViews; it is the context for every request, toast and dialog
     * here.
     */
    private Activity activity;
    private ActivityTypeListInfo activityTypeInfo;
    /**
     * Only the types whose act_type is "0", in server order; that order fixes which tab maps to
     * which type id.
     */
    private List<ActivityTypeListInfo.ListData> activityTypes;
    /**
     * Index of the highlighted tab; "look more" reads it to pick the type name it sends on.
     */
    private int activityTabIndex = 0;
    /**
     * Full sorted result of the last loadActivities call; "look more" passes this whole list to
     * ExcessActivitiesActivity.
     */
    private List<ActivityListInfo> activityList;
    /**
     * At most the first three entries of activityList; the adapter receives this list in
     * initViews, and the code only clears and refills it, never reassigns it.
     */
    private List<ActivityListInfo> selectedActivities;
    /**
     * Clinics from the hospital_list of the last activity response; clinicAdapter receives this
     * list in initViews, and it is only cleared and refilled in place.
     */
    private List<RecommendedClinicInfo> recommendedClinics;
    private RecommendedClinicAdapter clinicAdapter;
    private HomeSelectedActivitiesAdapter selectedActivitiesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Creates the data lists before the adapters, because each adapter is given its list here;
     * initData attaches the adapters later.
     */
    @Override
    protected void initViews(View view) {
        // Resets the scroll view to the top each time the views are set up.
        nestedScrollView.scrollTo(0, 0);
        activity = getActivity();
        signTemplates = new ArrayList<>();
        activityTypes = new ArrayList<>();
        activityList = new ArrayList<>();
        selectedActivities = new ArrayList<>();
        recommendedClinics = new ArrayList<>();
        searchLayout = view.findViewById(R.id.ll_home_to_search);
        signInImage = view.findViewById(R.id.home_img_sign_in);
        selectedActivitiesAdapter = new HomeSelectedActivitiesAdapter(activity, selectedActivities);
        clinicAdapter = new RecommendedClinicAdapter(activity, recommendedClinics);
        recommendedClinicsGridView.setNumColumns(2);
        recyclerviewSelectedActivities.setLayoutManager(new LinearLayoutManager(activity));
        // Turns off the list's own nested scrolling so that it moves with the outer
        // NestedScrollView and does not scroll on its own.
        recyclerviewSelectedActivities.setNestedScrollingEnabled(false);
    }

    /**
     * An empty imageBaseUrl means no server config has been applied yet, so the version check runs
     * first, and its path ends in applyServerConfig, which starts all loaders. Otherwise
     * templates, banners and regions load at once; activity types load later, from the location
     * flow that loadRegions starts.
     */
    @Override
    protected void initData() {
        recommendedClinicsGridView.setAdapter(clinicAdapter);
        recyclerviewSelectedActivities.setAdapter(selectedActivitiesAdapter);
        if (TextUtils.isEmpty(AppConfig.imageBaseUrl))
            synchronized (activity) {
                checkAppUpdate();
            }
        else {
            loadSignTemplates();
            loadBanners();
            loadRegions();
        }
    }

    /**
     * Every clickable view goes to this fragment's onClick, and touches on the selected-activities
     * list go to onItemTouch.
     */
    @Override
    protected void initListener() {
        signInImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        mTvNowAddress.setOnClickListener(this);
        rlScanDrug.setOnClickListener(this);
        rlActivity1.setOnClickListener(this);
        rlActivity2.setOnClickListener(this);
        rlActivity3.setOnClickListener(this);
        rlActivity4.setOnClickListener(this);
        llMemberCenter.setOnClickListener(this);
        llSearchClinic.setOnClickListener(this);
        tvActivityLookMore.setOnClickListener(this);
        selectedActivitiesAdapter.setListener(this);
        // The grid's positions line up with recommendedClinics because clinicAdapter is built over
        // that same list.
        recommendedClinicsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("clinic_id", recommendedClinics.get(position).getId());
                openActivity(OutPatientActivity.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 检查版本更新
     */
    private void checkAppUpdate() {
        Map<String, String> params = new HashMap<>();
        params.put("version_id", DensityUtils.getPackageInfo(activity).versionName);
        params.put("os_type", "1");//操作系统 0:iOS 1:Android
        params.put("device_model", DensityUtils.getDeviceBrand() + "/" + DensityUtils.getDeviceModel() + "/" + DensityUtils.getSystemVersion());
        HttpClient.getInstance(activity).post(activity, ApiUrls.systemInfoUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                showUpdateDialog(data);
            }

            @Override
            public void onError(int code, String msg, String data) {
                updateRequired = true;
                ToastUtils.showLongToast(activity, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * Shows the update dialog only when is_newest is not 1; otherwise it applies the config
     * straight away. On confirm it checks that an SD card is available and that there is enough
     * space, then starts DownloadService. A non-forced update applies the config so that the page
     * keeps working during the download, while a forced one sets updateRequired. On cancel, a
     * forced update finishes the host activity and a non-forced one applies the config.
     */
    private void showUpdateDialog(final String result) {
        final SystemInfo systemInfo = JsonUtil.fromJson(result, SystemInfo.class);
        //1 当前是新版本，0需要更新
        if (systemInfo.getVersion_info().getIs_newest() != 1) {
            UploadDialog updateDialog = new UploadDialog(activity, R.style.CustomDialog, systemInfo.getVersion_info().getUpdate_content(),
                    new UploadDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                            if (confirm) {  // 需要下载安装

                                if (DensityUtils.isSdCardAvailable()) {// sd卡是否可用
                                    // The reported size is multiplied by 1024 before it is passed
                                    // to hasEnoughSpace.
                                    if (DensityUtils.hasEnoughSpace((float) (systemInfo.getVersion_info().getSize() * 1024.0))) { // sdk空间是否足够
                                        if (systemInfo.getVersion_info().getIs_force() == 0) {
                                            applyServerConfig(result);
                                        } else {
                                            updateRequired = true;
                                        }
                                        ToastUtils.showToast(activity, getResources().getString(R.string.update_apk_prompt));
                                        Intent intent = new Intent(activity, DownloadService.class);
                                        intent.putExtra("downloadUrl", systemInfo.getVersion_info().getUpdate_url());
                                        // The file name is the text after the last "/" in the
                                        // update URL, so "dl/app.apk" gives "app.apk". With no
                                        // slash, lastIndexOf returns -1 and the whole URL is used.
                                        intent.putExtra("fileName", systemInfo.getVersion_info().getUpdate_url().
                                                substring(systemInfo.getVersion_info().getUpdate_url().lastIndexOf("/") + 1,
                                                systemInfo.getVersion_info().getUpdate_url().length()));
                                        activity.startService(intent);
                                    } else {  // sdk空间不足
                                        updateFailed = true;
                                        ToastUtils.showToast(activity, getResources().getString(R.string.lack_of_memory_card_space));
                                    }
                                } else { //sd卡不可用
                                    updateFailed = true;
                                    ToastUtils.showToast(activity, getResources().getString(R.string.storage_card_is_not_installed));
                                }
                            } else { //取消更新或强制更新
                                // Cancel branch: with is_force 1 there is no way to keep using the
                                // app, so the host activity is closed.
                                if (systemInfo.getVersion_info().getIs_force() == 1) {
                                    activity.finish();
                                } else {
                                    applyServerConfig(result);
                                }
                            }
                        }
                    });
            // Returning true consumes every key event, including Back, so the dialog can only be
            // left through its own buttons.
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            updateDialog.show();
        } else {
            applyServerConfig(result);
        }
    }

    /**
     * Parses the reply again and sets the global addresses: the API base is the logic server plus
     * "/v2/patient", and the image and H5 bases come from the reply. Because imageBaseUrl is now
     * set, later initData calls in this process skip the version check. The raw JSON is saved to
     * preferences. For a signed-in user, the stored profile is copied into the UserLocation static
     * fields. The four loaders run last, so they use the new addresses.
     */
    private void applyServerConfig(String result) {
        SystemInfo systemInfo = JsonUtil.fromJson(result, SystemInfo.class);
        ApiUrls.apiBaseUrl = systemInfo.getLogic_server_addr() + "/v2/patient";
        ApiUrls.hostUrl = systemInfo.getLogic_server_addr();
        AppConfig.imageBaseUrl = systemInfo.getImage_server_addr();
        AppConfig.baseUrl = systemInfo.getH5_server_addr();
        //保存APP接口配置信息
        PreferenceHelper.setSystemInfo(activity, result);
        //如果用户是登录状态，需要刷新用户登录状态
        if (PreferenceHelper.isOnlineStatus(activity)) {
            UserInfo userInfo = JsonUtil.fromJson(PreferenceHelper.getUserInfo(activity), UserInfo.class);
            UserLocation.userName = userInfo.getName();
            UserLocation.nickName = userInfo.getNick_name();
            UserLocation.phoneNumber = userInfo.getPhone_number();
            UserLocation.headUrl = userInfo.getHead_url();
            UserLocation.sex = userInfo.getSex();
            UserLocation.birthday = userInfo.getBirthday();
            UserLocation.couponsNum = userInfo.getCoupons_num();
        }
        loadSignTemplates();
        loadActivityTypes();
        loadBanners();
        loadRegions();
    }

    /**
     * Requests the banner list for position_id "290". A non-empty list sets up the click handling
     * and the image URLs; an empty list leaves the banner view as it is, and an error hides it.
     */
    private void loadBanners() {
        Map<String, String> params = new HashMap<>();
        params.put("position_id", "290");
        HttpClient.getInstance(activity).post(activity, ApiUrls.advertiseListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                banners = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), BannerInfo.class);
                if (banners.size() > 0) {
                    bannerWrapperView.setShowIndicators(false);
                    bannerWrapperView.setOnItemClickListener(new OnBannerItemClickListener() {
                        @Override
                        public void onBannerItemClick(Object object, int position) {
                            // The click position indexes banners. link_type 0 opens a plain web
                            // page, link_type 1 opens it with sharing turned on and the banner's
                            // share parameters, and any other link type does nothing.
                            BannerInfo bannerInfo = banners.get(position);
                            if (bannerInfo.getLink_type() == 0) {
                                Intent intent = new Intent(activity, WebViewActivity.class);
                                intent.putExtra("url", bannerInfo.getLink_url());
                                intent.putExtra("name", bannerInfo.getTitle());
                                intent.putExtra("loadType", 1);
                                startActivity(intent);
                            } else if (bannerInfo.getLink_type() == 1) {
                                //可分享的链接
                                Intent intent = new Intent(activity, WebViewActivity.class);
                                intent.putExtra("url", bannerInfo.getLink_url());
                                intent.putExtra("showShare", true);
                                intent.putExtra("name", bannerInfo.getTitle());
                                intent.putExtra("loadType", 1);
                                intent.putExtra("shareParams", bannerInfo.getShare_params());
                                startActivity(intent);
                            }
                        }
                    });

                    // Each URL is imageBaseUrl, a "/" and the banner's image_url, added in banner
                    // order.
                    for (int i = 0; i < banners.size(); i++) {
                        bannerImageUrls.add(AppConfig.imageBaseUrl + "/" + banners.get(i).getImage_url());
                    }

                    bannerWrapperView.setDataAdapter(bannerImageUrls, new HomeBannerAdapter());
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                bannerWrapperView.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * The update flags are checked before the switch, so while an update is pending or has failed,
     * no view on the page opens anything.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (updateRequired) {
            ToastUtils.showLongToast(activity, "软件需要更新，请更新后再使用");
            return;
        }

        if (updateFailed) {
            ToastUtils.showLongToast(activity, "软件更新失败，请检查手机内存，然后重启应用");
            return;
        }
        switch (v.getId()) {
            case R.id.ll_home_to_search:
                Bundle bundle = new Bundle();
                // Opens the search screen with type 3.
                bundle.putInt("type", 3);
                openActivity(SeachActivity.class, bundle);
                break;

            case R.id.home_ll_search_clinic:
                // Posts LoginEvent(2803) on the default EventBus; no screen is opened from this
                // fragment for this view.
                EventBus.getDefault().post(new LoginEvent(2803));
                break;

            case R.id.home_ll_member_center:
                //打开积分兑换
                openActivity(IntegralMallActivity.class);
                break;

            case R.id.home_img_sign_in:

                // Signed-in users go to the sign-in dialog flow; everyone else is sent to
                // LoginActivity.
                if (PreferenceHelper.isOnlineStatus(activity))
                    signIn();
                else
                    openActivity(LoginActivity.class);
                break;

            case R.id.home_rl_scan_drug:
                //判断是否已有扫一扫权限
                int checkSelfPermissionResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                if (checkSelfPermissionResult != PackageManager.PERMISSION_GRANTED) { //如果权限不足，进行申请
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 11003);
                    return;
                }

                checkSelfPermissionResult = ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (checkSelfPermissionResult != PackageManager.PERMISSION_GRANTED) { //如果权限不足，进行申请
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11004);
                } else {
                    //权限够了，跳转相机界面
                    openScanner();
                }

                break;

            case R.id.home_rl_activity_1:
                // Each tab click highlights its tab and reloads activities for the type at the
                // same index in activityTypes, so the tab order must match the list order.
                selectActivityTab(0);
                loadActivities(activityTypes.get(0).getType_id());
                break;

            case R.id.home_rl_activity_2:
                selectActivityTab(1);
                loadActivities(activityTypes.get(1).getType_id());
                break;

            case R.id.home_rl_activity_3:
                selectActivityTab(2);
                loadActivities(activityTypes.get(2).getType_id());
                break;

            case R.id.home_rl_activity_4:
                selectActivityTab(3);
                loadActivities(activityTypes.get(3).getType_id());
                break;

            case R.id.tv_now_address:
                openActivityForResult(SelectAdressActivity.class, 1992);
                break;

            case R.id.home_tv_activity_look_more:
                Bundle activityLookMoreBundle = new Bundle();
                // Sends the selected tab's type name and the full sorted activityList, cast to
                // Serializable, so the next screen shows every activity and not just the three
                // shown here.
                activityLookMoreBundle.putString("typeName", activityTypes.get(activityTabIndex).getType_name());
                activityLookMoreBundle.putSerializable("activityListInfoList", (Serializable) activityList);
                openActivity(ExcessActivitiesActivity.class, activityLookMoreBundle);
                break;
        }
    }

    /**
     * Stores the index, sets all four labels to color_999999 and hides all four underlines, then
     * gives the chosen tab color_333333 and its underline. For an index outside 0–3, the index is
     * still stored and every tab stays unhighlighted.
     */
    private void selectActivityTab(int index) {
        activityTabIndex = index;
        tvActivity1.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
        lineActivity1.setVisibility(View.GONE);
        tvActivity2.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
        lineActivity2.setVisibility(View.GONE);
        tvActivity3.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
        lineActivity3.setVisibility(View.GONE);
        tvActivity4.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
        lineActivity4.setVisibility(View.GONE);
        if (index == 0) {
            tvActivity1.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            lineActivity1.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            tvActivity2.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            lineActivity2.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            tvActivity3.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            lineActivity3.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            tvActivity4.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            lineActivity4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches sign-in templates with no parameters. On success the field is replaced by the parsed
     * "list", so a later signIn passes the newest list to the dialog; on error only a toast is
     * shown.
     */
    private void loadSignTemplates() {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.getInstance(activity).post(activity, ApiUrls.signTemplateUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                signTemplates.clear();
                signTemplates = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), SignTemplateInfo.class);
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(activity, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    @Override
    public View getLoadingView() {
        return null;
    }

    /**
     * Fetches the user's last sign-in using the stored token. On success the parsed record drives
     * the dialog. Error codes 1 and 2 still open the dialog, with an empty UserSignInfo, whose
     * missing last date makes only the first entry signable. Any other error only shows a toast.
     */
    private void signIn() {
        final Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(activity));
        HttpClient.getInstance(activity).post(activity, ApiUrls.userSignInfoUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                UserSignInfo userSignInfo = JsonUtil.fromJson(data, UserSignInfo.class);
                showSignDialog(userSignInfo, signTemplates);
            }

            @Override
            public void onError(int code, String msg, String data) {
                if (code == 1 || code == 2) {
                    showSignDialog(new UserSignInfo(), signTemplates);
                } else {
                    ToastUtils.showLongToast(activity, msg);
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * 对所有签到条目进行判断并标记其中的签到状态
     */
    private void markSignStatus(UserSignInfo userSignInfo, List<SignTemplateInfo> templateInfos) {
        if (templateInfos.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(userSignInfo.getLast_sign_date())) {
            // With no sign history only the first entry is made signable. This and the branches
            // below run only with at least one template in the list.
            templateInfos.get(0).setSignStatus(1);
            return;
        }

        try {
            // Only the part before the first space is kept, so a value made of a date and a time
            // is reduced to its "yyyy-MM-dd" date.
            String[] split = userSignInfo.getLast_sign_date().split(" ");
            String dataStr = split[0];
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date parse = sdf.parse(dataStr);
            // Formatting and then parsing today's date drops the time of day, so both values are
            // midnights and their difference is a whole number of days.
            Date nowData = sdf.parse(sdf.format(new Date()));
            //距上次签到超过一天，从第一天重新开始
            if (nowData.getTime() - parse.getTime() > 3600 * 1000 * 24) {
                templateInfos.get(0).setSignStatus(1);
                return;
            }

            //上次签到的是最后一个条目，从第一天重新开始
            if (templateInfos.get(templateInfos.size() - 1).getId() == Integer.parseInt(userSignInfo.getLast_sign_template_id())
                    && parse.getTime() < nowData.getTime()) {
                for (int j = 0; j < templateInfos.size(); j++) {
                    templateInfos.get(j).setSignStatus(j == 0 ? 1 : 0);
                }
                return;
            }

            // Finds index i of the last signed template. If it was signed yesterday, entries 0..i
            // get 2, entry i+1 gets 1 and the rest get 0. For example, with seven templates and i
            // = 2, the statuses are 2,2,2,1,0,0,0. If it was signed today, they are 2,2,2,0,0,0,0,
            // so nothing is signable. If no template matches the id, no status changes.
            for (int i = 0; i < templateInfos.size(); i++) {
                if (Integer.parseInt(userSignInfo.getLast_sign_template_id()) == templateInfos.get(i).getId()) {
                    if (parse.getTime() < nowData.getTime()) {
                        for (int j = 0; j < templateInfos.size(); j++) {
                            if (j <= i) {
                                templateInfos.get(j).setSignStatus(2);
                            } else if (j == i + 1) {
                                templateInfos.get(j).setSignStatus(1);
                            } else {
                                templateInfos.get(j).setSignStatus(0);
                            }
                        }
                    } else {
                        for (int j = 0; j < templateInfos.size(); j++) {
                            if (j <= i) {
                                templateInfos.get(j).setSignStatus(2);
                            } else {
                                templateInfos.get(j).setSignStatus(0);
                            }
                        }
                    }
                    break;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * 展示签到弹窗
     */
    private void showSignDialog(final UserSignInfo userSignInfo, final List<SignTemplateInfo> list) {
        markSignStatus(userSignInfo, list);
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(getContext()).create();
        //加载自定义的布局
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_signes, null);
        dialog.show();
        // Touching outside the dialog does not close it; the close icon and the submit callbacks
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);

        GridView gridView = (GridView) view.findViewById(R.id.gv_sign);
        ImageView close = (ImageView) view.findViewById(R.id.iv_sign_close);
        SignTemplateAdapter adapter = new SignTemplateAdapter(activity, list);

        gridView.setAdapter(adapter);
        // Grid of three columns over the marked templates.
        gridView.setNumColumns(3);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an entry with status 1 submits. Its id and its score (for the toast) are
                // sent, so signed and locked entries ignore clicks.
                if (signTemplates.get(position).getSignStatus() == 1)//未签到
                    submitSign(dialog, "" + signTemplates.get(position).getId(), list.get(position).getScore());
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // 设置布局
        window.setContentView(view);
    }

    /**
     * Posts the token and the template id. On success it toasts the earned score, stores
     * total_score from the reply as an int, posts StartupEvent(1503) and closes the dialog. On
     * error it closes the dialog and shows the server message.
     */
    private void submitSign(final AlertDialog dialog, String signId, final int score) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceHelper.getToken(activity));
        params.put("sign_id", signId);
        HttpClient.getInstance(activity).post(activity, ApiUrls.handleUserSignUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtils.showLongToast(activity, "签到成功，获得 " + score + " 积分");
                String jsonValue = JsonUtil.getJsonValue(data, "total_score");
                PreferenceHelper.setScore(activity, Integer.parseInt(jsonValue));
                EventBus.getDefault().post(new StartupEvent(1503));
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String msg, String data) {
                dialog.dismiss();
                ToastUtils.showLongToast(activity, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * An empty stored token sends the user to log in instead of scanning; otherwise the capture
     * screen opens, and its result comes back under request code 11002.
     */
    private void openScanner() {
        if (TextUtils.isEmpty(PreferenceHelper.getToken(activity))) {
            openActivity(LoginActivity.class);
        } else {
            startActivityForResult(new Intent(activity, CaptureActivity.class), 11002);
        }
    }

    /**
     * Only RESULT_OK results are handled, except for the GPS settings code. requestLocation is
     * retried for that code on any result, since it re-checks GPS itself and either shows the
     * prompt again or starts locating.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Address picker result: the chosen region name is shown, CodeEvent(1100) is posted
            // and the activity types are reloaded for the new region.
            if (requestCode == 1992) {
                if (data != null) {
                    String extra = data.getStringExtra("region");
                    mTvNowAddress.setText(extra);
                    EventBus.getDefault().post(new CodeEvent(1100));
                    loadActivityTypes();
                }
            } else if (requestCode == gpsSettingsRequestCode) {
                requestLocation();
            } else if (requestCode == 11002) {
                // Scanner result: the text decoded from the QR code is read from the
                // "qr_scan_result" extra and looked up as a drug id.
                Bundle bundle = data.getExtras();
                String sign = bundle.getString("qr_scan_result");
                handleScanResult(sign);
            }
        } else if (requestCode == gpsSettingsRequestCode) {
            requestLocation();
        }
    }

    /**
     * 扫码后，根据二维码内容查询药品信息
     */
    private void handleScanResult(String sign) {
        Map<String, String> params = new HashMap<>();
        params.put("id", sign);
        params.put("action", "scan");
        params.put("token", PreferenceHelper.getToken(activity));
        HttpClient.getInstance(activity).post(activity, ApiUrls.drugDetailByIdUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                if (PreferenceHelper.isOnlineStatus(activity)) {
                    String id = JsonUtil.getJsonValue(data, "id");
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("action", "scan");
                    openActivity(DrugDetialsActivity.class, bundle);
                } else {
                    openActivity(LoginActivity.class);
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                if (code == 3001002) {
                    ToastUtils.showLongToast(activity, msg);
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(ScanEmptyActivity.class);
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * Continues the location permission chain: after each grant it checks the remaining
     * permissions in the fixed order phone state, storage, coarse location, and requests only the
     * first one still missing, so one prompt appears at a time. When none is missing it calls
     * requestLocation. A denial at any step only shows a toast, and that branch does not go on to
     * locate.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case fineLocationRequestCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, phoneStateRequestCode);
                    } else if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                    } else if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, coarseLocationRequestCode);
                    } else {
                        requestLocation();
                    }
                } else {
                    ToastUtils.showToast(activity, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case phoneStateRequestCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                    } else if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, coarseLocationRequestCode);
                    } else {
                        requestLocation();
                    }
                } else {
                    ToastUtils.showToast(activity, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case storageRequestCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, coarseLocationRequestCode);
                    } else {
                        requestLocation();
                    }
                } else {
                    ToastUtils.showToast(activity, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case coarseLocationRequestCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                } else {
                    ToastUtils.showToast(activity, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            // Camera result for scanning: if granted, storage permission is still needed before
            // openScanner; if refused, a toast asks the user to enable the camera in settings.
            case 11003:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    int checkPermissionlt = ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (checkPermissionlt != PackageManager.PERMISSION_GRANTED) { //如果权限不足，进行申请
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11004);
                    } else {//权限够了，跳转相机界面
                        openScanner();
                    }
                } else {
                    Toast.makeText(activity, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;

            // Storage result for scanning; it is the last step before openScanner.
            case 11004:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openScanner();
                } else {
                    Toast.makeText(activity, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取地理位置权限
     */
    private void requestLocationPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, fineLocationRequestCode);
            } else if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, phoneStateRequestCode);
            } else if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            } else if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, coarseLocationRequestCode);
            } else {
                requestLocation();
            }
        } else {
            requestLocation();
        }
    }

    /**
     * With GPS off, it shows a dialog that cannot be cancelled. Cancel falls back to the default
     * location and still loads activity types and posts CodeEvent(1100); Settings opens the
     * location settings for a result, which calls this method again. With GPS on, it starts
     * LocationHelper with a listener that updates the address and reloads.
     */
    private void requestLocation() {
        if (!LocationHelper.getInstance(activity).isGpsEnabled(activity)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.prompt)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ToastUtils.showToast(activity, getResources().getString(R.string.allow_related_permissions));
                            useDefaultLocation();
                            loadActivityTypes();
                            EventBus.getDefault().post(new CodeEvent(1100));
                        }
                    })
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, gpsSettingsRequestCode);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            LocationHelper.getInstance(activity).startLocation(new LocationListener() {
                @Override
                public void onLocationResult(String address, String district, double latitude, double longitude) {
                    if (!TextUtils.isEmpty(address)) {
                        String userLocation = findRegionByAddress(address);
                        mTvNowAddress.setText(userLocation);
                        UserLocation.district = district;
                        UserLocation.longitude = longitude;
                        UserLocation.latitude = latitude;
                    } else {
                        useDefaultLocation();
                    }
                    loadActivityTypes();
                    EventBus.getDefault().post(new CodeEvent(1100));
                }

                @Override
                public void onStart() {
                    useDefaultLocation();
                    EventBus.getDefault().post(new CodeEvent(1100));
                    loadActivityTypes();
                }
            }, activity);
        }
    }

    /**
     * Walks the cached region groups and their regions in order. The first region whose name
     * appears inside the address wins: it is saved to preferences as the city (loadActivities
     * later reads its id as region_id) and its name is returned. For example, an address
     * containing a region's name matches that region even if a later region would also match. With
     * no match it returns "" and leaves the saved city unchanged.
     */
    private String findRegionByAddress(String address) {
        List<RegionInfo> regionInfos = JsonUtil.fromJsonList(PreferenceHelper.getRegionList(activity), RegionInfo.class);
        for (int i = 0; i < regionInfos.size(); i++) {
            for (int j = 0; j < regionInfos.get(i).getList().size(); j++) {
                //如果列表中的大类中，集合的item包含结果，说明对应区域在我们检测区域内
                //根据结果获取城市ID
                if (address.contains(regionInfos.get(i).getList().get(j).getRegion_name())) {
                    CitySelectorBean cityInfo = new CitySelectorBean();
                    cityInfo.setCityName(regionInfos.get(i).getList().get(j).getRegion_name());
                    cityInfo.setId(regionInfos.get(i).getList().get(j).getRegion_id());
                    PreferenceHelper.setCityInfo(activity, JsonUtil.toJson(cityInfo));
                    return regionInfos.get(i).getList().get(j).getRegion_name();
                }
            }
        }
        return "";
    }

    /**
     * The fallback city is found with the same substring rule, so it is set only if the cached
     * list holds a region whose name appears in "长沙". The district and the latitude and longitude
     * used for distances are then set to fixed values.
     */
    private void useDefaultLocation() {
        String userLocation = findRegionByAddress("长沙");
        mTvNowAddress.setText(userLocation);
        UserLocation.district = "雨花区";
        UserLocation.longitude = 112.976407;
        UserLocation.latitude = 28.195357;
    }

    /**
     * Requests the activity types with entry_count "0" and keeps only those with act_type "0". A
     * non-empty result shows the tabs and loads the first tab; an empty one hides the tab row but
     * leaves the activity and clinic lists as they were. An error hides the row, clears and
     * refreshes both lists, and shows a toast.
     */
    private void loadActivityTypes() {
        Map<String, String> params = new HashMap<>();
        params.put("entry_count", "0");
        HttpClient.getInstance(activity).post(activity, ApiUrls.activityTypeListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                activityTypeInfo = JsonUtil.fromJson(data, ActivityTypeListInfo.class);
                //只保留“act_type”为“0”的类型
                activityTypes.clear();
                if (activityTypeInfo.getList() != null) {
                    for (int i = 0; i < activityTypeInfo.getList().size(); i++) {
                        if ("0".equals(activityTypeInfo.getList().get(i).getAct_type()))
                            activityTypes.add(activityTypeInfo.getList().get(i));
                    }
                }

                if (activityTypes.size() != 0)
                    showActivityTypes(activityTypes);
                else
                    llActivityMenu.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String msg, String data) {
                llActivityMenu.setVisibility(View.GONE);
                selectedActivities.clear();
                activityList.clear();
                recommendedClinics.clear();
                selectedActivitiesAdapter.notifyDataSetChanged();
                clinicAdapter.notifyDataSetChanged();
                ToastUtils.showLongToast(activity, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * Highlights tab 0 and loads its activities first, then shows one tab container per type and
     * labels it. Only sizes 1 to 4 are handled; with five or more types no branch runs, so the
     * containers and labels keep their previous state.
     */
    private void showActivityTypes(List<ActivityTypeListInfo.ListData> list) {
        selectActivityTab(0);
        loadActivities(list.get(0).getType_id());
        if (list.size() == 1) {
            rlActivity1.setVisibility(View.VISIBLE);
            rlActivity2.setVisibility(View.GONE);
            rlActivity3.setVisibility(View.GONE);
            rlActivity4.setVisibility(View.GONE);
            tvActivity1.setText(list.get(0).getType_name());
        } else if (list.size() == 2) {
            rlActivity1.setVisibility(View.VISIBLE);
            rlActivity2.setVisibility(View.VISIBLE);
            rlActivity3.setVisibility(View.GONE);
            rlActivity4.setVisibility(View.GONE);
            tvActivity1.setText(list.get(0).getType_name());
            tvActivity2.setText(list.get(1).getType_name());
        } else if (list.size() == 3) {
            rlActivity1.setVisibility(View.VISIBLE);
            rlActivity2.setVisibility(View.VISIBLE);
            rlActivity3.setVisibility(View.VISIBLE);
            rlActivity4.setVisibility(View.GONE);
            tvActivity1.setText(list.get(0).getType_name());
            tvActivity2.setText(list.get(1).getType_name());
            tvActivity3.setText(list.get(2).getType_name());
        } else if (list.size() == 4) {
            rlActivity1.setVisibility(View.VISIBLE);
            rlActivity2.setVisibility(View.VISIBLE);
            rlActivity3.setVisibility(View.VISIBLE);
            rlActivity4.setVisibility(View.VISIBLE);
            tvActivity1.setText(list.get(0).getType_name());
            tvActivity2.setText(list.get(1).getType_name());
            tvActivity3.setText(list.get(2).getType_name());
            tvActivity4.setText(list.get(3).getType_name());
        }
    }

    /**
     * Needs a saved city, because its id is sent as region_id; without one it only shows a toast.
     * It asks for up to 999 entries of the given type across all clinics (clinic_id "0").
     */
    private void loadActivities(int typeId) {
        if (TextUtils.isEmpty(PreferenceHelper.getCityInfo(activity)))
            ToastUtils.showLongToast(activity, "error--未定位");
        else {
            CitySelectorBean cityInfo = JsonUtil.fromJson(PreferenceHelper.getCityInfo(activity), CitySelectorBean.class);
            Map<String, String> params = new HashMap<>();
            params.put("type_id", "" + typeId);
            params.put("clinic_id", "0");
            params.put("page", "0");
            params.put("entry_count", "999");
            params.put("region_id", "" + cityInfo.getId());
            HttpClient.getInstance(activity).post(activity, ApiUrls.activityListUrl, params, new UploadCallback() {
                @Override
                public void onSuccess(String msg, String data) {
                    selectedActivities.clear();
                    activityList.clear();
                    recommendedClinics.clear();
                    // activityList is replaced by the parsed list rather than filled in place, and
                    // the clinic list is refreshed only when hospital_list parsed to a non-null
                    // list.
                    activityList = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ActivityListInfo.class);
                    List<RecommendedClinicInfo> clinicADatas = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "hospital_list"), RecommendedClinicInfo.class);
                    if (clinicADatas != null) {
                        recommendedClinics.addAll(clinicADatas);
                        clinicAdapter.notifyDataSetChanged();
                    }
                    if (activityList != null && activityList.size() > 0) {
                        for (int i = 0; i < activityList.size(); i++) {
                            // Activities with both coordinates get their straight-line distance
                            // from UserLocation using AMapUtils; those missing either coordinate
                            // get Integer.MAX_VALUE. Collections.sort then orders them by
                            // ActivityListInfo's own natural ordering.
                            if (!TextUtils.isEmpty(activityList.get(i).getLatitude()) && !TextUtils.isEmpty(activityList.get(i).getLongitude())) {
                                float distance = AMapUtils.calculateLineDistance(new LatLng(UserLocation.latitude, UserLocation.longitude),
                                        new LatLng(Double.parseDouble(activityList.get(i).getLatitude()),
                                                Double.parseDouble(activityList.get(i).getLongitude())));
                                activityList.get(i).setDistance(distance);
                            } else
                                activityList.get(i).setDistance(Integer.MAX_VALUE);
                        }
                        Collections.sort(activityList);

                        // For example, five activities show the first three, make "look more"
                        // visible, and pass all five when it is clicked; with three or fewer, all
                        // are shown and "look more" is hidden. With no activities at all,
                        // selectedActivities stays empty from the clear above.
                        if (activityList.size() > 3)
                            tvActivityLookMore.setVisibility(View.VISIBLE);
                        else
                            tvActivityLookMore.setVisibility(View.GONE);

                        List<ActivityListInfo> temp = new ArrayList<>();
                        if (activityList.size() > 3) {
                            for (int i = 0; i < 3; i++) {
                                temp.add(activityList.get(i));
                            }
                        } else {
                            temp.addAll(activityList);
                        }
                        selectedActivities.addAll(temp);
                        selectedActivitiesAdapter.notifyDataSetChanged();
                    }
                }

                // A failed request empties the activity and clinic lists, refreshes both adapters
                // and hides "look more", so results from an earlier tab or region are not left on
                // screen.
                @Override
                public void onError(int code, String msg, String data) {
                    selectedActivities.clear();
                    activityList.clear();
                    recommendedClinics.clear();
                    selectedActivitiesAdapter.notifyDataSetChanged();
                    clinicAdapter.notifyDataSetChanged();
                    tvActivityLookMore.setVisibility(View.GONE);
                }

                @Override
                public void onProgress(long current, long total) {

                }
            });
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The region list is fetched only when none is cached; on success its "list" value is saved,
     * and then the permission and location chain starts. If a list is already cached, the chain
     * starts at once. A failed fetch does nothing, so the location chain is not started from here.
     */
    private void loadRegions() {
        if (TextUtils.isEmpty(PreferenceHelper.getRegionList(activity))) {

            HashMap<String, String> params = new HashMap<>();
            HttpClient.getInstance(activity).post(activity, ApiUrls.regionListUrl, params, new UploadCallback() {
                @Override
                public void onSuccess(String msg, String data) {
                    PreferenceHelper.setRegionList(activity, JsonUtil.getJsonValue(data, "list"));
                    //开始执行定位
                    requestLocationPermissions();
                }

                @Override
                public void onError(int code, String msg, String data) {
                }

                @Override
                public void onProgress(long current, long total) {
                }
            });
        } else {
            requestLocationPermissions();
        }
    }

    /**
     * The touched position indexes selectedActivities, the list behind the adapter, and that
     * activity's id opens ActivityDetailActivity.
     */
    @Override
    public void onItemTouch(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", "" + selectedActivities.get(position).getId());
        openActivity(ActivityDetailActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
