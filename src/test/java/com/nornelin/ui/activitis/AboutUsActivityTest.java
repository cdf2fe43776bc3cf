/*
 * Opens the User tab, goes to settings, and confirms the customer-service dialog. It checks that a
 * dial intent for the app's customer-service phone string starts, then opens the about page and
 * looks for the version text.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.content.Intent;

import com.nornelin.MainTabsTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings call customer service and show the about page. */
public class AboutUsActivityTest extends MainTabsTestCase {

    @Test
    public void customerServiceDialsAboutShowsVersion() {
        // Granted on the application before any screen starts, so the permission is already held
        // when customer service is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = mainTab(R.id.main_rb_user);
        main.findViewById(R.id.iv_set).performClick();
        UserSetActivity set = next(main, UserSetActivity.class);

        set.findViewById(R.id.user_set_rl_customer_service).performClick();
        // The latest dialog is the confirmation shown by the tap above; its submit view starts the
        // dial.
        ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_tv_submit).performClick();
        Intent dial = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + set.getString(R.string.customer_service_phone), dial.getDataString());

        set.findViewById(R.id.user_set_rl_about_us).performClick();
        AboutUsActivity about = next(set, AboutUsActivity.class);
        assertTrue(texts(about).contains("V1.0.0"));
    }
}
