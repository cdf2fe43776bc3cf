/*
 * Logs the seeded user in, then clears the in-memory user fields as a restart would, and checks
 * that a new main screen fills them again. It then empties the server's tokens, so the next
 * request made with the saved token is rejected. The test checks that this ends the login locally
 * and opens the login screen.
 */
package com.nornelin.session;

import android.view.View;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.config.UserLocation;
import com.nornelin.ui.activitis.AccountTestCase;
import com.nornelin.ui.activitis.LoginActivity;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.activitis.UserInfoActivity;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The login survives a restart; a login the server no longer knows (3001002) ends it and opens the login screen. */
public class SessionManagerTest extends AccountTestCase {

    @Test
    public void loginSurvivesRestartUntilTheServerExpiresIt() {
        loggedIn();
        // 进程重启：内存中的用户信息清空
        UserLocation.userName = null;
        UserLocation.phoneNumber = null;

        // A freshly built main screen must restore the name and phone cleared above.
        MainActivity main = main();
        assertEquals("张三", UserLocation.userName);
        assertEquals("13800138000", UserLocation.phoneNumber);
        View tab = userTab(main).getView();
        assertEquals("张三", ((TextView) tab.findViewById(R.id.user_tv_name)).getText().toString());

        // With no tokens known to the server, the edit made below is the request that meets the
        // rejection.
        server().tokens.clear();
        tab.findViewById(R.id.user_ll_modify_personal_information).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        chooseSex(info, "女");
        next(info, LoginActivity.class);
        assertFalse(PreferenceHelper.isOnlineStatus(main));
        assertEquals("", PreferenceHelper.getToken(main));
        assertEquals("", UserLocation.userName);
        assertEquals("1", server().users.get("13800138000").sex);
        // The tab view held from before the logout now shows the login/register entry.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.user_tv_login_register).getVisibility());
    }
}
