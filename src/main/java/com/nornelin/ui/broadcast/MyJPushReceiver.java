/*
 * Handles the push service's broadcasts and tells them apart by their action string. A received
 * notification posts an event on the default EventBus: RefreshEvent(2602) when AppConfig.enabled
 * is true, LoginEvent(2800) otherwise. An opened notification brings the app's existing task to
 * the front or, if none is found, starts LaunchActivity in a new task.
 */
package com.nornelin.ui.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nornelin.config.AppConfig;
import com.nornelin.event.LoginEvent;
import com.nornelin.event.RefreshEvent;
import com.nornelin.ui.activitis.LaunchActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 极光推送
 */
public class MyJPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

                if (AppConfig.enabled) {
                    EventBus.getDefault().post(new RefreshEvent(2602));
                } else {
                    EventBus.getDefault().post(new LoginEvent(2800));
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Scans up to 100 running tasks and stops at the first one whose top activity
                // belongs to this package; moving that task forward needs no new activity.
                List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo info : taskList) {
                    if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                        am.moveTaskToFront(info.id, 0);
                        return;
                    }
                }
                // No task of this app was found, so LaunchActivity starts fresh.
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context has no task of its
                // own, and SINGLE_TOP avoids a second copy when one is already on top.
                Intent launchIntent = new Intent(context, LaunchActivity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(launchIntent);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
        }
    }

}
