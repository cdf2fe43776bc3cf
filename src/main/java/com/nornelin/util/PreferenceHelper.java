/*
 * Reads and writes a fixed set of named values in one private SharedPreferences file, with a
 * getter and setter per key. Setters take a fresh editor and commit at once, so the value is
 * written before they return. Missing keys give the getter's default. The subscribe-time pair
 * takes no Context and uses DemoCache.getContext() instead, so it depends on that returning a
 * usable context.
 */
package com.nornelin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.common.DemoCache;

public class PreferenceHelper {
    /**
     * 保存在手机里面的文件名
     */
    private static final String SHAREDPRE_NAME = "SHAREDPRE_NAME";

    /**
     * Defaults to false until setOnlineStatus stores a value.
     */
    public static boolean isOnlineStatus(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean("onlineStatus", false);
    }

    public static void setOnlineStatus(Context context, boolean onlineStatus) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("onlineStatus", onlineStatus);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install reads as a first launch until setFirstInApp stores
     * false.
     */
    public static boolean isFirstInApp(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean("isFirstInApp", true);
    }

    public static void setFirstInApp(Context context, boolean userId) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("isFirstInApp", userId);
        editor.commit();

    }


    //保存系统信息
    public static void setSystemInfo(Context context, String info) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString("system_info", info);
        editor.commit();
    }


    /**
     * Each call opens a new editor; its changes reach the file only when commit is called, and
     * every setter here ignores commit's success result.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.edit();
    }


    /**
     * MODE_PRIVATE keeps the file readable by this app only; every getter and setter goes through
     * this one file name.
     */
    private static SharedPreferences getPreferences(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHAREDPRE_NAME,
                Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * Returns the stored string, or "" when nothing was saved.
     */
    public static String getRegionList(Context c) {
        SharedPreferences sp = getPreferences(c);
        return sp.getString("region_list", "");
    }

    public static void setRegionList(Context context, String info) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString("region_list", info);
        editor.commit();
    }


    public static String getCityInfo(Context c) {
        SharedPreferences sp = getPreferences(c);
        return sp.getString("city_info", "");
    }

    public static void setCityInfo(Context context, String info) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString("city_info", info);
        editor.commit();
    }

    public static String getToken(Context c) {
        SharedPreferences sp = getPreferences(c);
        return sp.getString("token", "");
    }

    public static void setToken(Context c, String token) {
        SharedPreferences.Editor editor = getEditor(c);
        editor.putString("token", token);
        editor.commit();
    }
    /**
     * The score is stored as an int and defaults to 0.
     */
    public static int getScore(Context c) {
        SharedPreferences sp = getPreferences(c);
        return sp.getInt("score", 0);
    }

    public static void setScore(Context c, int score) {
        SharedPreferences.Editor editor = getEditor(c);
        editor.putInt("score", score);
        editor.commit();
    }

    public static String getUserInfo(Context c) {
        SharedPreferences sp = getPreferences(c);
        return sp.getString("userinfo", "");
    }

    public static void setUserInfo(Context c, String token) {
        SharedPreferences.Editor editor = getEditor(c);
        editor.putString("userinfo", token);
        editor.commit();
    }

    public static String getYxToken(Context c) {
        SharedPreferences sp = getPreferences(c);
        return sp.getString("yx_token", "");
    }

    public static void setYxToken(Context c, String token) {
        SharedPreferences.Editor editor = getEditor(c);
        editor.putString("yx_token", token);
        editor.commit();
    }

    public static String getYxAccid(Context c) {
        SharedPreferences sp = getPreferences(c);
        return sp.getString("yx_accid", "");
    }

    public static void setYxAccid(Context c, String yxAccid) {
        SharedPreferences.Editor editor = getEditor(c);
        editor.putString("yx_accid", yxAccid);
        editor.commit();
    }

    public static void setNoviceGuidance(Context context, boolean noviceTime) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("novice_guidance", noviceTime);
        editor.commit();
    }

    /**
     * Stored as a long under "KEY_SUBSCRIBE_TIME"; getSubscribeTime returns 0 when it was never
     * set.
     */
    public static void setSubscribeTime(long time) {
        putLong("KEY_SUBSCRIBE_TIME", time);
    }

    public static long getSubscribeTime() {
        return getLong2("KEY_SUBSCRIBE_TIME", 0l);
    }


    /**
     * Uses the same editor-and-commit path as the public setters, but on DemoCache.getContext().
     */
    private static void putLong(String key, long value) {
        SharedPreferences.Editor editor =getEditor(DemoCache.getContext());//获取编辑器
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Reads the same SHAREDPRE_NAME file as the Context-taking methods, through
     * DemoCache.getContext().
     */
    private static long getLong2(String key, long defvalue) {
        SharedPreferences editor = getPreferences(DemoCache.getContext());
        return editor.getLong(key,defvalue);
    }


}
