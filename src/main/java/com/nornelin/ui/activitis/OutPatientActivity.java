/*
 * Shows one clinic's detail screen. The clinic_id extra drives three server requests: the clinic
 * detail, its activities and its first comments, and each response fills its own section of a
 * scrolling page. The detail response is parsed into clinicDetails, the state most handlers read.
 * bindClinicDetail fills the header, address, coupon section and banner, then schedules
 * refreshDoctors, which also runs on every resume. Adapters for activities and comments are
 * created in initViews and their listeners attached in initData, so initViews has to run first.
 * Taps route through onClick, permission results, coupon item callbacks and an EventBus
 * subscription registered in initViews and removed in onDestroy.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.nornelin.R;
import com.nornelin.adapters.ActivitiesListAdapter;
import com.nornelin.adapters.ClinicCouponAdapter;
import com.nornelin.adapters.ClinicDetailsBannerAdapter;
import com.nornelin.adapters.ClinicEvaluationDetailsAdapter;
import com.nornelin.adapters.ConsultAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ActivityListInfo;
import com.nornelin.bean.CitySelectorBean;
import com.nornelin.bean.ClinicDetailsInfo;
import com.nornelin.bean.ClinicEvaluationInfo;
import com.nornelin.callback.IndexListener;
import com.nornelin.callback.LocationListener;
import com.nornelin.callback.OnItemLongClickListener;
import com.nornelin.callback.OnItemTouchListener;
import com.nornelin.callback.RangeListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.event.ExpireEvent;
import com.nornelin.event.RefreshEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.ActionSheetDialog;
import com.nornelin.ui.widget.CommomDialog;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.nornelin.ui.widget.pictureivewer.PicViewerActivity;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.LocationHelper;
import com.nornelin.util.MapNavigator;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ShareDialogUtils;
import com.nornelin.util.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 产品功能：门诊详情界面
 */

public class OutPatientActivity extends BaseActivity implements RangeListener, OnItemTouchListener{
    /**
     * Counter above the banner in the form current/total, set to 1/N when details bind and updated
     * as the banner page changes.
     */
    @BindView(R.id.out_patient_tv_banner_title)
    TextView tvBannerTitle;
    @BindView(R.id.out_patient_bannerwrapperview)
    BannerWrapperView bannerWrapperView;
    @BindView(R.id.out_patient_tv_name)
    TextView tvName;
    @BindView(R.id.out_patient_tv_comments_num)
    TextView tvCommentsNum;
    @BindView(R.id.out_patient_tv_server_count)
    TextView tvServer;
    @BindView(R.id.out_patient_img_ratingBar)
    ImageView ratingBar;
    @BindView(R.id.out_patient_tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.out_patient_tv_address)
    TextView tvAddress;
    /**
     * Horizontal list of at most three doctors; it is hidden together with tvDoctorPrompt and
     * doctorLine when the clinic has no doctors.
     */
    @BindView(R.id.out_patient_recyclerview_doctor)
    public RecyclerView recyclerviewDoctor;
    @BindView(R.id.out_patient_tv_doctor_prompt)
    TextView tvDoctorPrompt;
    @BindView(R.id.out_patient_recyclerview_activity)
    RecyclerView recyclerViewActivity;
    @BindView(R.id.out_patient_tv_more_activity)
    TextView tvMoreActivity;
    @BindView(R.id.out_patient_ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.out_patient_tv_more_evaluation)
    TextView tvMoreEvaluation;
    @BindView(R.id.out_patient_recyclerview_evaluate)
    RecyclerView recyclerviewEvaluate;
    @BindView(R.id.out_patient_rl_comments)
    RelativeLayout rlComments;
    @BindView(R.id.out_patient_rl_activity)
    RelativeLayout rlActivity;
    /**
     * Compact title bar that the scroll listener shows only once the page has scrolled 120dp or
     * more.
     */
    @BindView(R.id.out_patient_common_titlebar)
    LinearLayout commonTitlebar;
    @BindView(R.id.share_icon)
    ImageView share;
    @BindView(R.id.out_patient_img_back)
    ImageView imgBack;
    @BindView(R.id.out_patient_img_navigation)
    ImageView imgNavigation;
    @BindView(R.id.out_patient_img_contact_information)
    ImageView imgContactInformation;
    @BindView(R.id.out_patient_nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.out_patient_recyclerview_coupon)
    RecyclerView recyclerviewCoupon;
    @BindView(R.id.out_patient_ll_coupon_title)
    LinearLayout llCouponTitle;
    /**
     * Badge shown when the clinic's coupon_8_flag parses to a number above zero.
     */
    @BindView(R.id.out_patient_ll_coupon_8_flag)
    LinearLayout llCoupon8Flag;
    @BindView(R.id.out_patient_tv_coupon)
    TextView tvCoupon;

