/*
 * Shows either a web address or a block of HTML in a WebView, with a title bar, a back button and
 * an optional share button. initViews reads the url, title, share data, share flag and load type
 * from the launching intent. initListener configures the WebView and starts loading, and initData
 * attaches the client that keeps link navigation inside the view and wires the two clicks. On
 * Android 6.0 and later, sharing first checks the storage permission, and the back key steps back
 * through WebView history before it closes the screen.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.bean.ShareParams;
import com.nornelin.callback.JsBridge;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.util.ShareDialogUtils;

/**
 * 展示网页加载界面
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webview;
    @BindView(R.id.web_view_rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.web_view_tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view_img_share)
    ImageView imgShare;
    private Intent intent;
    /**
     * Holds either a page address or raw HTML text, depending on loadType; initViews replaces it
     * with the 'url' extra, which is null if that extra is absent.
     */
    private String url = "";
    private String title = "";
    private ShareParams shareParams;
    /**
     * Passed with the storage permission request in sharePage and matched in
     * onRequestPermissionsResult to recognise that request's answer.
     */
    private final int requestCode = 12;
    /*加载方式：1：根据url地址加载*/
    private int loadType = 1;
    private boolean showShare=false;    //是否显示分享按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onNetworkStateChanged(NetStateMonitor.NetStateEvent netStateEvent) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void initViews() {
        // Extras read: 'url', 'name' (shown as the title), 'shareParams' (a Serializable
        // ShareParams), 'showShare' defaulting to false and 'loadType' defaulting to 1.
        intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("name");
        shareParams = (ShareParams) intent.getSerializableExtra("shareParams");
        showShare = intent.getBooleanExtra("showShare",false);
        loadType = intent.getIntExtra("loadType", 1);
        // GONE rather than INVISIBLE, so a hidden share icon takes no room in the title bar.
        if (showShare) {
            imgShare.setVisibility(View.VISIBLE);
        } else {
            imgShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvTitle.setText(title);
        // JavaScript must be on for page scripts to run and to reach the JsBridge object
        // registered below.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许javascript弹出窗口
        webview.setVerticalScrollBarEnabled(false);//去掉右边的竖滚动条
        webview.setHorizontalScrollBarEnabled(false);//去掉底部的横滚动条
        // Exposes JsBridge to page scripts under the global name 'android', so scripts call its
        // methods as android.method(...).
        webview.addJavascriptInterface(new JsBridge(this), "android");
        // loadType 1 treats url as an address; any other value treats it as HTML text, e.g.
        // loadType 2 with url "<p>Hi</p>" renders that paragraph directly.
        if (1 == loadType) {
            webview.loadUrl(url);
        } else {
            /*url中是html文本内容，直接加载该内容*/
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setLoadWithOverviewMode(true);
            // With a null base URL the content loads as about:blank, so relative links and
            // resources inside the HTML have nothing to resolve against.
            webview.loadDataWithBaseURL(null,url,"text/html", "utf-8", null);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // Loading the requested URL in this same WebView and returning true keeps every
                // clicked link inside the app instead of handing it to an external browser.
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            }

            @Override
            public void onReceivedSslError(WebView wv, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载
            }
        });
        // Both clicks are routed to onClick below, which dispatches by view id.
        rlBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.web_view_rl_back:
                finish();
                break;
            case R.id.web_view_img_share:
                sharePage();
                break;
        }
    }

    /**
     * Opens the share dialog with the link, image, title and text from shareParams. On Android 6.0
     * and later, if write-external-storage is not yet granted, it only asks for it, and the dialog
     * opens from onRequestPermissionsResult once the user allows it.
     */
    private void sharePage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            } else {
                ShareDialogUtils.showWebShareDialog(this, shareParams.getLink_path(), shareParams.getImg(), shareParams.getTitle(), shareParams.getContent());
            }
        } else {
            ShareDialogUtils.showWebShareDialog(this, shareParams.getLink_path(), shareParams.getImg(), shareParams.getTitle(), shareParams.getContent());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to sharePage's request are handled, and the first result belongs to the
        // single permission asked for there.
        if (requestCode == this.requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ShareDialogUtils.showWebShareDialog(this, shareParams.getLink_path(), shareParams.getImg(), shareParams.getTitle(), shareParams.getContent());
            } else {
                Toast.makeText(this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key with page history: go back one page inside the WebView and consume the event,
        // so the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();   //后退
            return true;    //已处理
        }
        // Back key with no history left closes the screen; the event still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns fixed values for the base class's page-state, loading-view and title hooks; the
     * visible title comes from tvTitle instead.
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
    public String getPageTitle() {
        return "";
    }
}
