/*
 * Application subclass whose onCreate runs once per process. It saves itself, the main Looper and
 * the main thread id in static fields, then starts Fresco, the network monitor, DemoCache,
 * SessionHelper and the WeChat API object. The static getters return these saved values.
 */
package com.nornelin.ui;

import android.app.Application;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.nim.uikit.common.DemoCache;
import com.nornelin.netstate.NetStateMonitor;
import com.nornelin.yunxin.session.SessionHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用入口：记录主线程，初始化图片加载、网络状态监听、云信和微信支付
 */
public class NorneLinApplication extends Application {

    private static NorneLinApplication instance;
    private static Looper looper;
    private static int mainThreadId;

    /**
     * 微信支付
     */
    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        looper = getMainLooper();
        // onCreate runs on the main thread, so myTid here is that thread's id, which other code
        // can compare with its own tid.
        mainThreadId = android.os.Process.myTid();

        // The statics are set before any library init, so code reached from these calls can
        // already use getInstance and getLooper.
        Fresco.initialize(this);
        NetStateMonitor.init(this);
        DemoCache.setContext(this);
        SessionHelper.init();
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    /**
     * Null until onCreate has run.
     */
    public static NorneLinApplication getInstance() {
        return instance;
    }

    public static Looper getLooper() {
        return looper;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }
}
