/*
 * Drives the app's push receiver by broadcasting the push service's actions through Robolectric. A
 * "received" push must make the main screen fetch the newest notice again, so the tab badge and
 * the Message tab's notice row change. An "opened" push must start the launch activity. Server
 * state, the main screen and the waiting helpers come from the inherited test case.
 */
package com.nornelin.ui.broadcast;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.nornelin.MainTabsTestCase;
import com.nornelin.R;
import com.nornelin.config.UserLocation;
import com.nornelin.ui.activitis.LaunchActivity;
import com.nornelin.ui.activitis.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A received push refreshes the notice row; an opened push starts the app. */
public class MyJPushReceiverTest extends MainTabsTestCase {

    /** The push service's broadcast to the app's receiver. */
    private static void push(String action) {
        // The broadcast goes through Robolectric's normal dispatch, so it reaches the receiver
        // only if the receiver is registered for this action and category.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.nornelin")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1));
        // Lets the main-looper work posted by the receiver run before the caller checks any views.
        idleFor(100);
    }

    @Test
    public void receivedRefreshesNoticesOpenedStartsApp() {
        // 首页显示、消息标签未打开过：推送到达，消息标签的角标数上新通知
        MainActivity main = mainTab(R.id.main_rb_home);
        TextView tabBadge = main.findViewById(R.id.main_tv_unread);
        // 角标先带着上一个测试的通知未读数：等首次的通知请求答完，免得它的旧答复晚于推送后的那次到达
        waitForAnswers();
        // The badge shows IM unread plus notice unread, so before the push it reads the IM count
        // plus the 2 unread notices already held.
        waitFor("tab badge", () -> String.valueOf(UserLocation.totalUnreadCount + 2).equals(tabBadge.getText().toString()));
        // The notice is stored on the server first, so the fetch that the push triggers finds it.
        server().notice("13800138000", "0", "您的订单已发货");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        // One more unread notice moves the sum from IM + 2 to IM + 3; only the push makes the app
        // ask for it.
        waitFor("tab badge of the new notice", () -> String.valueOf(UserLocation.totalUnreadCount + 3).equals(tabBadge.getText().toString()));

        main.findViewById(R.id.main_rb_message).performClick();
        TextView badge = main.findViewById(R.id.message_tv_num);
        // This counter holds only the notice unread count, 2 + 1 = 3, without the IM part.
        assertEquals("3", badge.getText().toString());
        assertEquals("您的订单已发货", ((TextView) main.findViewById(R.id.message_tv_advise)).getText().toString());

        push("cn.jpush.android.intent.NOTIFICATION_OPENED");
        Application app = RuntimeEnvironment.getApplication();
        // The receiver starts the activity from the application context, so the intent is read
        // from the application's shadow rather than from an activity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
    }
}
