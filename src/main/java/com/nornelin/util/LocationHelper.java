/*
 * A singleton wrapping one AMap location client set to high-accuracy mode with
 * setOnceLocationLatest. startLocation acts only when the GPS provider is on: it stores the
 * callback, then stops and restarts the client. After each result the listener stops the client.
 * For error code 0 it passes city, district, latitude and longitude to the callback, and for any
 * other code it calls onStart.
 */
package com.nornelin.util;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nornelin.callback.LocationListener;

public class LocationHelper {
    public AMapLocationClient client = null;
    public AMapLocationClientOption clientOption = null;
    public AMapLocationListener listener;

    private static volatile LocationHelper instance;
    private LocationHelper(Context context){
        this.context=context;
        initClient();
    }

    /**
     * Only the first call's context is stored and used to build the client; later contexts are
     * ignored.
     */
    public static LocationHelper getInstance(Context context){
        if (instance==null){
            synchronized (HttpClient.class){
                if (instance==null){
                    instance=new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    private Context context;
    /**
     * Replaced by each startLocation that passes the GPS check, so results go to the most recent
     * caller.
     */
    private LocationListener callback;


    private void initClient(){
        listener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location is ignored and the client is left running.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        Log.i("LocationHelper","定位到数据");

                        callback.onLocationResult(aMapLocation.getCity(),aMapLocation.getDistrict(),aMapLocation.getLatitude(),aMapLocation.getLongitude());
                        client.stopLocation();
                    }else {
                        callback.onStart();
                        Log.i("LocationHelper","erroecode="+aMapLocation.getErrorCode());
                        client.stopLocation();
                    }
                }
            }
        };
        client = new AMapLocationClient(context);
        client.setLocationListener(listener);
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setOnceLocationLatest(true);
        client.setLocationOption(clientOption);

    }

    public void startLocation(LocationListener callBack,Activity activity){
        // With GPS off the call returns without storing or notifying the callback.
        if (isGpsEnabled(activity)){
            this.callback=callBack;
            Log.i("LocationHelper","开始定位");
            // Stopping first restarts a request that is still running rather than leaving two.
            client.stopLocation();
            client.startLocation();
        }
    }

    public boolean isGpsEnabled(Activity activity) {
        // Only the GPS provider is checked, so with GPS off and only network location on,
        // startLocation does nothing.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
