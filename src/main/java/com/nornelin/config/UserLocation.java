/*
 * Process-wide static fields with no methods: location, profile strings, login flags and unread
 * counts. Any class can read or overwrite them directly, so their values are whatever the last
 * writer set.
 */
package com.nornelin.config;

/**
 * 全局用户信息：登录用户资料、未读数以及当前定位（登录/启动时写入，退出登录时清空）
 */
public class UserLocation {
    // 定位：0 表示未知
    public static double latitude;
    public static double longitude;
    // 定位所在区，诊所筛选据此预选区域
    public static String district = "";

    // 用户资料
    public static String userName;
    /**
     * These profile strings, like userName above, start as null, unlike district and couponsNum,
     * so readers must handle null until they are assigned.
     */
    public static String nickName;
    public static String phoneNumber;
    public static String headUrl;
    public static String sex;
    public static String birthday;
    // 优惠券个数
    public static String couponsNum = "0";

    // 登录类型：1 普通，2 从积分商城发起登录
    public static int loginType = 1;
    // 注册后是否打开首页（1 打开）
    public static int entryType;

    // 通知未读数、私信未读数
    public static int noticeUnreadCount;
    /**
     * Both counts start at 0.
     */
    public static int totalUnreadCount;
}
