package com.nornelin;

import com.amap.api.location.AMapLocationClient;
import com.facebook.soloader.SoLoader;
import com.nornelin.api.ApiUrls;
import com.nornelin.ui.NorneLinApplication;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import backend.BackendServer;

/**
 * The host's part of a start under Robolectric: the host has no Android native libraries, so Fresco's
 * SoLoader runs in test mode; a fresh backend stand-in is started on 127.0.0.1 and the app's base
 * addresses point at it before the app starts (system.info then hands out the same address); the
 * default EventBus starts empty, as in a new process. The host has no location service (see SilentLocationClient).
 */
public class HostApplication extends NorneLinApplication {

    public static BackendServer server;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // A new process starts with a fresh default EventBus. Robolectric keeps the app's classes (and so
        // EventBus's static default bus) from one test to the next and never destroys the last test's
        // screens, so those stay subscribed and would answer this test's events (e.g. an earlier
        // OutPatientActivity reloading on ExpireEvent with its stale token, which logs the user out).
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server != null) {
            server.stop();
        }
        try {
            server = new BackendServer().start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ApiUrls.apiBaseUrl = server.url() + "/v2/patient";
        ApiUrls.hostUrl = server.url();
        super.onCreate();
    }

    /**
     * The host's device gives a location only when a test hands one to LocationHelper's listener. AMap's own
     * client, finding no cell or Wi-Fi here, would answer each request by itself with an error (code 13) some
     * seconds later, at a moment no test chooses, into whichever screen asked last (SelectAdressActivity then
     * clears the chosen city). Registered in robolectric.properties.
     */
    @Implements(value = AMapLocationClient.class, isInAndroidSdk = false)
    public static class SilentLocationClient {
        @Implementation
        protected void startLocation() {
        }
    }
}
