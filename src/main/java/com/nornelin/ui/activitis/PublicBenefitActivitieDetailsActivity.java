/*
 * Shows one charity activity, chosen by the "activityId" extra, and lets the user donate points to
 * it. loadActivityDetail posts that id to the detail endpoint, and bindActivityInfo fills the
 * header image, name, progress bar, point totals and two HTML WebViews from the parsed reply. The
 * donate button only gets its click listener when the activity is not finished. The button opens
 * showDonateDialog, whose preset buttons and text field share selectedAmountView and
 * donationAmount as the current choice. donate checks that amount against the locally stored score
 * and posts it; on success it stores the server's new total, posts two EventBus events and closes
 * the screen.
 */
package com.nornelin.ui.activitis;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.PublicBenefitAcitivtyDetailsInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.event.RefreshListEvent;
import com.nornelin.event.StartupEvent;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 公益活动详情界面
 */
public class PublicBenefitActivitieDetailsActivity extends BaseActivity {
    @BindView(R.id.public_benefit_activitie_detials_tv_donate)
    TextView tvDonate;
    @BindView(R.id.public_benefit_activities_details_simpledraweeview_top_bg)
    SimpleDraweeView simpleDraweeViewTopBg;
    @BindView(R.id.public_benefit_activities_details_nestedscrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.public_benefit_activities_details_ll_common_titlebar)
    LinearLayout llCommonTitlebar;
    @BindView(R.id.public_benefit_activities_details_tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.public_benefit_activities_details_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.public_benefit_activitie_detials_tv_target_integral)
    TextView tvTargetIntegral;
    @BindView(R.id.public_benefit_activitie_detials_tv_already_integral)
    TextView tvAlreadyIntegral;
    @BindView(R.id.public_benefit_activities_details_webview_whereabouts_good_money)
    WebView webviewWhereaboutsGoodMoney;
    @BindView(R.id.public_benefit_activities_details_line_whereabouts_good_money)
    View lineWhereaboutsGoodMoney;
    @BindView(R.id.public_benefit_activities_details_tv_whereabouts_good_money)
    TextView tvWhereaboutsGoodMoney;
    @BindView(R.id.public_benefit_activities_details_webview_project_introduction)
    WebView webviedwProjectIntroduction;
    @BindView(R.id.health_examination_rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.public_benefit_activitie_detials_rl_donate)
    RelativeLayout rlDonate;

    /**
     * Stays 0 when there are no extras or the key is missing, and is sent as the "id" parameter in
     * both the detail and the donate request.
     */
    private int activityId;     //活动ID
    /**
     * Holds the amount of the highlighted preset button; at submit it is replaced by the number
     * typed in the text field whenever that field is not empty.
     */
    private int donationAmount; //捐赠数量
    /**
     * Marks the preset button that is currently highlighted in the donate dialog; null means no
     * preset is chosen, so submit must read the text field instead.
     */
    private TextView selectedAmountView;
    /**
     * Kept so that donate's success callback can dismiss the dialog; each call to showDonateDialog
     * replaces it with a new dialog.
     */
    private AlertDialog donateDialog;
    private PublicBenefitAcitivtyDetailsInfo activityInfo;

