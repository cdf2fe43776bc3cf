/*
 * Launches the app against the fake server in two tests. The first launch opens the guide, clears
 * the first-run flag and sets the API and image base addresses from the server. The second launch
 * opens the main screen and sets the image address again. The other test makes the system info
 * call fail with a 500 and still expects the guide.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;

import com.nornelin.AppTestCase;
import com.nornelin.api.ApiUrls;
import com.nornelin.config.AppConfig;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The launch reads the server's configuration, then opens the guide once and the main screen after. */
public class LaunchActivityTest extends AppTestCase {

    @Test
    public void firstStartShowsGuideThenMain() {
        Intent first = launch();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        assertFalse(PreferenceHelper.isFirstInApp(RuntimeEnvironment.getApplication()));
        assertEquals(server().url() + "/v2/patient", ApiUrls.apiBaseUrl);
        assertEquals(server().url(), AppConfig.imageBaseUrl);

        // The image address is blanked so that the second launch has to set it again, not keep the
        // old value.
        AppConfig.imageBaseUrl = "";
        Intent second = launch();
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(server().url(), AppConfig.imageBaseUrl);
        // The main screen is started from the launch's intent to show that intent opens it.
        start(MainActivity.class, second);
    }

    @Test
    public void failedSystemInfoStillLeavesTheSplash() {
        server().on(ApiUrls.systemInfoUrl, r -> {
            throw new BackendServer.ApiError(500, "服务器维护中");
        });
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
    }
}