    /**
     * Stays empty unless initViews finds a clinic_id extra; without that extra every request is
     * sent with this empty id.
     */
    private String clinicId = "";
    private Intent intent;
    /**
     * Null until the clinic detail request succeeds; onClick and refreshDoctors return early while
     * it is null, and the navigation, share, coupon and call paths read it without further checks.
     */
    private ClinicDetailsInfo clinicDetails;
    private ConsultAdapter doctorAdapter;
    private ActivitiesListAdapter activityAdapter;
    private ClinicEvaluationDetailsAdapter evaluationAdapter;
    /**
     * Holds the first three or fewer entries of the sorted doctor list; the doctor adapter is
     * rebuilt around it on each refreshDoctors call.
     */
    private List<ClinicDetailsInfo.Doctor> doctorPreviewList =new ArrayList<>();
    /**
     * Backs activityAdapter; item taps index into it by adapter position.
     */
    List<ActivityListInfo> activityList;
    private List<ClinicEvaluationInfo> evaluationList;
    /**
     * The two request codes differ so onRequestPermissionsResult can tell the storage request from
     * the call request.
     */
    private final int storageRequestCode=12;
    private final int callRequestCode=11;
    private ClinicCouponAdapter couponAdapter;
    @BindView(R.id.out_patient_coupon_line) View couponLine;
    @BindView(R.id.out_patient_doctor_line) View doctorLine;
    /**
     * Supplies the online-state text for each doctor's account id, which refreshDoctors compares
     * with the on_line string.
     */
    private OnlineStateContentProvider onlineStateProvider;

    @Override
    protected void initViews() {
        // Paired with the unregister call in onDestroy; without it onEventMainThread would never
        // receive ExpireEvent.
        EventBus.getDefault().register(this);
        onlineStateProvider = NimUIKit.getOnlineStateContentProvider();
        intent = getIntent();
        // getExtras returns null when no extras were put on the intent, so the id stays empty
        // instead of throwing.
        if (intent.getExtras()!=null) {
            clinicId = intent.getExtras().getString("clinic_id", "");
        }
        // Both lists are created here so their adapters exist before initData attaches listeners
        // and before the requests add rows.
        initActivityList();
        initEvaluationList();
    }

