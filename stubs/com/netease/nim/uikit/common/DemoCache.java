// Stand-in for the NetEase IM UIKit (a library module of the NIM demo, never published to Maven).
package com.netease.nim.uikit.common;

import android.content.Context;

/** The application context and the signed-in IM account. */
public class DemoCache {
    private static Context context;
    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void clear() {
        account = null;
    }
}
