/*
 * Opens the notice assistant from the Message tab's notice row and checks its badge against the
 * fake server's notices. The assistant helper taps that row and waits until the list holds exactly
 * the expected number of rows. One test reads a single notice by tapping it. The other adds a
 * type-10 notice, marks all read through the title-bar action and confirm dialog, then taps the
 * first row.
 */
package com.nornelin.ui.activitis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nornelin.MainTabsTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notice row of the Message tab opens the assistant; reading notices lowers its badge. */
public class NotifyingAssistantActivityTest extends MainTabsTestCase {

    private static NotifyingAssistantActivity assistant(MainActivity main, int notices) {
        main.findViewById(R.id.message_ll_notify).performClick();
        NotifyingAssistantActivity assistant = next(main, NotifyingAssistantActivity.class);
        RecyclerView rows = assistant.findViewById(R.id.swipe_target);
        waitFor("notices", () -> rows.getChildCount() == notices);
        return assistant;
    }

    @Test
    public void tappedNoticeIsRead() {
        MainActivity main = mainTab(R.id.main_rb_message);
        TextView badge = main.findViewById(R.id.message_tv_num);
        // Before anything is read, the badge shows the two unread notices.
        waitFor("notice row", () -> "2".equals(badge.getText().toString()));
        assertEquals("您关注的诊所上线了新的优惠套餐", ((TextView) main.findViewById(R.id.message_tv_advise)).getText().toString());
        assertTrue(textsOf(main.findViewById(R.id.message_ll_notify)).contains("通知助手"));

        NotifyingAssistantActivity assistant = assistant(main, 2);
        ((RecyclerView) assistant.findViewById(R.id.swipe_target)).getChildAt(1).performClick();
        waitFor("badge after read", () -> "1".equals(badge.getText().toString()));
        // 类型 0 只标为已读，不打开页面
        assertNull(shadowOf(assistant).getNextStartedActivity());
    }

    @Test
    public void allReadHidesBadgeAndTypeTenOpensMine() {
        // A third notice, of type "10", for the test user; the last step expects this kind to
        // route to the User page.
        server().notice("13800138000", "10", "您的积分已到账");
        MainActivity main = mainTab(R.id.main_rb_message);
        TextView badge = main.findViewById(R.id.message_tv_num);
        waitFor("notice row", () -> "3".equals(badge.getText().toString()));
        NotifyingAssistantActivity assistant = assistant(main, 3);

        assistant.findViewById(R.id.titlebar_txt_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_tv_submit).performClick();
        // Marking all read hides the badge rather than showing 0.
        waitFor("all read", () -> badge.getVisibility() == View.GONE);

        ((RecyclerView) assistant.findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        // peek leaves the started intent in place for next to take.
        waitFor("read and routed", () -> shadowOf(assistant).peekNextStartedActivity() != null);
        MainActivity mine = next(assistant, MainActivity.class);
        assertTrue(mine.getIntent().getBooleanExtra("mine", false));
        // Routing to the User page also closes the assistant.
        assertTrue(assistant.isFinishing());
    }
}
