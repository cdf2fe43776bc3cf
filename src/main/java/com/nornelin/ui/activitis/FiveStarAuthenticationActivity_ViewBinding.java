/*
 * Binds the single WebView field of FiveStarAuthenticationActivity from the layout and nulls it
 * again on unbind. The binding keeps the activity only until unbind, and a second unbind throws.
 */
package com.nornelin.ui.activitis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornelin.R;

public class FiveStarAuthenticationActivity_ViewBinding implements Unbinder {
    private FiveStarAuthenticationActivity target;

    @UiThread
    public FiveStarAuthenticationActivity_ViewBinding(FiveStarAuthenticationActivity target, View source) {
        this.target = target;

        // Throws, naming the field webview, if the layout has no web_view or that view is not a
        // WebView.
        target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'",WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FiveStarAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
