/*
 * Shows the detail page for one doctor-service offer: it reads an id from the launching intent,
 * posts it to the activity detail endpoint, and fills the banner, prices, doctor, clinic, distance
 * and HTML description from the parsed ActivityDetailInfo. detailInfo is the state shared by every
 * handler; it stays null until the request succeeds, and the buy and share actions do nothing
 * before then. Buying passes goods, price and clinic data in a Bundle to OrderFillActivity.
 * Sharing opens a share dialog, and on API 23 and above it first asks for storage permission and
 * finishes in onRequestPermissionsResult.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.nornelin.R;
import com.nornelin.adapters.ActivityDetailsBannerAdapter;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ActivityDetailInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.ShareDialogUtils;
import com.nornelin.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityDoctorDetialsActivity extends BaseActivity {

    @BindView(R.id.activity_doctor_detials_bannerwrapperview)
    BannerWrapperView bannerWrapperView;
    @BindView(R.id.activity_doctor_detials_tv_immediate_rush_to_buy)
    TextView tvImmediateRushToBuy;
    @BindView(R.id.activity_doctor_detials_tv_name)
    TextView tvName;
    @BindView(R.id.activity_doctor_detials_tv_cost)
    TextView tvCost;
    @BindView(R.id.activity_doctor_detials_tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.activity_doctor_detials_tv_sold)
    TextView tvSold;
    @BindView(R.id.activity_doctor_detials_tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.activity_doctor_detials_tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.activity_doctor_detials_tv_doctor_hospital)
    TextView tvDoctorHospital;
    @BindView(R.id.activity_doctor_detials_tv_doctor_department)
    TextView tvDoctorDepartment;
    @BindView(R.id.activity_doctor_detials_tv_doctor_be_good_at)
    TextView tvDoctorBeGoodAt;
    @BindView(R.id.activity_doctor_detials_tv_doctor_in_clinic_date)
    TextView tvDoctorInClinicDate;
    @BindView(R.id.activity_doctor_detials_tv_doctor_in_clinic_time)
    TextView tvDoctorInClinicTime;
    @BindView(R.id.activity_doctor_detials_tv_clinic_name)
    TextView tvClinicName;
    @BindView(R.id.activity_doctor_detials_rb_star)
    RatingBar rbStar;
    @BindView(R.id.activity_doctor_detials_tv_distance)
    TextView tvDistance;
    @BindView(R.id.activity_doctor_detials_tv_clinic_address)
    TextView tvClinicAddress;
    @BindView(R.id.activity_doctor_detials_webview)
    WebView webview;
    @BindView(R.id.activity_doctor_detials_tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R.id.activity_doctor_detials_tv_note)
    TextView tvNote;
    @BindView(R.id.activity_doctor_detials_img_tv_purchase_cost)
    TextView tvPurchaseCost;
    @BindView(R.id.activity_doctor_detials_tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.activity_doctor_detials_img_back)
    ImageView imgBack;
    @BindView(R.id.activity_doctor_detials_img_share)
    ImageView imgShare;

    /**
     * Full image URLs for the banner, each built as imageBaseUrl + "/" + one raw entry of the
     * detail's banner list; it is filled only in bindDetailToViews.
     */
    private List<String> bannerUrls = new ArrayList<>();

    /**
     * Null until loadDetail succeeds; onClick checks it before building the order Bundle or
     * opening the share dialog.
     */
    private ActivityDetailInfo detailInfo;
    /**
     * Defaults to "" so the request map still gets a non-null id when the intent has no extras or
     * no "id" key.
     */
    private String doctorId = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_doctor_detials;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            doctorId = bundle.getString("id","");
        }
        // JavaScript is enabled so the description HTML loaded in bindDetailToViews can run its
        // scripts.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Relies on doctorId already being read in initViews; otherwise the request goes out with
        // the empty default id.
        loadDetail();
    }

    @Override
    protected void initData() {
        super.initData();
        tvImmediateRushToBuy.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link in this same WebView, and returning true tells WebView
                // the app has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any page whose certificate fails, so that page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.activity_doctor_detials_tv_immediate_rush_to_buy:
                 // Before the detail arrives the click does nothing, because every value in the
                 // Bundle comes from detailInfo.
                 if (detailInfo == null){
                     break;
                 }
                 Bundle bundle = new Bundle();
                 // Integer.parseInt and Double.parseDouble throw NumberFormatException if the
                 // server sends a non-numeric id or price, so these fields must be numeric
                 // strings.
                 bundle.putInt("goodsId",Integer.parseInt(detailInfo.getGoods_id()));  //商品id
                 bundle.putDouble("price",Double.parseDouble(detailInfo.getPrice()));  //售价
                // Passes the raw first banner entry rather than the prefixed URL built for the
                // banner view, and "" when the list is null or empty, so the key is always
                // present.
                if (detailInfo.getBanner_list() != null && detailInfo.getBanner_list().length > 0){
                    bundle.putString("image",detailInfo.getBanner_list()[0]);
                }else{
                    bundle.putString("image","");
                }

                 bundle.putString("goodsName",detailInfo.getName());   //商品名称
                 bundle.putDouble("marketPrice",Double.parseDouble(detailInfo.getMarket_price()));  //市场价
                 bundle.putString("clinicId",detailInfo.getClinic_id());  //诊所id
                 openActivity(OrderFillActivity.class,bundle);
                break;
            case R.id.activity_doctor_detials_img_back:  //返回
                finish();
                break;
            case R.id.activity_doctor_detials_img_share:
                if (detailInfo != null){
                    // Sharing needs share_params from the loaded detail, so the click is ignored
                    // until detailInfo is set.
                    shareDetail();
                }
                break;
        }
    }

    private void loadDetail(){
        Map<String,String> map = new HashMap<>();
        map.put("id",doctorId);
        // Posts {"id": doctorId}; on success the data string is parsed and bound to the views, and
        // on error the server message is shown in a long toast.
        HttpClient.getInstance(this).post(this, ApiUrls.activityDetailUrl, map, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // Views are bound only after the parse, so every view stays at its layout default
                // until the first successful response.
                detailInfo = JsonUtil.fromJson(data,ActivityDetailInfo.class);
                bindDetailToViews();
            }

            @Override
            public void onError(int code, String msg,String data) {
                ToastUtils.showLongToast(ActivityDoctorDetialsActivity.this,msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    private void bindDetailToViews(){
        // A null banner list leaves bannerUrls empty, but the adapter is still set.
        if (detailInfo.getBanner_list() != null){
            for (int i=0;i<detailInfo.getBanner_list().length;i++){
                bannerUrls.add(AppConfig.imageBaseUrl + "/" + detailInfo.getBanner_list()[i]);
            }
        }
        bannerWrapperView.setDataAdapter(bannerUrls,new ActivityDetailsBannerAdapter());
        tvName.setText(detailInfo.getName());  //商品名
        tvCost.setText(detailInfo.getPrice());   //售价
        tvMarketPrice.setText("市场价：¥" + detailInfo.getMarket_price());  //市场价
        tvSold.setText("已售" + detailInfo.getSold());   //已售
        tvSurplus.setText("剩余" + detailInfo.getSurplus());  //剩余
        // Assumes doctor_info is non-null; name and title combine as, for example, "Li(Chief)".
        tvDoctorName.setText(detailInfo.getDoctor_info().getDoctor_name() + "(" + detailInfo.getDoctor_info().getDoctor_job_title() + ")"); //医生姓名 职称
        tvDoctorHospital.setText(detailInfo.getDoctor_info().getDoctor_hospital_name());  //医院
        tvDoctorDepartment.setText(detailInfo.getDoctor_info().getDoctor_dept());   //部门
        tvDoctorBeGoodAt.setText(detailInfo.getDoctor_info().getDoctor_skill());   //擅长
        tvDoctorInClinicDate.setText(detailInfo.getDoctor_info().getDoctor_work_date());  //坐诊日期
        StringBuffer timeDucation = new StringBuffer();
        // Joins the time sections with a full-width comma and none before the first, e.g.
        // {"9:00-12:00","14:00-17:00"} gives "9:00-12:00，14:00-17:00"; it expects the array to be
        // non-null.
        for (int i=0;i<detailInfo.getDoctor_info().getDoctor_work_timesection().length;i++){
            if (i != 0){
                timeDucation.append("，");
            }
            timeDucation.append(detailInfo.getDoctor_info().getDoctor_work_timesection()[i]);
        }
        tvDoctorInClinicTime.setText(timeDucation.toString());  //坐诊时间
        tvClinicName.setText(detailInfo.getClinic_name());   //诊所名
        rbStar.setRating(detailInfo.getClinic_stars());   //星级
        // AMapUtils returns metres between the user's stored location and the first clinic
        // coordinate, so dividing by 1000 gives km, e.g. 1500 m becomes 1.5; clinic_geo_list needs
        // at least one entry with numeric latitude and longitude strings.
        float distance = AMapUtils.calculateLineDistance(new LatLng(UserLocation.latitude, UserLocation.longitude),
                new LatLng(Double.parseDouble(detailInfo.getClinic_geo_list().get(0).getLatitude()), Double.parseDouble(detailInfo.getClinic_geo_list().get(0).getLongitude()))) / 1000;

        tvDistance.setText(DensityUtils.formatDecimal(distance, "#0.00") + "km"); //距离
        tvClinicAddress.setText(detailInfo.getClinic_address());   //诊所地址
        // The description string itself is loaded as HTML content with no base URL, not fetched as
        // an address.
        webview.loadDataWithBaseURL(null,detailInfo.getDescription_url(),"text/html","utf-8",null);  //详细介绍
        tvEffectiveTime.setText("·" + detailInfo.getStart_time() + "至" + detailInfo.getEnd_time()); //有效时间
        // An empty or null note shows a fixed placeholder; otherwise it gets a leading bullet like
        // the validity period.
        if (TextUtils.isEmpty(detailInfo.getNote())){
            tvNote.setText("无");  //注意事项
        }else{
            tvNote.setText("·" + detailInfo.getNote());  //注意事项
        }

        tvPurchaseCost.setText(detailInfo.getPrice());   //购买价格
        // Savings are market price minus sale price, e.g. 199 - 99 = 100.0, then formatted with
        // "#0.00".
        double saveMoney = Double.parseDouble(detailInfo.getMarket_price()) - Double.parseDouble(detailInfo.getPrice());  //已省多少钱
        tvSaveMoney.setText("(已省" +  DensityUtils.formatDecimal(saveMoney, "#0.00") + ")");
    }

    /**
     * A final field with a constant initializer is a compile-time constant, which lets it serve as
     * the case label in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 12;

    private void shareDetail(){
        // From API 23 storage permission is granted at runtime, so the dialog opens at once only
        // if it is already held; otherwise the request's result decides in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            } else {
                ShareDialogUtils.showWebShareDialog(ActivityDoctorDetialsActivity.this,detailInfo.getShare_params().getLink_path(),detailInfo.getShare_params().getImg(),detailInfo.getShare_params().getTitle(),detailInfo.getShare_params().getContent());
            }
        }else{
            ShareDialogUtils.showWebShareDialog(ActivityDoctorDetialsActivity.this,detailInfo.getShare_params().getLink_path(),detailInfo.getShare_params().getImg(),detailInfo.getShare_params().getTitle(),detailInfo.getShare_params().getContent());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode:
                // An empty grantResults array, as when the request is interrupted, is treated as a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ShareDialogUtils.showWebShareDialog(ActivityDoctorDetialsActivity.this,detailInfo.getShare_params().getLink_path(),detailInfo.getShare_params().getImg(),detailInfo.getShare_params().getTitle(),detailInfo.getShare_params().getContent());
                } else {
                    Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Network changes, retry and the loading view are left as no-ops or defaults for this page.
     */
    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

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

    @Override
    public void onRetry() {

    }
}
