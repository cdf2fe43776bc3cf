package com.nornelin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        MainActivity main = start(MainActivity.class, launch());
        main.findViewById(tabId).performClick();
        idleFor(100);
        // 首页的定位权限请求留着不答
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** The first view under root showing exactly this text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
