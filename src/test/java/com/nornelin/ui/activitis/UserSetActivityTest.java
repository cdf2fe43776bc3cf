/*
 * Logs in, opens the settings from the User tab, and logs out through the confirm dialog. It then
 * checks that the server forgot the token, that prefs, the NIM account cache and the JPush alias
 * and tags were cleared, and that the User tab shows its logged-out state.
 */
package com.nornelin.ui.activitis;

import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.common.DemoCache;
import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging out from the settings ends the session on the server and on the device. */
public class UserSetActivityTest extends AccountTestCase {

    @Test
    public void logoutFromSettings() {
        MainActivity main = loggedIn();
        // The token is read before logout, because afterwards prefs hold "".
        String token = PreferenceHelper.getToken(main);
        userTab(main).getView().findViewById(R.id.iv_set).performClick();
        UserSetActivity settings = next(main, UserSetActivity.class);
        click(settings, R.id.user_set_rl_login_out);
        // Logout only runs after the common dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_tv_submit).performClick();
        waitFor("logout", settings::isFinishing);

        assertFalse(server().tokens.containsKey(token));
        assertFalse(PreferenceHelper.isOnlineStatus(main));
        assertEquals("", PreferenceHelper.getToken(main));
        assertEquals("", PreferenceHelper.getYxAccid(main));
        assertNull(DemoCache.getAccount());
        // Logout also unbinds push: no alias and no tags remain.
        assertNull(JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
        // The tab view is fetched again after logout.
        View tab = userTab(main).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.user_tv_login_register).getVisibility());
        // Logged out, the points show "0".
        assertEquals("0", ((TextView) tab.findViewById(R.id.user_tv_integral)).getText().toString());
    }
}