    @Override
    protected void initData() {
        // Back, navigation, contact, both more links and share all land in onClick, which switches
        // on the view id.
        imgBack.setOnClickListener(this);
        imgNavigation.setOnClickListener(this);
        imgContactInformation.setOnClickListener(this);
        tvMoreEvaluation.setOnClickListener(this);
        tvMoreActivity.setOnClickListener(this);
        evaluationAdapter.setListener(this);
        share.setOnClickListener(this);
        // The activity itself handles activity-row taps through onItemTouch and comment-picture
        // taps through onRangeChanged.
        activityAdapter.setOnItemClickListener(this);
        //视图滚动监听
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Checked on every scroll event: at or beyond 120dp the compact bar appears, and
                // below it the bar is gone, so scrolling back up hides it again.
                if(scrollY >= DensityUtils.dpToPx(OutPatientActivity.this,120f)){
                    commonTitlebar.setVisibility(View.VISIBLE);
                }else{
                    commonTitlebar.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void initListener() {
        // The three requests run independently; activities and comments do not wait for clinic
        // details, and each callback only touches its own section.
        requestClinicDetail();
        requestActivities();
        requestEvaluations();
    }

    /**
     * 初始化评论列表
     */
    private void initEvaluationList() {
        // The list reference is kept in the field and filled later by requestEvaluations, which
        // then notifies the adapter.
        evaluationList=new ArrayList<>();
        evaluationAdapter = new ClinicEvaluationDetailsAdapter(this, evaluationList);
        recyclerviewEvaluate.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewEvaluate.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerviewEvaluate.setAdapter(evaluationAdapter);
    }

    /**
     * 初始化活动列表
     */
    private void initActivityList() {
        // The list reference is kept in the field; requestActivities appends rows to it and
        // onItemTouch indexes it.
        activityList =new ArrayList<>();
        activityAdapter = new ActivitiesListAdapter(this, activityList);
        recyclerViewActivity.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewActivity.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerViewActivity.setAdapter(activityAdapter);
    }

    /**
     * 初始化医生信息
     * @param list
     */
    private void initDoctorList(List<ClinicDetailsInfo.Doctor> list) {
        // A new adapter is created on every call, replacing the previous one, because
        // refreshDoctors runs after binding and again on each resume.
        doctorAdapter = new ConsultAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewDoctor.setLayoutManager(manager);
        // Nested scrolling is turned off so the horizontal list takes no part in the vertical
        // scrolling of the enclosing NestedScrollView.
        recyclerviewDoctor.setNestedScrollingEnabled(false);
        recyclerviewDoctor.setAdapter(doctorAdapter);
        doctorAdapter.setClickListener(new OnItemTouchListener() {
            @Override
            public void onItemTouch(View v, int position) {
                Bundle bundle=new Bundle();
                // position indexes clinicDetails' doctor list. That lines up with the displayed
                // preview because the preview is the first three or fewer entries of the same list
                // after sorting. The id is sent as a string.
                bundle.putString("doctor_id",clinicDetails.getDoctor_list().get(position).getId()+"");
                openActivity(DoctorDetialActivity.class,bundle);
            }
        });

    }
    private void initCouponList(){
        // The adapter receives the coupon list object held by clinicDetails; refreshCouponList
        // later clears and refills that same object in place before notifying.
        couponAdapter=new ClinicCouponAdapter(this,clinicDetails.getCoupon_list());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewCoupon.setLayoutManager(manager);
        recyclerviewCoupon.setNestedScrollingEnabled(false);
        recyclerviewCoupon.setAdapter(couponAdapter);
        couponAdapter.setListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                // One callback serves two views, the receive button and the whole coupon row, told
                // apart by the view id.
                if(v.getId()==R.id.clinic_coupon_tv_receive){
                    // Receiving requires a logged-in user; otherwise the login screen opens and
                    // nothing else happens. Status "1" shows the held code, and any other status
                    // exchanges the coupon by its goods_id.
                    if(PreferenceHelper.isOnlineStatus(OutPatientActivity.this)){
                        if("1".equals(clinicDetails.getCoupon_list().get(position).getStatus())){
                            showCouponCode(position);
                        }else{
                            exchangeCoupon(clinicDetails.getCoupon_list().get(position).getGoods_id());
                        }
                    }else{
                        openActivity(LoginActivity.class);
                    }
                }else if(v.getId()==R.id.clinic_coupon_rl){
                    // Tapping anywhere else on the row shows that coupon's rule text.
                    showCouponRule(position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every button waits for clinic details, so taps before the detail response arrives, back
        // included, do nothing.
        if(clinicDetails==null){
            return;
        }
        switch (v.getId()){
            case R.id.out_patient_img_back:
                finish();
                break;
            case R.id.out_patient_img_contact_information:
                // Calling needs the runtime CALL_PHONE permission. When it is not granted the
                // request is made, and callClinic runs later from onRequestPermissionsResult if
                // the user allows it.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, callRequestCode);
                } else {
                    callClinic();
                }
                break;
            case R.id.out_patient_img_navigation://导航
                showNavigationDialog();
                break;
            case R.id.out_patient_tv_more_activity://更多活动
                // The list screen is opened filtered to this clinic, with type id "0" and the
                // title 活动.
                Bundle bundle = new Bundle();
                bundle.putString("typeId", "0");
                bundle.putString("title", "活动");
                bundle.putString("clinicId", clinicId);
                openActivity(ActivitiesListActivity.class, bundle);
                break;
            case R.id.out_patient_tv_more_evaluation://更多评论
                Bundle bundle1 = new Bundle();
                bundle1.putString("clinic_id", clinicId);
                openActivity(ClinicEvaluationDetailsActivity.class, bundle1);
                break;
            case R.id.share_icon://分享
                shareClinic();
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callClinic() {
        // Null details or a blank phone number end with a toast instead of a dialog.
        if(clinicDetails==null||TextUtils.isEmpty(clinicDetails.getHospital_tel())){
            ToastUtils.showLongToast(this,"无联系方式");
            return;
        }
        // The number is shown in a confirm dialog. Only a confirm opens the dialer through
        // ACTION_DIAL with a tel: URI, so the user still places the call. Either answer dismisses
        // the dialog.
        new CommomDialog(this, R.style.CustomDialog, clinicDetails.getHospital_tel(), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + clinicDetails.getHospital_tel());
                    intent.setData(data);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        }).setTitle("联系诊所").show();
    }

    /**
     * 导航
     */
    private void showNavigationDialog() {
        // Both sheet items read only the first entry of the clinic's geo list and show a toast
        // when its latitude or longitude string is blank.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources().getString(R.string.gaode_map), ActionSheetDialog.SheetItemColor.black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (TextUtils.isEmpty(clinicDetails.getGeo_list().get(0).getLatitude())
                                || TextUtils.isEmpty(clinicDetails.getGeo_list().get(0).getLongitude())) {
                            ToastUtils.showLongToast(OutPatientActivity.this, "暂不支持导航");
                        } else {
                            // The openGaodeNavigation path needs only the clinic's coordinates, so
                            // it runs at once.
                            MapNavigator.openGaodeNavigation(OutPatientActivity.this, Double.parseDouble(clinicDetails.getGeo_list().get(0).getLatitude()),
                                    Double.parseDouble(clinicDetails.getGeo_list().get(0).getLongitude()));
                        }
                    }
                })
                .addSheetItem(getResources().getString(R.string.baidu_map), ActionSheetDialog.SheetItemColor.black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        // The openBaiduNavigation path needs the user's position as its start
                        // point, so it first starts a location fix and continues inside the
                        // callback.
                        LocationHelper.getInstance((Context) OutPatientActivity.this).startLocation(new LocationListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onLocationResult(String province, String city, double latitude, double longitude) {
                                // A result with an empty province is ignored, so navigation only
                                // starts after a usable fix. The fix is stored in UserLocation,
                                // which bindClinicDetail also reads for the distance text.
                                if (!TextUtils.isEmpty(province)) {
                                    UserLocation.latitude=latitude;
                                    UserLocation.longitude=longitude;
                                    if (TextUtils.isEmpty(clinicDetails.getGeo_list().get(0).getLatitude())
                                            || TextUtils.isEmpty(clinicDetails.getGeo_list().get(0).getLongitude())) {
                                        ToastUtils.showLongToast(OutPatientActivity.this, "暂不支持导航");
                                    } else {
                                        MapNavigator.openBaiduNavigation(OutPatientActivity.this, UserLocation.latitude, UserLocation.longitude,
                                                Double.parseDouble(clinicDetails.getGeo_list().get(0).getLatitude()), Double.parseDouble(clinicDetails.getGeo_list().get(0).getLongitude()));
                                    }
                                }
                            }
                        }, OutPatientActivity.this);
                    }
                })
                .show();
    }

    /**
     * 分享
     */
    private void shareClinic(){
        // From API 23 storage access is a runtime permission. When it is not yet granted, the
        // dialog opens later from onRequestPermissionsResult; before API 23 it opens directly.
        if(Build.VERSION.SDK_INT>=23){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
            } else {
                // The share dialog takes the link, image, title and content, in that order, from
                // the clinic's share parameters.
                ShareDialogUtils.showWebShareDialog(this,clinicDetails.getShare_params().getLink_path(),
                        clinicDetails.getShare_params().getImg(),clinicDetails.getShare_params().getTitle(),
                        clinicDetails.getShare_params().getContent());
            }
        }else{
            ShareDialogUtils.showWebShareDialog(this,clinicDetails.getShare_params().getLink_path(),
                    clinicDetails.getShare_params().getImg(),clinicDetails.getShare_params().getTitle(),
                    clinicDetails.getShare_params().getContent());
        }
    }

    /**
     * 门诊banner
     *
     * @param list
     */
    private void initBanner(List<String> list) {
        // The banner's own indicators are off; tvBannerTitle serves as the page indicator instead.
        bannerWrapperView.setShowIndicators(false);
        bannerWrapperView.setBannerCurrentPositionListener(new IndexListener() {
            @Override
            public void onIndexSelected(int index) {
                // Index 0 leaves the label unchanged, and an empty image list skips the update.
                // Otherwise, with four images and index 2, the label reads 2/4.
                if (index == 0) {
                    return;
                }
                if (clinicDetails.getImage_url() == null || clinicDetails.getImage_url().size() <= 0) {
                    return;
                }
                tvBannerTitle.setText(index + "/" + clinicDetails.getImage_url().size());
            }
        });
        // list holds the full image URLs built in bindClinicDetail.
        bannerWrapperView.setDataAdapter(list, new ClinicDetailsBannerAdapter());
    }


    /**
     * 请求门诊详情信息
     */
    private void requestClinicDetail() {
        Map<String, String> params = new HashMap<>();
        // The token is sent with the id; the response body arrives as the data string parsed
        // below.
        params.put("id", clinicId);
        params.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.clinicDetailUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                clinicDetails = JsonUtil.fromJson(data, ClinicDetailsInfo.class);
                if (clinicDetails.getDoctor_list() != null) {
                    for (int i = 0; i < clinicDetails.getDoctor_list().size(); i++) {
                        onlineStateProvider.getSimpleDisplay(clinicDetails.getDoctor_list().get(i).getYx_acc_id().toLowerCase());
                    }
                }
                // Binding runs only after parsing, so every view fill in bindClinicDetail can
                // assume clinicDetails is set.
                bindClinicDetail();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // Error code 3001002 closes the screen. Any other error leaves it open with the
                // views unfilled and clinicDetails still null.
                if (code == 3001002) {
                    finish();
                }
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * 请求门诊活动
     */
    private void requestActivities() {
        // The region id comes from the cached city info. Without that info the request is skipped
        // and only a toast is shown, leaving the activity section as laid out.
        if(TextUtils.isEmpty(PreferenceHelper.getCityInfo(this))){
            ToastUtils.showLongToast(this, "error--未定位");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("cat_id", "0");
        params.put("type_id", "0");
        params.put("clinic_id", clinicId);
        params.put("page", "0");
        // Page 0 with entry_count 999 asks for the whole list at once, so whether more than three
        // exist can be decided locally.
        params.put("entry_count", "999");
        CitySelectorBean cityInfo =JsonUtil.fromJson(PreferenceHelper.getCityInfo(this),CitySelectorBean.class);
        params.put("region_id", cityInfo.getId() + "");
        HttpClient.getInstance(this).post(this, ApiUrls.activityListUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<ActivityListInfo> activitiesList = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ActivityListInfo.class);
                if (activitiesList != null) {
                    // Only three rows are previewed. With five results the first three are added
                    // and the more link shows; with three or fewer, all are added and the link
                    // hides.
                    if (activitiesList.size() > 3) {
                        for(int i=0;i<3;i++){
                            // Rows are appended to activityList, which the adapter displays.
                            activityList.add(activitiesList.get(i));
                        }
                        tvMoreActivity.setVisibility(View.VISIBLE);
                    } else {
                        activityList.addAll(activitiesList);
                        tvMoreActivity.setVisibility(View.GONE);
                    }
                    activityAdapter.notifyDataSetChanged();
                }else{
                    // A null list hides the whole section, its title row included.
                    rlActivity.setVisibility(View.GONE);
                    recyclerViewActivity.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                // A failed request hides the section the same way a null list does.
                rlActivity.setVisibility(View.GONE);
                recyclerViewActivity.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * 请求评论列表
     */
    private void requestEvaluations() {
        Map<String, String> params = new HashMap<>();
        params.put("clinic_id", clinicId);
        params.put("page", "0");
        // Asks for the first page with three entries, matching the preview size.
        params.put("entry_count", "3");

        HttpClient.getInstance(this).post(this, ApiUrls.commentListByClinicUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List<ClinicEvaluationInfo> commentList = JsonUtil.fromJsonList(JsonUtil.getJsonValue(data, "list"), ClinicEvaluationInfo.class);
                if (commentList != null) {
                    evaluationList.addAll(commentList);
                    evaluationAdapter.notifyDataSetChanged();
                    // The count reflects the entries loaded here, not a total from the server; for
                    // example, two comments give （2条）.
                    tvCommentsNum.setText("（" + evaluationList.size() + "条）");
                    // 只请求前3条，满3条即可能还有更多
                    if (evaluationList.size() >= 3) {
                        tvMoreEvaluation.setVisibility(View.VISIBLE);
                    } else {
                        tvMoreEvaluation.setVisibility(View.GONE);
                    }
                }else{
                    // A null list hides the comment header and list.
                    rlComments.setVisibility(View.GONE);
                    recyclerviewEvaluate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg, String data) {
                rlComments.setVisibility(View.GONE);
                recyclerviewEvaluate.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * 门诊详情界面控件赋值
     */
    private void bindClinicDetail() {
        List<String> fileList = new ArrayList<>();
        // Each image path is joined to AppConfig.imageBaseUrl with a slash; with three images the
        // counter starts at 1/3.
        if (clinicDetails.getImage_url() != null&&clinicDetails.getImage_url().size()>0) {
            for (int i = 0; i < clinicDetails.getImage_url().size(); i++) {
                fileList.add(AppConfig.imageBaseUrl + "/" + clinicDetails.getImage_url().get(i).getImage_info());
            }
            tvBannerTitle.setText("1/" + clinicDetails.getImage_url().size());
        } else {
            // With no images a single empty string is passed, so the banner still gets a one-item
            // list.
            fileList.add("");
        }
        initBanner(fileList);
        tvName.setText(clinicDetails.getName());
        // The compact title bar also shows the clinic name.
        initTitleBar(clinicDetails.getName());
        tvServer.setText("服务人次：" + clinicDetails.getService_count());
        // Only 3, 4 and 5 stars have their own drawable; any other value, such as 0 or 2, uses the
        // clinic_star_three_follow drawable.
        if (clinicDetails.getStars() == 3) {
            ratingBar.setBackgroundResource(R.drawable.clinic_star_three);
        } else if (clinicDetails.getStars() == 4) {
            ratingBar.setBackgroundResource(R.drawable.clinic_star_four);
        } else if (clinicDetails.getStars() == 5) {
            ratingBar.setBackgroundResource(R.drawable.clinic_star_five);
        } else {
            ratingBar.setBackgroundResource(R.drawable.clinic_star_three_follow);
        }
        tvOpenTime.setText("营业时间：" + clinicDetails.getOpen_time());
        // Distance is added only when the user's stored coordinates are both non-zero and the
        // clinic's first geo entry has both coordinates; otherwise the plain address is shown.
        if(UserLocation.latitude!=0&&UserLocation.longitude!=0){
            if (!TextUtils.isEmpty(clinicDetails.getGeo_list().get(0).getLatitude())&&!TextUtils.isEmpty(clinicDetails.getGeo_list().get(0).getLongitude())) {
                LatLng p1 = new LatLng(UserLocation.latitude, UserLocation.longitude);
                LatLng p2 = new LatLng(Double.parseDouble(clinicDetails.getGeo_list().get(0).getLatitude()),
                        Double.parseDouble(clinicDetails.getGeo_list().get(0).getLongitude()));
                // calculateLineDistance returns metres, so dividing by 1000 gives kilometres: 2534
                // metres become 2.534 before formatting with the #0.00 pattern.
                float distance = AMapUtils.calculateLineDistance(p1, p2) / 1000;
                // From Android N the flagged fromHtml overload is used in legacy mode; older
                // versions only have the one-argument form. Both render the distance suffix in
                // grey after a bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvAddress.setText(Html.fromHtml(clinicDetails.getAddress() + "<font color='#aaaaaa'> | 距您"+ DensityUtils.formatDistance(distance,"#0.00") + "km</font>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvAddress.setText(Html.fromHtml(clinicDetails.getAddress() + "<font color='#aaaaaa'> | 距您"+ DensityUtils.formatDistance(distance,"#0.00") + "km</font>"));
                }
            }else{
                tvAddress.setText(clinicDetails.getAddress() );
            }

        }else{
            tvAddress.setText(clinicDetails.getAddress() );
        }

        // coupon_8_flag arrives as a string and is parsed as an integer here and again below.
        if(Integer.parseInt(clinicDetails.getCoupon_8_flag())>0){
            llCoupon8Flag.setVisibility(View.VISIBLE);
        }else{
            llCoupon8Flag.setVisibility(View.GONE);
        }
        if(clinicDetails.getCoupon_list()!=null&&clinicDetails.getCoupon_list().size()!=0){
            llCoupon.setVisibility(View.VISIBLE);
            recyclerviewCoupon.setVisibility(View.VISIBLE);
        }else{
            llCoupon.setVisibility(View.GONE);
            recyclerviewCoupon.setVisibility(View.GONE);
        }
        // The coupon title and divider show when either part has content. A flag of "0" with two
        // coupons still shows them, while the badge stays hidden.
        if(Integer.parseInt(clinicDetails.getCoupon_8_flag())>0||(clinicDetails.getCoupon_list()!=null&&clinicDetails.getCoupon_list().size()>0)){
            couponLine.setVisibility(View.VISIBLE);
            llCouponTitle.setVisibility(View.VISIBLE);
        }else{
            couponLine.setVisibility(View.GONE);
            llCouponTitle.setVisibility(View.GONE);
        }
        // The coupon adapter is built even when the coupon section is hidden.
        initCouponList();
        // refreshDoctors runs 400 ms later, on the Looper of the thread that created this Handler,
        // rather than immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshDoctors();
            }
        },400);
    }


    /**
     * 更新医生数据
     */
    private void refreshDoctors(){
        // onResume can run before the detail response arrives, so this returns until clinicDetails
        // exists.
        if(clinicDetails==null){
            return;
        }
        if (clinicDetails.getDoctor_list()!=null&&clinicDetails.getDoctor_list().size()!= 0) {
            recyclerviewDoctor.setVisibility(View.VISIBLE);
            tvDoctorPrompt.setVisibility(View.VISIBLE);
            doctorLine.setVisibility(View.VISIBLE);
            for(int i=0;i<clinicDetails.getDoctor_list().size();i++){
                // Each doctor keeps its index from before sorting in its position field.
                clinicDetails.getDoctor_list().get(i).setPosition(i);
                // Online state is read per account id in lowercase, and a doctor counts as online
                // only when the state equals the on_line string resource.
                String state=onlineStateProvider.getSimpleDisplay(clinicDetails.getDoctor_list().get(i).getYx_acc_id().toLowerCase());
                if(getResources().getString(R.string.on_line).equals(state)){
                    clinicDetails.getDoctor_list().get(i).setOnLine(true);
                }else{
                    clinicDetails.getDoctor_list().get(i).setOnLine(false);
                }
            }
            // Sorting uses the ordering defined by the Doctor type's compareTo. It reorders
            // clinicDetails' list itself, which the doctor click handler also indexes.
            Collections.sort(clinicDetails.getDoctor_list());
            // The preview is rebuilt from scratch each time, so repeated resumes do not duplicate
            // entries.
            doctorPreviewList.clear();
            // At most three doctors are shown: six doctors give the first three after sorting, and
            // two give both.
            if (clinicDetails.getDoctor_list().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    doctorPreviewList.add(clinicDetails.getDoctor_list().get(i));
                }
            } else {
                for (int i = 0; i < clinicDetails.getDoctor_list().size(); i++) {
                    doctorPreviewList.add(clinicDetails.getDoctor_list().get(i));
                }
            }
        } else {
            recyclerviewDoctor.setVisibility(View.GONE);
            tvDoctorPrompt.setVisibility(View.GONE);
            doctorLine.setVisibility(View.GONE);
        }
        // Called in both branches, so the adapter is replaced even when the doctor section is
        // hidden.
        initDoctorList(doctorPreviewList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume re-reads the online states each time the screen returns to
        // the foreground.
        refreshDoctors();
    }

    @Override
    public void onItemTouch(View v, int position) {
        Bundle bundle=new Bundle();
        // position indexes activityList. The id is passed as a string, and the detail screen is
        // told not to show its arrow.
        bundle.putString("id",activityList.get(position).getId()+"");
        bundle.putBoolean("showArrow",false);
        openActivity(ActivityDetailActivity.class,bundle);
    }

    @Override
    public void onRangeChanged(int evaluationPosition, int picturePosition) {
        List<String> imageList=new ArrayList<>();
        // Each picture path is joined to the image base URL, and the viewer opens on the tapped
        // picture; an evaluation without pictures opens nothing.
        if(evaluationList.get(evaluationPosition).getPicture_list().length>0){
            for(int i=0;i<evaluationList.get(evaluationPosition).getPicture_list().length;i++){
                imageList.add(AppConfig.imageBaseUrl+"/"+evaluationList.get(evaluationPosition).getPicture_list()[i]);
            }
            Intent intent=new Intent(this, PicViewerActivity.class);
            // The cast holds because imageList is created as an ArrayList above.
            intent.putStringArrayListExtra("urls", (ArrayList<String>) imageList);
            intent.putExtra("position", picturePosition);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each branch continues the action that asked. A granted call permission reopens the call
        // dialog, and a granted storage permission opens the share dialog. A denial, or an empty
        // result array, shows a long toast.
        switch (requestCode) {
            case callRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callClinic();
                } else {
                    Toast.makeText(this, "请至权限中心打开本应用的拨打电话权限", Toast.LENGTH_LONG).show();
                }
                break;
            case storageRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ShareDialogUtils.showWebShareDialog(this,clinicDetails.getShare_params().getLink_path(),
                            clinicDetails.getShare_params().getImg(),clinicDetails.getShare_params().getTitle(),
                            clinicDetails.getShare_params().getContent());
                } else {
                    Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 兑换优惠券
     * @param couponId
     */
    private void exchangeCoupon(String couponId){
        // The order body is a JSON object whose delivery fields are all "0", together with this
        // clinic's id and is_exchange "0".
        Map<String,Object> params=new HashMap<>();
        params.put("token",PreferenceHelper.getToken(this));
        params.put("province","0");
        params.put("city","0");
        params.put("district","0");
        params.put("street","0");
        params.put("address","0");
        params.put("mobile","0");
        params.put("consignee","0");
        params.put("shipping_id","0");
        params.put("clinic_id",clinicId);
        params.put("is_exchange","0");
        org.json.JSONArray goodsArray=new org.json.JSONArray();
        // A single goods entry with amount "1" carries the coupon's goods id; the JSONException
        // catch only prints the trace, so params still receives the array.
        org.json.JSONObject goodItem=new org.json.JSONObject();
        try {
            goodItem.put("goods_id",couponId);
            goodItem.put("amount","1");
            goodsArray.put(goodItem);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        params.put("goods_list",goodsArray);

        // A JSONObject built from the map serializes the nested JSONArray as real JSON rather than
        // as a quoted string.
        org.json.JSONObject jsonObject=new org.json.JSONObject(params);
        String hola=jsonObject.toString();
        //转义字符的东西使用正则表达式消除
        Pattern p = Pattern.compile("\\\\");
        Matcher m = p.matcher(hola);
        // org.json writes a slash as a backslash plus slash, so a value like a/b is serialized as
        // a\/b; removing every backslash turns it back into a/b.
        hola  = m.replaceAll("");
        // The cleaned JSON is encoded by DensityUtils.encodeData and sent as the only form field,
        // data, through postToBase rather than post.
        String data = DensityUtils.encodeData(hola);
        Map<String,String> map=new HashMap<>();
        map.put("data",data);
        HttpClient.getInstance(this).postToBase(this, ApiUrls.orderDoneUrl, map, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // After a successful exchange the coupon list is reloaded so statuses and codes
                // reflect the new state.
                refreshCouponList();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // The server's message is shown as a long toast, and the coupon list stays as it
                // was.
                ToastUtils.showLongToast(OutPatientActivity.this,msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    private void refreshCouponList(){
        Map<String,String> map=new HashMap<>();
        map.put("token",PreferenceHelper.getToken(this));
        map.put("hospital_id",clinicId);
        HttpClient.getInstance(this).post(this, ApiUrls.clinicCodesByUserUrl, map, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // Coupons for this user come back under coupon_list, requested by hospital_id.
                List<ClinicDetailsInfo.Coupon> couponList=JsonUtil.fromJsonList(JsonUtil.getJsonValue(data,"coupon_list"), ClinicDetailsInfo.Coupon.class);
                // The list object held by clinicDetails is cleared and refilled in place rather
                // than replaced, then the adapter is notified.
                clinicDetails.getCoupon_list().clear();
                clinicDetails.getCoupon_list().addAll(couponList);
                couponAdapter.notifyDataSetChanged();
                // A RefreshEvent with code 2602 is posted for other EventBus subscribers.
                EventBus.getDefault().post(new RefreshEvent(2602));
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(OutPatientActivity.this,msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * 展示优惠码
     */
    private void showCouponCode(int position){
        // The dialog is shown first; its window is then sized to 300dp wide, centred and given the
        // inflated view as content. Tapping outside closes it.
        AlertDialog couponCodeDialog = new AlertDialog.Builder(getContext()).create();
        View couponCodeView= LayoutInflater.from(this).inflate(R.layout.view_show_code,null);
        TextView txtCouponCode=(TextView)couponCodeView.findViewById(R.id.view_show_code_tv_code);
        // position must index the current coupon list, which the adapter also displays.
        txtCouponCode.setText(clinicDetails.getCoupon_list().get(position).getCodes());
        couponCodeDialog.show();
        couponCodeDialog.setCanceledOnTouchOutside(true);
        Window showCodeWindow = couponCodeDialog.getWindow();
        WindowManager.LayoutParams lp = showCodeWindow.getAttributes();
        lp.width = DensityUtils.dpToPx(this,300f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        showCodeWindow.setAttributes(lp);
        showCodeWindow.setGravity(Gravity.CENTER);
        showCodeWindow.setContentView(couponCodeView);
    }

    /**
     * 展示优惠券规则
     * @param position
     */
    private void showCouponRule(int position){
        // Same window setup as the code dialog, but taps outside do not close it; the button
        // inside dismisses it.
        AlertDialog couponRuleDialog = new AlertDialog.Builder(getContext()).create();
        View couponRuleView= LayoutInflater.from(this).inflate(R.layout.view_show_rule,null);
        TextView txtIKnow=(TextView)couponRuleView.findViewById(R.id.view_show_rule_tv_i_know);
        txtIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couponRuleDialog is effectively final, so the click handler can close the dialog
                // it belongs to.
                couponRuleDialog.dismiss();
            }
        });
        TextView txtRule=(TextView)couponRuleView.findViewById(R.id.view_show_rule_tv_rule);
        // The rule text is the coupon's goods_brief.
        txtRule.setText(clinicDetails.getCoupon_list().get(position).getGoods_brief());
        couponRuleDialog.show();
        couponRuleDialog.setCanceledOnTouchOutside(false);
        Window showRuleWindow = couponRuleDialog.getWindow();
        WindowManager.LayoutParams lp = showRuleWindow.getAttributes();
        lp.width = DensityUtils.dpToPx(this,300f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        showRuleWindow.setAttributes(lp);
        showRuleWindow.setGravity(Gravity.CENTER);
        showRuleWindow.setContentView(couponRuleView);
    }
    /**
     * Delivered on the main thread; code 3000 reloads the clinic detail, which then parses and
     * binds the whole page again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpireEvent event) {
        if (event.getCode() == 3000) {
            requestClinicDetail();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_outpatient;
    }

    @Override
    public View getLoadingView() {
        // No separate loading view, title text or page state is supplied; the screen relies on its
        // own title bar.
        return null;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getPageState() {
        return 0;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with the register in initViews so EventBus
        // stops delivering to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
