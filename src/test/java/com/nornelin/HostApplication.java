package com.nornelin;

import com.facebook.soloader.SoLoader;
import com.nornelin.api.ApiUrls;
import com.nornelin.ui.NorneLinApplication;

import backend.BackendServer;

/**
 * The host's part of a start under Robolectric: the host has no Android native libraries, so Fresco's
 * SoLoader runs in test mode; a fresh backend stand-in is started on 127.0.0.1 and the app's base
 * addresses point at it before the app starts (system.info then hands out the same address).
 */
public class HostApplication extends NorneLinApplication {

    public static BackendServer server;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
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
}
