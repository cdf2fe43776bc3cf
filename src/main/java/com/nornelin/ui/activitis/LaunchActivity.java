/*
 * Splash screen: it posts the app version, OS type and device string to the system-info endpoint.
 * On success it makes sure storage read and then write permission are granted on API 23 and above,
 * then compares versions and may show an update dialog that starts DownloadService. applyConfig
 * stores the server addresses and saved user details in static fields, saves the JSON and calls
 * navigateNext. After 2 seconds navigateNext opens GuideActivity on first run and MainActivity
 * otherwise. A failed request skips the config step and navigates directly. Keys cannot close the
 * screen or the update dialog.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.nornelin.R;
import com.nornelin.api.ApiUrls;
import com.nornelin.bean.SystemInfo;
import com.nornelin.bean.UserInfo;
import com.nornelin.callback.UploadCallback;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.ui.service.DownloadService;
import com.nornelin.ui.widget.UploadDialog;
import com.nornelin.util.DensityUtils;
import com.nornelin.util.HttpClient;
import com.nornelin.util.JsonUtil;
import com.nornelin.util.PreferenceHelper;
import com.nornelin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用启动器
 */
public class LaunchActivity extends Activity {

    //启动页延时后再启动，参数：秒
    private int splashDelaySeconds = 2;
    /**
     * Keeps the successful response so the permission callbacks can carry on with the same data.
     */
    private String systemInfoJson;
    /**
     * Request codes 100 and 101 let onRequestPermissionsResult tell the read prompt from the write
     * prompt.
     */
    private final int requestCodeReadStorage = 100;
    private final int requestCodeWriteStorage = 101;
    private Intent downloadIntent;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (this) {
            fetchSystemInfo();
        }
    }

    /**
     * 导航到下一界面 界面跳转
     */
    private void navigateNext() {
        // new Handler() binds to the looper of the calling thread; the jump runs after
        // splashDelaySeconds * 1000, which is 2000 ms by default.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent();
                if (PreferenceHelper.isFirstInApp(LaunchActivity.this)) {
                    intent.setClass(LaunchActivity.this, GuideActivity.class);
                    // The first-run flag is cleared as soon as the guide is picked, so later
                    // launches go straight to MainActivity.
                    PreferenceHelper.setFirstInApp(LaunchActivity.this, false);
                } else {
                    intent.setClass(LaunchActivity.this, MainActivity.class);
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so back from the next screen
                // does not return here.
                LaunchActivity.this.finish();
            }
        }, splashDelaySeconds * 1000);

    }


    /**
     * 获取系统参数
     */
    private void fetchSystemInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("version_id", DensityUtils.getPackageInfo(this).versionName);//版本
        map.put("os_type", "1");//操作系统
        // Device string is brand, model and system version joined by slashes.
        map.put("device_model", DensityUtils.getDeviceBrand() + "/" + DensityUtils.getDeviceModel() + "/" + DensityUtils.getSystemVersion());
        HttpClient.getInstance(this).post(this, ApiUrls.systemInfoUrl, map, new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // Saved before any permission prompt, because the answer arrives later in
                // onRequestPermissionsResult, which needs this JSON.
                systemInfoJson = data;
                //判断系统版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Read permission is asked first and write only once read is held. If both are
                    // already granted, or the API level is below 23, checkVersion runs at once.
                    int permissionResultReadStorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionResultReadStorage != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCodeReadStorage);
                    } else {
                        int permissionResultWriteStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionResultWriteStorage != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeWriteStorage);
                        } else {
                            checkVersion(data);
                        }
                    }
                } else {
                    checkVersion(data);
                }


            }

            @Override
            public void onError(int code, String msg, String data) {
                ToastUtils.showLongToast(LaunchActivity.this, msg);
                // On failure no version check is done and applyConfig is skipped, so the static
                // addresses and user fields keep whatever values they had.
                navigateNext();
            }
        });
    }

    private void checkVersion(final String json) {
        // The response must contain version_info, since every branch below reads it without a null
        // check.
        final SystemInfo info = JsonUtil.fromJson(json, SystemInfo.class);
        // 判断是否为最新版本
        if (info.getVersion_info().getIs_newest() != 1) {
            // 提示更新对话框
            final UploadDialog dialog = new UploadDialog(this, R.style.CustomDialog, info.getVersion_info().getUpdate_content(), new UploadDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) { // 用户选择以后会调用这个方法
                    dialog.dismiss();
                    if (confirm) { // 确认更新
                        if (DensityUtils.isSdCardMounted()) {
                            // The reported size is multiplied by 1024 before the space check; for
                            // example, a size of 20 passes 20480.0.
                            if (DensityUtils.hasEnoughSpace((float) (info.getVersion_info().getSize() * 1024.0))) {
                                ToastUtils.showToast(LaunchActivity.this, getResources().getString(R.string.update_apk_prompt));
                                // 启动下载服务
                                downloadIntent = new Intent(LaunchActivity.this, DownloadService.class);
                                downloadIntent.putExtra("downloadUrl", info.getVersion_info().getUpdate_url());
                                // File name is the text after the last '/', so "a/b/c.apk" gives
                                // "c.apk". If there is no '/', lastIndexOf returns -1 and the
                                // whole string is used.
                                downloadIntent.putExtra("fileName", info.getVersion_info().getUpdate_url().substring(info.getVersion_info().getUpdate_url().lastIndexOf("/") + 1, info.getVersion_info().getUpdate_url().length()));
                                startService(downloadIntent);
                                // With is_force 0 the app carries on while the download runs. With
                                // is_force 1, applyConfig is not called here, so the splash does
                                // not navigate on.
                                if (info.getVersion_info().getIs_force() == 0) {
                                    // 不强制更新则继续进入下一页面
                                    applyConfig(json);
                                }
                            } else {
                                ToastUtils.showToast(LaunchActivity.this, getResources().getString(R.string.lack_of_memory_card_space));
                                if (info.getVersion_info().getIs_force() == 0) {
                                    applyConfig(json);
                                }
                            }
                        } else {
                            ToastUtils.showToast(LaunchActivity.this, getResources().getString(R.string.storage_card_is_not_installed));
                            if (info.getVersion_info().getIs_force() == 0) {
                                applyConfig(json);
                            }
                        }
                    } else { // 取消下载
                        // Declining a forced update closes the launcher instead of entering the
                        // app.
                        if (info.getVersion_info().getIs_force() == 1) { // 强制更新
                            finish();
                        } else { // 不强制更新
                            applyConfig(json);
                        }
                    }
                }
            });
            // Returning true consumes every key, including back, so the dialog closes only through
            // its own buttons.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 拦截所有按键
                    return true;
                }
            });
            dialog.show();
        } else {
            applyConfig(json);
        }
    }

    private void applyConfig(String json) {
        SystemInfo info = JsonUtil.fromJson(json, SystemInfo.class);
        // These are static fields, so every later screen reads the addresses set here; the API
        // base is the logic server address plus "/v2/patient".
        ApiUrls.apiBaseUrl = info.getLogic_server_addr() + "/v2/patient";
        ApiUrls.hostUrl = info.getLogic_server_addr();
        AppConfig.imageBaseUrl = info.getImage_server_addr();
        AppConfig.baseUrl = info.getH5_server_addr();

        // The raw JSON is saved so it can be read back later without another request.
        PreferenceHelper.setSystemInfo(this, json);

        // Only when the saved state is online is the stored user JSON parsed and copied into the
        // UserLocation statics.
        if (PreferenceHelper.isOnlineStatus(this)) {
            UserInfo myInfo = JsonUtil.fromJson(PreferenceHelper.getUserInfo(this), UserInfo.class);
            UserLocation.userName = myInfo.getName();
            UserLocation.nickName = myInfo.getNick_name();
            UserLocation.phoneNumber = myInfo.getPhone_number();
            UserLocation.headUrl = myInfo.getHead_url();
            // An empty head_url falls back to wx_head_url.
            if (TextUtils.isEmpty(UserLocation.headUrl)) {
                UserLocation.headUrl = myInfo.getWx_head_url();
            }
            UserLocation.sex = myInfo.getSex();
            UserLocation.birthday = myInfo.getBirthday();
            UserLocation.couponsNum = myInfo.getCoupons_num();
        }
        // Navigation is scheduled last, so all statics are set before the delay starts.
        navigateNext();
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case requestCodeReadStorage:
                // Once read is granted, write is asked for if it is still missing; otherwise the
                // version check runs. A refusal skips the version check but still applies the
                // config and enters the app, with a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCodeWriteStorage);
                    } else {
                        checkVersion(systemInfoJson);
                    }
                } else {
                    applyConfig(systemInfoJson);
                    ToastUtils.showToast(LaunchActivity.this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
            case requestCodeWriteStorage:
                // A write grant leads to the version check; a refusal applies the config without
                // checking and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkVersion(systemInfoJson);
                } else {
                    applyConfig(systemInfoJson);
                    ToastUtils.showToast(LaunchActivity.this, getResources().getString(R.string.allow_related_permissions));
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 禁止返回键返回上一界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming every key, including back, keeps the user from leaving the splash before it
        // navigates on.
        return true;
    }


}
