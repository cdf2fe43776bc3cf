/*
 * Moves an account between the signed-in and signed-out states across persisted preferences via
 * PreferenceHelper, the static UserLocation fields, and the IM and JPush SDKs. loginUser takes the
 * server's login JSON, stores user info, score and token, fills UserLocation, starts the IM login
 * through loginIm, and registers the JPush alias and tags. logoutUser clears the same places,
 * writing empty or zero values. Both methods are static and keep no state of their own.
 */
package com.nornelin.session;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.nornelin.bean.UserInfo;
import com.nornelin.config.UserLocation;
import com.nornelin.event.AuthEvent;
import com.nornelin.event.ExpireEvent;
import com.nornelin.event.LoginEvent;
import com.nornelin.event.StartupEvent;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.yunxin.helper.LogoutHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class SessionManager {
    /*
  * 登录处理
  *
  * @param json
  */
    public static void loginUser(final Context context, final String json) {
        // 状态变更
        PreferenceHelper.setOnlineStatus(context, true);
        // The JSON is parsed into UserInfo and serialised again, so the stored string is built
        // from UserInfo; the values read later by key, such as score, token, yx_* and jpush_*,
        // come from the raw json instead.
        UserInfo userInfo = JsonUtil.fromJson(json, UserInfo.class);
        String jsonInfo = JsonUtil.toJson(userInfo);
        PreferenceHelper.setUserInfo(context, jsonInfo);

        // 积分
        int score = Integer.parseInt(JsonUtil.getJsonValue(json, "score"));
        // The score went through Integer.parseInt, so a value that is not a decimal integer string
        // throws NumberFormatException before this line, after online status and user info are
        // already saved.
        PreferenceHelper.setScore(context, score);
        // token
        String token = JsonUtil.getJsonValue(json, "token");
        PreferenceHelper.setToken(context, token);

        UserLocation.userName = userInfo.getName();
        UserLocation.nickName = userInfo.getNick_name();
        UserLocation.phoneNumber = userInfo.getPhone_number();
        UserLocation.headUrl = userInfo.getHead_url();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the wx head url.
        if (TextUtils.isEmpty(UserLocation.headUrl)) {
            UserLocation.headUrl = userInfo.getWx_head_url();
        }
        UserLocation.sex = userInfo.getSex();
        UserLocation.birthday = userInfo.getBirthday();
        //优惠券个数
        UserLocation.couponsNum = userInfo.getCoupons_num();

        // 云信登录
        loginIm(context, json);

        // These events, and the AuthEvent below, are posted whether or not the IM login just
        // started succeeds; only LoginEvent 2800 is tied to IM success.
        EventBus.getDefault().post(new StartupEvent(1500));
        EventBus.getDefault().post(new ExpireEvent(3000));

        // logoutUser resets loginType to 1, so AuthEvent 2501 is posted only if loginType was set
        // to 2 before this call.
        if (UserLocation.loginType == 2) {
            EventBus.getDefault().post(new AuthEvent(2501));
        }

        // [start] 极光推送注册登录信息
        // 恢复推送
        JPushInterface.resumePush(context);
        // 设置别名
        JPushInterface.setAlias(context, 101,
                JsonUtil.getJsonValue(json, "jpush_alias"));
        // 设置tag
        String[] tagStrings = JsonUtil.fromJson(JsonUtil.getJsonValue(json, "jpush_tag"), String[].class);
        //设置推送tag
        if (tagStrings != null && tagStrings.length > 0) {
            // Tags go into a HashSet, which drops duplicates, and are added with sequence 102,
            // while the alias above uses 101; a null or empty tag array adds nothing.
            HashSet<String> set = new HashSet<>();
            for (int i = 0; i < tagStrings.length; i++) {
                set.add(tagStrings[i]);
            }
            JPushInterface.addTags(context, 102, set);
        }
        // [end] 极光推送注册登录信息
    }

    /*
    * 登录云信
    * @param json
     */
    public static void loginIm(final Context context, final String json) {

        // The IM account and token come from the login JSON, and every callback branch reads the
        // same two keys again.
        LoginInfo l = new LoginInfo(JsonUtil.getJsonValue(json, "yx_accid"),
                JsonUtil.getJsonValue(json, "yx_token"));
        NimUIKit.login(l, new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                LoginInfo info = (LoginInfo) param;
                handleLoginInfo(info);
            }

            // The accid and token are stored before the accid is read back from preferences, so
            // DemoCache gets the newly stored accid in lower case; doing these steps in the other
            // order would read the previous value.
            public void handleLoginInfo(LoginInfo info) {
                PreferenceHelper.setYxAccid(context,
                        JsonUtil.getJsonValue(json, "yx_accid"));
                PreferenceHelper.setYxToken(context,
                        JsonUtil.getJsonValue(json, "yx_token"));

                DemoCache.setAccount(PreferenceHelper.getYxAccid(context)
                        .toLowerCase());

                // 登录后发布事件
                Event event = new Event(1, 1001, 604800L);
                // The IM event is published before LoginEvent 2800 is posted, so EventBus
                // subscribers see LoginEvent only after DemoCache has been set.
                NIMClient.getService(EventSubscribeService.class).publishEvent(event);
                EventBus.getDefault().post(new LoginEvent(2800));
            }

            @Override
            public void onFailed(int code) {
                // On failure the credentials are still stored, but DemoCache is not set and no
                // LoginEvent is posted; onException below does the same.
                PreferenceHelper.setYxAccid(context,
                        JsonUtil.getJsonValue(json, "yx_accid"));
                PreferenceHelper.setYxToken(context,
                        JsonUtil.getJsonValue(json, "yx_token"));
            }

            @Override
            public void onException(Throwable exception) {
                PreferenceHelper.setYxAccid(context,
                        JsonUtil.getJsonValue(json, "yx_accid"));
                PreferenceHelper.setYxToken(context,
                        JsonUtil.getJsonValue(json, "yx_token"));
            }
        });

    }


    /*
    * 退出登录后处理
    */
    public static void logoutUser(Context context) {
        // 状态变更
        PreferenceHelper.setOnlineStatus(context, false);
        //清除token
        PreferenceHelper.setToken(context, "");
        //清除积分
        PreferenceHelper.setScore(context, 0);
        /** 清除账号 */
        PreferenceHelper.setYxAccid(context, "");
        /** 清除密码 */
        PreferenceHelper.setYxToken(context, "");
        /** 清除个人信息 */
        PreferenceHelper.setUserInfo(context, "");
        // UserLocation's string fields go back to empty strings, except couponsNum, which is set
        // to the string "0".
        UserLocation.userName = "";
        UserLocation.nickName = "";
        UserLocation.phoneNumber = "";
        UserLocation.headUrl = "";
        UserLocation.sex = "";
        UserLocation.birthday = "";
        UserLocation.couponsNum = "0";
        /** 清除全局登录类型 */
        UserLocation.loginType = 1;
        /** 清除当前通知未读 */
        UserLocation.noticeUnreadCount = 0;
        /** 清除当前私信未读个数 */
        UserLocation.totalUnreadCount = 0;
        // The IM SDK logout runs first, then LogoutHelper and the DemoCache clear; the JPush
        // removals below reuse sequence numbers 101 and 102 from loginUser.
        NIMClient.getService(AuthService.class).logout();
        LogoutHelper.logout();
        DemoCache.clear();
        // 清除别名
        JPushInterface.deleteAlias(context, 101);
        // 清除标签
        JPushInterface.cleanTags(context, 102);
    }

}