    @Override
    protected void initViews() {
        // Without extras, activityId keeps its default of 0.
        if (getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getInt("activityId", 0);
        }
        // Both WebViews get the same settings: JavaScript on, no scroll bars, and wide viewport
        // with overview mode so the HTML content is scaled to the view width.
        webviewWhereaboutsGoodMoney.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript
        webviewWhereaboutsGoodMoney.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviewWhereaboutsGoodMoney.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        webviewWhereaboutsGoodMoney.setHorizontalScrollBarEnabled(false); //水平不显示滚动条
        webviewWhereaboutsGoodMoney.getSettings().setUseWideViewPort(true);
        webviewWhereaboutsGoodMoney.getSettings().setLoadWithOverviewMode(true);

        webviedwProjectIntroduction.getSettings().setJavaScriptEnabled(true);//设置webview支持javascript
        webviedwProjectIntroduction.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webviedwProjectIntroduction.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        webviedwProjectIntroduction.setHorizontalScrollBarEnabled(false); //水平不显示滚动条
        webviedwProjectIntroduction.getSettings().setUseWideViewPort(true);
        webviedwProjectIntroduction.getSettings().setLoadWithOverviewMode(true);

        // When PreferenceHelper reports offline status, the whole donate bar is hidden, so no
        // donation can be started.
        if (PreferenceHelper.isOnlineStatus(this)) {
            rlDonate.setVisibility(View.VISIBLE);
        } else {
            rlDonate.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Starts the detail request; the reply arrives later in a callback, and only then does
        // bindActivityInfo fill the views and possibly enable the donate button.
        loadActivityDetail();
    }

    @Override
    protected void initData() {
        super.initData();

        rlBack.setOnClickListener(this);

        // Shows the compact title bar only after the content has scrolled at least 120dp
        // (converted to pixels by DensityUtils); above that point it is hidden again.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= DensityUtils.dpToPx(PublicBenefitActivitieDetailsActivity.this, 120.0F)) {
                    llCommonTitlebar.setVisibility(View.VISIBLE);
                } else {
                    llCommonTitlebar.setVisibility(View.GONE);
                }
            }
        });

        //设置网页链接不跳转其他浏览器
        webviewWhereaboutsGoodMoney.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {                    //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时取消加载
            }
        });

        webviedwProjectIntroduction.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {                    //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时取消加载
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // rlBack is registered in initData, but tvDonate is only registered in bindActivityInfo
        // when the activity is not done, so the donate case is reached only for unfinished
        // activities.
        switch (v.getId()) {
            case R.id.health_examination_rl_back:
                finish();
                break;
            case R.id.public_benefit_activitie_detials_tv_donate:
                showDonateDialog();
                break;
        }
    }

    /**
     * 显示捐赠对话框
     */
    private void showDonateDialog() {
        // A new dialog and content view are built on every tap, so selection state from an earlier
        // dialog does not carry over apart from the shared fields.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        donateDialog = dialog;
        View view = LayoutInflater.from(this).inflate(R.layout.view_intergral_donation_choice, null);
        TextView tv1 = (TextView) view.findViewById(R.id.dialog_intergral_donation_choice_tv_1);
        TextView tv10 = (TextView) view.findViewById(R.id.dialog_intergral_donation_choice_tv_10);
        TextView tv100 = (TextView) view.findViewById(R.id.dialog_intergral_donation_choice_tv_100);
        TextView tv200 = (TextView) view.findViewById(R.id.dialog_intergral_donation_choice_tv_200);
        EditText edt = (EditText) view.findViewById(R.id.dialog_intergral_donation_choice_edt);
        TextView tvImmediateDonation = (TextView) view.findViewById(R.id.dialog_intergral_donation_choice_tv_immediate_donation);

        // Preselects the 1-point button and sets donationAmount to match, so the dialog opens with
        // a valid choice.
        selectAmountView(tv1, edt);
        donationAmount = 1;
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAmountView(tv1, edt);
                donationAmount = 1;
            }
        });
        tv10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAmountView(tv10, edt);
                donationAmount = 10;
            }
        });
        tv100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAmountView(tv100, edt);
                donationAmount = 100;
            }
        });
        tv200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAmountView(tv200, edt);
                donationAmount = 200;
            }
        });

        // Tapping the text field removes the preset highlight and sets selectedAmountView to null,
        // so submit will read the typed amount.
        edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedAmountView != null) {
                    selectedAmountView.setTextColor(ContextCompat.getColor(PublicBenefitActivitieDetailsActivity.this, R.color.color_999999));
                    selectedAmountView.setBackgroundResource(R.drawable.corner2dp_white_bg_stroke_3d96ff);
                    selectedAmountView = null;
                }
            }
        });

        tvImmediateDonation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no preset chosen, an empty field shows a toast and a typed number is
                // donated. With a preset chosen, typed text still overrides it: preset 100 with
                // "30" typed donates 30.
                if (selectedAmountView == null) {
                    if (TextUtils.isEmpty(edt.getText().toString())) {
                        ToastUtils.showLongToast(PublicBenefitActivitieDetailsActivity.this, "请输入捐赠积分");
                    } else {
                        donationAmount = Integer.parseInt(edt.getText().toString());
                        donate(donationAmount, edt);
                    }
                } else {
                    if (!TextUtils.isEmpty(edt.getText().toString())) {
                        donationAmount = Integer.parseInt(edt.getText().toString());
                    }
                    donate(donationAmount, edt);
                }

            }
        });

        // The window is adjusted after show(). Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in
        // the custom content bring up the soft keyboard. The content is then set as a full-width,
        // bottom-anchored sheet.
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
    }


    /**
     * Restores the previous selection to the unselected grey style, highlights tv, and clears the
     * text field so that a typed amount cannot mix with the preset. Picking the button that is
     * already selected returns early and leaves the field as it is.
     */
    private void selectAmountView(TextView tv, EditText edt) {
        if (selectedAmountView != null) {
            if (selectedAmountView == tv) return;
            selectedAmountView.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            selectedAmountView.setBackgroundResource(R.drawable.corner2dp_white_bg_stroke_3d96ff);
        }
        tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv.setBackgroundResource(R.drawable.corner2dp_3d96ff_bg);
        selectedAmountView = tv;
        edt.setText("");
    }

    /**
     * 捐赠积分
     */
    private void donate(int scoreInt, EditText edi) {
        // The score check runs before the zero check. With a stored score of 50, an amount of 100
        // gives "积分不够". An amount of 0 passes the first check whenever the score is not negative,
        // and is then rejected by the second.
        if (PreferenceHelper.getScore(this) < scoreInt) {
            ToastUtils.showLongToast(this, "积分不够");
            return;
        }
        if (scoreInt == 0) {
            ToastUtils.showLongToast(this, "捐赠积分不能为0");
            return;
        }
        // All values are sent as strings, and the token authorises the donation.
        Map<String, String> map = new HashMap<>();
        map.put("id", activityId + "");
        map.put("score", scoreInt + "");
        map.put("token", PreferenceHelper.getToken(this));
        HttpClient.getInstance(this).post(this, ApiUrls.publicServiceDonateUrl, map, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The stored score is set from the server's "total_score" field rather than by
                // subtracting the amount locally.
                PreferenceHelper.setScore(PublicBenefitActivitieDetailsActivity.this, Integer.parseInt(JsonUtil.getJsonValue(data, "total_score")));

                // These two events notify other subscribers, using fixed codes, that the score and
                // a list should refresh.
                EventBus.getDefault().post(new StartupEvent(1503));

                EventBus.getDefault().post(new RefreshListEvent(1300));

                if (donateDialog != null && donateDialog.isShowing()) {
                    donateDialog.dismiss();
                }
                // A successful donation always ends this screen after closing the dialog.
                finish();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // On failure the server's message is shown and the dialog stays open, so the user
                // can change the amount and retry.
                ToastUtils.showLongToast(PublicBenefitActivitieDetailsActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });

    }

    /**
     * 加载公益活动详情
     */
    private void loadActivityDetail() {
        // Only the activity id is sent; unlike donate, no token is included.
        Map<String, String> params = new HashMap<>();
        params.put("id", activityId + "");
        HttpClient.getInstance(this).post(this, ApiUrls.publicServiceDetailUrl, params, new UploadCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                // The parsed result is kept in activityInfo and bound right away on the callback.
                activityInfo = JsonUtil.fromJson(data, PublicBenefitAcitivtyDetailsInfo.class);
                bindActivityInfo(activityInfo);
            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(PublicBenefitActivitieDetailsActivity.this, msg);
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    private void bindActivityInfo(PublicBenefitAcitivtyDetailsInfo activityInfo) {
        // A relative image path is joined to AppConfig.imageBaseUrl with "/". An empty path sets
        // an empty URI instead of keeping an earlier image.
        if (!TextUtils.isEmpty(activityInfo.getBig_image_url())) {
            simpleDraweeViewTopBg.setImageURI(Uri.parse(AppConfig.imageBaseUrl + "/" + activityInfo.getBig_image_url()));
        } else {
            simpleDraweeViewTopBg.setImageURI(Uri.parse(""));
        }
        initTitleBar(activityInfo.getName());
        tvActivityName.setText(activityInfo.getName());
        // The bar uses the target as its maximum and the collected points as its progress: target
        // 1000 with 250 collected fills a quarter.
        progressBar.setMax(activityInfo.getTarget());
        progressBar.setProgress(activityInfo.getAlready());
        tvTargetIntegral.setText(activityInfo.getTarget() + "");

        tvAlreadyIntegral.setText(activityInfo.getAlready() + "");

        // The money-use section is filled only when has_gone is 1; otherwise its WebView, divider
        // and heading are all hidden.
        if(activityInfo.getHas_gone() == 1) {
            webviewWhereaboutsGoodMoney.loadDataWithBaseURL(null, activityInfo.getMoney_way_brief(), "text/html", "utf-8", null);
        } else {
            webviewWhereaboutsGoodMoney.setVisibility(View.GONE);
            lineWhereaboutsGoodMoney.setVisibility(View.GONE);
            tvWhereaboutsGoodMoney.setVisibility(View.GONE);
        }

        // The brief is HTML text, loaded with a null base URL.
        webviedwProjectIntroduction.loadDataWithBaseURL(null, activityInfo.getBrief(), "text/html", "utf-8", null);

        // A finished activity (is_done 1) gets a greyed, disabled button labelled "目标完成" and no
        // click listener, so the donate dialog cannot open.
        if (activityInfo.getIs_done() == 1) {
            tvDonate.setEnabled(false);
            tvDonate.setBackgroundResource(R.drawable.corner2dp_cccccc_bg);
            tvDonate.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            tvDonate.setText("目标完成");
        } else {
            tvDonate.setOnClickListener(this);
        }
    }

    /**
     * These BaseActivity hooks report page state 0, no loading view and an empty title, and ignore
     * retry and network changes.
     */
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
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_benefit_activitie_details;
    }

}
