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
     */
    public static ProgressDialog show(Context context, String message) {
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        mProgress = new ProgressDialog(context);
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.show();
        mProgress.setContentView(R.layout.dialog_loading);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) mProgress.findViewById(R.id.loading_tv_message)).setText(message);
        }
        return mProgress;
    }

    public static void dismiss() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        mProgress = null;
    }
}
