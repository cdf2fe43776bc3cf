// Stand-in for Umeng U-Share's UMShareAPI (com.umeng.umsdk:share-core, not served by Maven Central).
// Third-party sign-in is a service we don't rebuild: getPlatformInfo answers with this device's
// stand-in account (ids made once and kept in shared preferences).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** action code of a user-info request */
    private static final int ACTION_GET_PROFILE = 2;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** Whether the app that serves the platform is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences prefs = context.getSharedPreferences("umeng_standin_account", Context.MODE_PRIVATE);
        String key = platform.name();
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).apply();
        }
        Map<String, String> info = new HashMap<>();
        info.put("uid", "u" + id);
        info.put("openid", "o" + id);
        info.put("iconurl", "");
        info.put("name", "微信用户" + id.substring(0, 4));
        info.put("gender", "");
        listener.onComplete(platform, ACTION_GET_PROFILE, info);
    }

    /** The authorisation finishes within getPlatformInfo, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
