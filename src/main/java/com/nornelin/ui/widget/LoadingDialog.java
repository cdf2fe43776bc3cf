package com.nornelin.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nornelin.R;

/**
 * 描述：全局共用的加载对话框
 */

public class LoadingDialog {

    private static ProgressDialog mProgress;

    /**
     * Replaces any dialog still showing. Returns null when the context cannot host a dialog
     * (not an Activity, or one that is finishing). A null or empty message keeps the layout's text.
     * Synchronized: the answers of HttpClient dismiss it from OkHttp's threads.
     */
    public static synchronized ProgressDialog show(Context context, String message) {
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog progress = new ProgressDialog(context);
        progress.setOwnerActivity((Activity) context);
        mProgress = progress;
        progress.setCancelable(true);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        progress.setContentView(R.layout.dialog_loading);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) progress.findViewById(R.id.loading_tv_message)).setText(message);
        }
        return progress;
    }

    public static synchronized void dismiss() {
        // A dialog whose activity is destroyed has lost its window, and dismissing it would throw.
        if (mProgress != null && mProgress.isShowing() && !mProgress.getOwnerActivity().isDestroyed()) {
            mProgress.dismiss();
        }
        mProgress = null;
    }
}
