/*
 * Opens feedback from the User tab. Submitting with no text must show 请填写意见 and keep the screen
 * open, while a typed opinion updates the counter and is sent with a thanks toast.
 */
package com.nornelin.ui.activitis;

import android.widget.TextView;

import com.nornelin.MainTabsTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 我的 → 反馈 refuses empty text and sends the typed opinion. */
public class FeedBackActivityTest extends MainTabsTestCase {

    @Test
    public void emptyIsRefusedTextIsSent() {
        MainActivity main = mainTab(R.id.main_rb_user);
        main.findViewById(R.id.miv_feedback).performClick();
        FeedBackActivity feedback = next(main, FeedBackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((TextView) feedback.findViewById(R.id.edt_feed_back)).setText("希望能按时间段预约");
        // The counter shows the typed characters against 120, and the nine-character text gives
        // 9/120.
        assertEquals("9/120", ((TextView) feedback.findViewById(R.id.feed_back_tv_num_count)).getText().toString());
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor("sent", feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
