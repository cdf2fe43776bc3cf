/*
 * Checks the main screen's tab switching under Robolectric. The test clicks each bottom radio
 * button in turn and passes every step to shown. shown first calls idleFor(0), then checks the
 * current fragment's class, that it is added, has a view and is not hidden, and that every other
 * BaseFragment in the fragment manager is hidden. Two more ways into a page are then checked: the
 * home page's clinic search shortcut and a fresh launch carrying the "mine" extra.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.nornelin.AppTestCase;
import com.nornelin.R;
import com.nornelin.ui.fragments.ClinicFragment;
import com.nornelin.ui.fragments.HomeFragment;
import com.nornelin.ui.fragments.MessageFragment;
import com.nornelin.ui.fragments.UserFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The four tabs of the main screen, the notice's "mine" start and the home page's 找诊所 switch. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void tabsShowTheirPagesAndCanBeOpenedFromOutside() {
        MainActivity main = start(MainActivity.class);
        Fragment home = shown(main, HomeFragment.class);
        // The two arrays are paired by index and end on home. That lets the assertSame below check
        // that returning to home shows the same fragment instance first created, not a new one.
        int[] tabs = {R.id.main_rb_clinic, R.id.main_rb_message, R.id.main_rb_user, R.id.main_rb_home};
        Class<?>[] pages = {ClinicFragment.class, MessageFragment.class, UserFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shown(main, pages[i]);
        }
        assertSame(home, main.getCurrentFragment());

        // 首页“找诊所”：LoginEvent 2803 切换到诊所标签
        main.findViewById(R.id.home_ll_search_clinic).performClick();
        shown(main, ClinicFragment.class);
        // The tab radio group must follow the switch as well, not only the shown page.
        assertEquals(R.id.main_rb_clinic, ((RadioGroup) main.findViewById(R.id.main_rg_tabs)).getCheckedRadioButtonId());

        // 通知助手带 mine=true 打开“我的”
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mine", true);
        shown(start(MainActivity.class, intent), UserFragment.class);
    }

    private static Fragment shown(MainActivity main, Class<?> page) {
        idleFor(0);
        Fragment current = main.getCurrentFragment();
        assertEquals(page, current.getClass());
        assertTrue(current.isAdded() && current.getView() != null);
        assertFalse(current.isHidden());
        for (Fragment other : main.getSupportFragmentManager().getFragments()) {
            // Only BaseFragment pages are checked. The simple class name in the message names the
            // page that was left visible.
            if (other != current && other instanceof com.nornelin.base.BaseFragment) assertTrue(other.getClass().getSimpleName(), other.isHidden());
        }
        return current;
    }
}
