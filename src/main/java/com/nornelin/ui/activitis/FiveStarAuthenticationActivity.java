/*
 * Shows one fixed web page inside an in-app WebView under a title bar. initListener sets the
 * title, turns on JavaScript and starts loading the page. initData installs a WebViewClient that
 * keeps followed links inside the same view and cancels any load that hits an SSL certificate
 * error. The Back key walks the WebView history before it leaves the screen. The load and the
 * client setup run in separate base hooks, so the order of those hooks decides whether the client
 * is in place for the first navigation.
 */
package com.nornelin.ui.activitis;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.nornelin.R;
import com.nornelin.base.BaseActivity;
import com.nornelin.netstate.NetStateMonitor;

public class FiveStarAuthenticationActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webview;
    /**
     * The page loaded on start; inside shouldOverrideUrlLoading the parameter named url hides this
     * field, so that callback loads the clicked link instead.
     */
    private String url = "https://app.healthportal.example/h5/#/clients/fivestar";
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
        // The title bar text comes from the string resource passed to initTitleBar in
        // initListener, not from here.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_five_star_authentication;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        initTitleBar(getResources().getString(R.string.five_star_authentication));
        webview.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts open new windows without a user action such as a click.
        webview .getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setVerticalScrollBarEnabled(false); //设置垂直滚动条不会显示
        webview.setHorizontalScrollBarEnabled(false);//设置水平滚动条不可用

        webview.loadUrl(url);
    }

    @Override
    protected void initData() {
        super.initData();
        //设置链接由自己打开而不跳转到浏览器
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //url为用户点击的链接地址
                view.loadUrl(url);
                // Loading the link in the same view and returning true handles the navigation
                // here, so no external browser is started.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)   //证书无效时不加载页面
            {
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and consumes the key. Back with no
        // history left finishes the activity and then falls through to the super call; any
        // other key goes straight to the super call.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
