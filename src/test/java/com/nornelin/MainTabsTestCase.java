package com.nornelin;

import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.util.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in user starts the app again (not the first start) and opens a tab of the main screen.
 */
public abstract class MainTabsTestCase extends AppTestCase {

    protected static MainActivity mainTab(int tabId) {
        login();
        PreferenceHelper.setFirstInApp(RuntimeEnvironment.getApplication(), false);
        MainActivity main = main();
        main.findViewById(tabId).performClick();
        idleFor(100);
        // 首页的定位权限请求留着不答（它在城市列表到达后才发出）
        waitFor("Home's permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }
}
