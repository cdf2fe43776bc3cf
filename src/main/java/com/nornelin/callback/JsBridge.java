/*
 * Exposes two methods that page script in a WebView can call to open native screens. Each method
 * takes a JSON string, reads one id from it with JsonUtil, and starts an activity from the held
 * Activity with that id in the extras. Only methods annotated with @JavascriptInterface can be
 * reached from page script.
 */
package com.nornelin.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.nornelin.ui.activitis.ActivityDetailActivity;
import com.nornelin.ui.activitis.OutPatientActivity;
import com.nornelin.util.JsonUtil;

/**
 * JS 方法实现类
 */
public class JsBridge {

    /**
     * Used both to build each Intent and to start it.
     */
    Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * h5点击"诊所详情"后的调用方法
     *
     * @param datas ：所需参数，以json串形式传递
     */
    @JavascriptInterface
    public void clinicDetails(String datas) {
        Log.i("jsbridge", "H5-JS-诊所详情");

        Intent i = new Intent(activity, OutPatientActivity.class);
        Bundle bundle = new Bundle();
        // The JSON key clinicId is passed on under the bundle key clinic_id, which the receiving
        // screen must read by that exact name.
        String clinic_id = JsonUtil.getJsonValue(datas, "clinicId");
        bundle.putString("clinic_id", clinic_id);
        i.putExtras(bundle);
        activity.startActivity(i);
    }

    /**
     * h5点击"活动详情"后的调用方法
     *
     * @param datas ：所需参数，以json串形式传递
     */
    @JavascriptInterface
    public void activityDetails(String datas) {
        Log.i("jsbridge", "H5-JS-活动详情");
        Intent intentActivity = new Intent(activity, ActivityDetailActivity.class);
        Bundle bundle = new Bundle();
        String activityId = JsonUtil.getJsonValue(datas, "activityId");
        // Here the JSON key activityId becomes the bundle key id, not activityId.
        bundle.putString("id", activityId);
        intentActivity.putExtras(bundle);
        activity.startActivity(intentActivity);
    }
}
