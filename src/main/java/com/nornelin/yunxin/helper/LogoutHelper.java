/*
 * Forwards logout to NimUIKit and keeps no state of its own.
 */
package com.nornelin.yunxin.helper;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * 云信退出登录：清除 UIKit 中的登录账号及会话状态
 */
public class LogoutHelper {

    public static void logout() {
        NimUIKit.logout();
    }
}
