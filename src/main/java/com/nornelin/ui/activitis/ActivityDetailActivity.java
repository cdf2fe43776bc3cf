/*
 * Shows the details of one promotional activity. The screen reads an id from its launch extras,
 * posts it to the activity detail endpoint and parses the JSON reply into detailInfo. It then
 * fills the banner, the texts, the clinic rating, the distance, the HTML description and the tag
 * images. detailInfo is the shared state that every action reads, so the share, navigation, call,
 * clinic and buy taps all depend on loadDetail having set it. Calls and sharing first pass a
 * runtime permission check, and onRequestPermissionsResult repeats the action once the permission
 * is granted under the matching request code. One map choice first obtains the user's position and
 * stores it in UserLocation, the same static coordinates bindDetail uses for the clinic distance.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.nornelin.callback.LocationListener;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.ui.widget.ActionSheetDialog;
import com.nornelin.ui.widget.CommomDialog;
import com.nornelin.ui.widget.banner.BannerWrapperView;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.LocationHelper;
import com.nornelin.util.MapNavigator;
import com.nornelin.util.ShareDialogUtils;
import com.nornelin.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动详情
 */

public class ActivityDetailActivity extends BaseActivity {
    @BindView(R.id.tv_detaial_back)
    public ImageView mTvDetaialBack;
    @BindView(R.id.activity_details_tv_immediate_rush_to_buy)
    TextView tvImmediateRushToBuy;
    @BindView(R.id.activity_details_bannerwrapperview)
    BannerWrapperView bannerWrapperView;
    @BindView(R.id.activity_details_tv_name)
    TextView tvName;
    @BindView(R.id.activity_details_tv_activity_subtitle)
    TextView tvActivitySubtitle;
    @BindView(R.id.activity_details_tv_clinic_name)
    TextView tvClinicName;
    @BindView(R.id.activity_details_img_clinic_star)
    ImageView imgClinicStar;
    @BindView(R.id.activity_details_tv_clinic_address)
    TextView tvClinicAddress;
    @BindView(R.id.activity_details_webView)
    WebView webview;
    @BindView(R.id.activity_details_tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R.id.activity_details_tv_note)
    TextView tvNote;
    @BindView(R.id.activity_details_tv_price)
    TextView tvPrice;
    @BindView(R.id.activity_details_tv_market_price)
    TextView tvMarkeyPrice;
    @BindView(R.id.activity_details_img_share)
    ImageView imgShare;
    @BindView(R.id.activity_details_img_navigation)
    ImageView imgNavigation;
    @BindView(R.id.activity_details_img_contact_information)
    ImageView imgContactInformation;
    @BindView(R.id.activity_details_tv_sold)
    TextView tvSold;
    @BindView(R.id.activity_details_nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.activity_details_common_titlebar)
    LinearLayout commonTitlebar;
    @BindView(R.id.activity_details_simpledraweeview_big_tag)
    SimpleDraweeView simpleDraweeViewBigTag;
    @BindView(R.id.activity_details_simpledraweeview_small_tag)
    SimpleDraweeView simpleDraweeViewSmallTag;

    /**
     * Stays empty when the screen is launched without extras, and is sent as the only id parameter
     * of the detail request.
     */
    private String activityId = "";

    /**
     * Holds full image addresses, which bindDetail builds by prefixing each banner name with
     * AppConfig.imageBaseUrl and a slash before passing the list to the banner view.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Read by every click handler, by the permission result paths and by bindDetail, which
     * dereferences it without a null check.
     */
    private ActivityDetailInfo detailInfo;
    /**
     * The request codes are passed to requestPermissions and matched again in
     * onRequestPermissionsResult: 12 for the storage request before sharing, 11 for the phone
     * request before dialing. Being final ints with constant values lets them serve as case
     * labels, and they must stay distinct.
     */
    private final int storagePermissionCode = 12;
    private final int callPermissionCode = 11;

