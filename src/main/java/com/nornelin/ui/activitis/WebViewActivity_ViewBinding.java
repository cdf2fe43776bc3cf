/*
 * Binds WebViewActivity's web view, back row, title text and share icon from the inflated layout
 * and releases them on unbind. Each lookup fails with an error naming the field if its id is
 * missing or has another type.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.web_view_rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.web_view_tv_title, "field 'tvTitle'", TextView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.web_view_img_share, "field 'imgShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind fails at the check above
        // instead of running twice.
        this.target = null;

        target.webview = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.imgShare = null;
    }
}
