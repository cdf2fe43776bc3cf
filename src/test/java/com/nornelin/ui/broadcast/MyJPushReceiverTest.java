package com.nornelin.ui.broadcast;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.nornelin.MainTabsTestCase;
import com.nornelin.R;
import com.nornelin.ui.activitis.LaunchActivity;
import com.nornelin.ui.activitis.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J46: a received push refreshes the notice row; an opened push starts the app. */
public class MyJPushReceiverTest extends MainTabsTestCase {

    /** The push service's broadcast to the app's receiver. */
    private static void push(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.nornelin")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1));
        idleFor(100);
    }

    @Test
    public void receivedRefreshesNoticesOpenedStartsApp() {
        MainActivity main = mainTab(R.id.main_rb_message);
        TextView badge = main.findViewById(R.id.message_tv_num);
        waitFor("notice row", () -> "2".equals(badge.getText().toString()));

        server().notice("13800138000", "0", "您的订单已发货");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        waitFor("new notice", () -> "3".equals(badge.getText().toString()));
        assertEquals("您的订单已发货", ((TextView) main.findViewById(R.id.message_tv_advise)).getText().toString());

        push("cn.jpush.android.intent.NOTIFICATION_OPENED");
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
    }
}