    /**
     * Comes from the showArrow extra and defaults to true. When true, the clinic name gets a
     * trailing " >" and a tap opens the clinic screen. When false, the name is plain text and the
     * tap does nothing.
     */
    private boolean showArrow = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_detail;

    }

    @Override
    protected void initViews() {
        // Extras may be absent entirely, and then both fields keep their defaults.
        if (getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getString("id", "");
            showArrow = getIntent().getExtras().getBoolean("showArrow", true);
        }
        // JavaScript and script-opened windows are allowed for the description HTML. Wide viewport
        // together with overview mode scales the page to fit the view's width.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);

    }

    @Override
    protected void initListener() {
        // The detail request starts here. Listeners are attached in initData, but onClick ignores
        // every tap except back until the response has set detailInfo.
        loadDetail();
    }

    @Override
    protected void initData() {
        mTvDetaialBack.setOnClickListener(this);
        tvImmediateRushToBuy.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgNavigation.setOnClickListener(this);
        imgContactInformation.setOnClickListener(this);
        tvClinicName.setOnClickListener(this);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the description loads in this same WebView instead of
                // another app. Returning true tells WebView that the URL was handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so that page is not displayed.
                handler.cancel();
            }

        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The compact title bar appears once the content is scrolled at least 120dp (for
                // example 240 px at density 2) and disappears again above that offset.
                if (scrollY >= DensityUtils.dp2px(ActivityDetailActivity.this, 120f)) {
                    commonTitlebar.setVisibility(View.VISIBLE);
                } else {
                    //隐藏
                    commonTitlebar.setVisibility(View.GONE);
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Every click except the back icon is ignored while detailInfo is null. This holds
        // until loadDetail succeeds, and stays so for good if it fails.
        if (detailInfo == null && v.getId() != R.id.tv_detaial_back)
            return;
        switch (v.getId()) {
            case R.id.tv_detaial_back:
                finish();
                break;
            case R.id.activity_details_img_share:
                share();
                break;
            case R.id.activity_details_img_navigation:
                showMapChooser();
                break;
            case R.id.activity_details_img_contact_information:
                // The phone permission is checked on each tap. If it is missing, the answer
                // arrives in onRequestPermissionsResult under callPermissionCode, and dialPhone
                // runs from there.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, callPermissionCode);
                } else {
                    dialPhone();
                }
                break;
            case R.id.activity_details_tv_clinic_name:
                // With showArrow false the tap is consumed without opening anything.
                if (showArrow) {
                    Bundle bundle = new Bundle();
                    bundle.putString("clinic_id", detailInfo.getClinic_id());
                    openActivity(OutPatientActivity.class, bundle);
                }
                break;
            case R.id.activity_details_tv_immediate_rush_to_buy: {
                Bundle bundle = new Bundle();
                // goods_id must hold an integer, and price and market_price must hold decimal
                // numbers, because all three are parsed here before the order screen opens.
                bundle.putInt("goodsId", Integer.parseInt(detailInfo.getGoods_id()));
                bundle.putDouble("price", Double.parseDouble(detailInfo.getPrice()));
                // The first banner name is passed without the image base prefix. A null or empty
                // banner list passes an empty string instead.
                if (detailInfo.getBanner_list() != null && detailInfo.getBanner_list().length > 0)
                    bundle.putString("image", detailInfo.getBanner_list()[0]);
                else
                    bundle.putString("image", "");
                bundle.putString("goodsName", detailInfo.getName());
                bundle.putDouble("marketPrice", Double.parseDouble(detailInfo.getMarket_price()));
                bundle.putString("clinicId", detailInfo.getClinic_id());
                openActivity(OrderFillActivity.class, bundle);
            }
            break;

            default:
                break;

        }
    }

    /**
     * 拨打电话
     */
    private void dialPhone() {
        // Also reached from the permission callback, so it checks detailInfo itself. A missing or
        // empty hospital phone shows a toast and stops.
        if (detailInfo == null || TextUtils.isEmpty(detailInfo.getHospital_tel())) {
            ToastUtils.showLongToast(this, "无联系方式");
            return;
        }
        // A confirm dialog shows the number first. Only a confirm opens the dialer, and the dialog
        // is dismissed either way.
        CommomDialog dialog = new CommomDialog(this, R.style.CustomDialog, detailInfo.getHospital_tel(),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // ACTION_DIAL puts the number into the dialer without placing the
                            // call, and it needs no permission by itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + detailInfo.getHospital_tel());
                            intent.setData(data);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                }).setTitle("联系诊所");
        dialog.show();

    }

    /**
     * Shows a cancellable action sheet with two map choices. Both read only the first entry of
     * clinic_geo_list and navigate only when its latitude and longitude strings are non-empty;
     * otherwise a toast says navigation is not supported.
     */
    private void showMapChooser() {
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getResources()
                        .getString(R.string.gaode_map), ActionSheetDialog.SheetItemColor.black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // This choice passes only the destination coordinates and needs no
                                // current location.
                                if (!TextUtils.isEmpty(detailInfo.getClinic_geo_list().get(0)
                                        .getLatitude()) && !TextUtils.isEmpty(detailInfo.getClinic_geo_list().get(0).getLongitude())) {
                                    MapNavigator.openGaodeNavigation(ActivityDetailActivity.this, Double.parseDouble(detailInfo.getClinic_geo_list().get(0)
                                            .getLatitude()), Double.parseDouble(detailInfo.getClinic_geo_list().get(0).getLongitude()));
                                } else {
                                    ToastUtils.showLongToast(ActivityDetailActivity.this, "暂不支持导航");
                                }

                            }
                        })
                .addSheetItem(getResources().getString(R.string.baidu_map), ActionSheetDialog.SheetItemColor.black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // This choice needs a start point, so it first starts a location
                                // request. Navigation then begins from the result callback, not
                                // from this click.
                                LocationHelper.getInstance((Context) ActivityDetailActivity.this).startLocation(new LocationListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onLocationResult(String address, String city, double latitude, double longitude) {
                                        // An empty address counts as a failed fix, and nothing
                                        // follows, not even a toast.
                                        if (!TextUtils.isEmpty(address)) {
                                            // Saved in the shared UserLocation statics, which
                                            // bindDetail also reads to show the distance on later
                                            // loads.
                                            UserLocation.latitude = latitude;
                                            UserLocation.longitude = longitude;
                                            if (!TextUtils.isEmpty(detailInfo.getClinic_geo_list().get(0)
                                                    .getLatitude()) && !TextUtils.isEmpty(detailInfo.getClinic_geo_list().get(0).getLongitude())) {
                                                MapNavigator.openBaiduNavigation(ActivityDetailActivity.this, UserLocation.latitude,
                                                        UserLocation.longitude, Double.parseDouble(detailInfo.getClinic_geo_list().get(0)
                                                                .getLatitude()), Double.parseDouble(detailInfo.getClinic_geo_list().get(0).getLongitude()));
                                            } else {
                                                ToastUtils.showLongToast(ActivityDetailActivity.this, "暂不支持导航");
                                            }

                                        }
                                    }
                                }, ActivityDetailActivity.this);

                            }
                        })
                .show();
    }

    /**
     * On success detailInfo is replaced and the views are bound. On error only a toast is shown,
     * and detailInfo stays null, so the buttons other than back remain inert.
     */
    private void loadDetail() {
        // The only parameter is the id from the launch extras, which may be an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("id", activityId);
        HttpClient.getInstance(this).post(this, ApiUrls.activityDetailUrl, params, new UploadCallback() {


            @Override
            public void onSuccess(String msg, String data) {
                // Assigning detailInfo here is what unlocks the other buttons, and bindDetail
                // reads it right away.
                detailInfo = JsonUtil.fromJson(data, ActivityDetailInfo.class);
                bindDetail();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // The server's message is shown unchanged; detailInfo keeps its previous value.
                ToastUtils.showLongToast(ActivityDetailActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {

            }
        });
    }

    /**
     * Fills every detail view from detailInfo. It runs only after a successful parse and reads
     * banner_list and the first clinic_geo_list entry without null checks.
     */
    private void bindDetail() {
        for (int i = 0; i < detailInfo.getBanner_list().length; i++) {
            bannerUrls.add(AppConfig.imageBaseUrl + "/" + detailInfo.getBanner_list()[i]);

        }
        bannerWrapperView.setDataAdapter(bannerUrls, new ActivityDetailsBannerAdapter());
        tvName.setText(detailInfo.getName());
        initTitleBar(detailInfo.getName());
        if (showArrow) {
            tvClinicName.setText(detailInfo.getClinic_name() + " >");
        } else {
            tvClinicName.setText(detailInfo.getClinic_name());
        }
        // Ratings 3, 4 and 5 each have their own drawable. Any other value, such as 0 or 2, falls
        // back to clinic_star_three_follow.
        if (detailInfo.getClinic_stars() == 3) {
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_three);
        } else if (detailInfo.getClinic_stars() == 4) {
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_four);
        } else if (detailInfo.getClinic_stars() == 5) {
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_five);
        } else {
            imgClinicStar.setBackgroundResource(R.drawable.clinic_star_three_follow);
        }

        // Either user coordinate being exactly 0.0 counts as an unknown position, and then only
        // the plain address is shown. Both clinic coordinate strings must also be non-empty before
        // a distance is computed.
        if (!(UserLocation.latitude == 0.0 || UserLocation.longitude == 0.0) && !TextUtils.isEmpty(detailInfo.getClinic_geo_list().get(0).getLatitude())
                && !TextUtils.isEmpty(detailInfo.getClinic_geo_list().get(0).getLongitude())) {
            // calculateLineDistance returns metres, and dividing by 1000 gives kilometres. For
            // example, 2345.6 m becomes 2.3456, which is then formatted with #0.00 and appended in
            // grey after the address.
            float distance = AMapUtils.calculateLineDistance(new LatLng(UserLocation.latitude, UserLocation.longitude),
                    new LatLng(Double.parseDouble(detailInfo.getClinic_geo_list().get(0).getLatitude()),
                            Double.parseDouble(detailInfo.getClinic_geo_list().get(0).getLongitude()))) / 1000.0f;
            // API 24 added the fromHtml overload that takes flags; older releases use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                tvClinicAddress.setText(Html.fromHtml(detailInfo.getClinic_address() + "<font color='#aaaaaa'> | 距您" + DensityUtils.formatDecimal(distance, "#0.00") + "km</font>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvClinicAddress.setText(Html.fromHtml(detailInfo.getClinic_address() + "<font color='#aaaaaa'> | 距您" + DensityUtils.formatDecimal(distance, "#0.00") + "km</font>"));
            }
        } else {
            tvClinicAddress.setText(detailInfo.getClinic_address());
        }
        // The value of description_url is passed as the page content itself, so it is rendered as
        // HTML markup rather than fetched, with a null base URL.
        webview.loadDataWithBaseURL(null, detailInfo.getDescription_url(), "text/html", "utf-8", null);
        tvEffectiveTime.setText(detailInfo.getStart_time() + "至" + detailInfo.getEnd_time());
        if (TextUtils.isEmpty(detailInfo.getNote())) {
            tvNote.setText("无");
        } else {
            tvNote.setText(detailInfo.getNote());
        }
        tvPrice.setText(detailInfo.getPrice());
        tvMarkeyPrice.setText("市场价：¥" + detailInfo.getMarket_price());
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the market
        // price is drawn crossed out and stays smooth.
        tvMarkeyPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvSold.setText("已售 " + detailInfo.getSold());
        tvActivitySubtitle.setText(detailInfo.getGoods_brief());

        // The big tag is shown only when activity_tag exists and its big image name is non-empty;
        // otherwise the view is removed from layout.
        if (detailInfo.getActivity_tag() != null && !TextUtils.isEmpty(detailInfo.getActivity_tag().getBig_img_url())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) simpleDraweeViewBigTag.getLayoutParams();
            // The height keeps the 40:375 tag ratio against the screen width, multiplying before
            // the integer division. At density 3 on a 1080 px screen, 120 × 1080 / 1125 = 115 px.
            // Dividing first would give 1080 / 1125 = 0 and a zero height.
            params.height = DensityUtils.dp2px(this, 40f) * DensityUtils.getScreenWidth(this) / DensityUtils.dp2px(this, 375f);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            simpleDraweeViewBigTag.setLayoutParams(params);
            simpleDraweeViewBigTag.setVisibility(View.VISIBLE);
            simpleDraweeViewBigTag.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + detailInfo.getActivity_tag().getBig_img_url()));
        } else {
            simpleDraweeViewBigTag.setVisibility(View.GONE);
        }

        // Checked separately from the big tag, so either image can appear without the other.
        if (detailInfo.getActivity_tag() != null && !TextUtils.isEmpty(detailInfo.getActivity_tag().getSmall_img_url())) {
            simpleDraweeViewSmallTag.setVisibility(View.VISIBLE);
            simpleDraweeViewSmallTag.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + detailInfo.getActivity_tag().getSmall_img_url()));
        } else {
            simpleDraweeViewSmallTag.setVisibility(View.GONE);
        }

    }

    /**
     * On API 23 and later, a missing storage permission is requested first, and sharing resumes
     * from onRequestPermissionsResult. Earlier releases grant permissions at install time, so the
     * share dialog opens at once.
     */
    private void share() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(ActivityDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ActivityDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionCode);
            } else {
                ShareDialogUtils.showWebShareDialog(ActivityDetailActivity.this, detailInfo.getShare_params().getLink_path(), detailInfo.getShare_params().getImg(),
                        detailInfo.getShare_params().getTitle(), detailInfo.getShare_params().getContent());
            }
        } else {
            ShareDialogUtils.showWebShareDialog(ActivityDetailActivity.this, detailInfo.getShare_params().getLink_path(), detailInfo.getShare_params().getImg(),
                    detailInfo.getShare_params().getTitle(), detailInfo.getShare_params().getContent());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are matched by request code. An empty grantResults, as after an interrupted
        // request, counts as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case callPermissionCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    dialPhone();
                } else {
                    // Permission Denied
                    Toast.makeText(this, "请至权限中心打开本应用的拨打电话权限", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case storagePermissionCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    ShareDialogUtils.showWebShareDialog(ActivityDetailActivity.this, detailInfo.getShare_params().getLink_path(), detailInfo.getShare_params().getImg(),
                            detailInfo.getShare_params().getTitle(), detailInfo.getShare_params().getContent());
                } else {
                    // Permission Denied
                    Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public int getPageState() {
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
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {

    }
}
