/*
 * Hands navigation off to an installed map app through that app's URI scheme. The Baidu path first
 * runs both points through bd09ToGcj02 and sends origin and destination, while the Gaode path
 * sends only the raw destination. Both look the package up with isAppInstalled and show a toast
 * when it is missing, which casts the context to Activity.
 */
package com.nornelin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.nornelin.bean.MyLocationPoint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
    private static double PI = 3.14159265358979324;
    private static double X_PI = 3.14159265358979324 * 3000.0 / 180.0;


    /**
     * 调用百度地图导航
     *
     * @param context
     * @param userLatitude
     * @param userLongitude
     * @param destinationLatitude
     * @param destinationLongitude
     */
    public static void openBaiduNavigation(Context context, double userLatitude, double userLongitude, double destinationLatitude, double destinationLongitude) {
        MyLocationPoint origin = bd09ToGcj02(new MyLocationPoint(userLatitude, userLongitude));
        MyLocationPoint destination = bd09ToGcj02(new MyLocationPoint(destinationLatitude, destinationLongitude));

        if (isAppInstalled(context, "com.baidu.BaiduMap")) {//传入指定应用包名
            Intent intent = new Intent();
            //将功能Scheme以URI的方式传入data
            intent.setData(Uri.parse("baidumap://map/direction?origin=name:我的位置|latlng:" + origin.getLatitude() + "," + origin.getLongitude() + "&destination=" + destination.getLatitude() + "," + destination.getLongitude()));
            // setPackage limits the intent to the Baidu app; startActivity here is not inside a
            // try, so a launch failure reaches the caller.
            intent.setPackage("com.baidu.BaiduMap");
            //启动该页面即可
            context.startActivity(intent);
        } else {
            ToastUtils.showToast((Activity) context, "您未安装百度地图");
        }
    }

    /**
     * 调用高德地图
     * @param context
     * @param destinationLatitude
     * @param destinationLongitude
     */
    public static void openGaodeNavigation(Context context, double destinationLatitude, double destinationLongitude) {
        // The catch also takes a launch failure, or a ClassCastException from the toast cast when
        // the context is not an Activity, and prints it instead of rethrowing.
        try {//判断是否安装高德地图
            if (MapNavigator.isAppInstalled(context, "com.autonavi.minimap")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=示例应用&lat=" + destinationLatitude + "&lon=" + destinationLongitude + "&dev=0&style=0"));
                intent.addCategory("android.intent.category.DEFAULT");
                context.startActivity(intent);
            } else {
                ToastUtils.showToast((Activity) context, "您尚未安装高德地图或地图版本过低");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 检查应用是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Collects every installed package name and checks membership; a null package list leaves
        // the list empty, so the result is false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    // 火星坐标系 (GCJ-02) 转 百度坐标系 (BD-09)
    public static MyLocationPoint bd09ToGcj02(MyLocationPoint point){
        double x = point.getLongitude();
        double y = point.getLatitude();
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new MyLocationPoint(roundTo(6, z * Math.sin(theta)+0.006), roundTo(6, z * Math.cos(theta)+0.0065));
    }

    /**
     * 保留小数点后面多少位
     * @param position      几位
     * @param coord         原始值
     */
    public static double roundTo(int position, double coord){
        // Rounds half-up from the exact binary value of coord, e.g. 116.40397428 becomes
        // 116.403974.
        BigDecimal bd = new BigDecimal(coord);
        return  bd.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
