package com.nornelin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nornelin.database.dao.RecordDao;
import com.nornelin.database.dao.RecordStoreDao;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.fragments.HomeFragment;
import com.nornelin.util.PreferenceHelper;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the drug jobs (J26–J32): the program's start up to the Home tab, list rows. */
public abstract class DrugTestCase extends AppTestCase {

    /** The history DAOs are process-wide singletons; each test is a fresh install with its own databases. */
    @Before
    public void freshHistoryDatabases() throws Exception {
        for (Class<?> dao : new Class<?>[]{RecordDao.class, RecordStoreDao.class}) {
            java.lang.reflect.Field instance = dao.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** A later start (the guide was seen): LaunchActivity → MainActivity with its Home tab. */
    protected static MainActivity home() {
        PreferenceHelper.setFirstInApp(RuntimeEnvironment.getApplication(), false);
        Intent next = launch();
        MainActivity main = start(MainActivity.class, next);
        waitFor("home tab", () -> main.getCurrentFragment() instanceof HomeFragment);
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // 定位：权限都允许，GPS 关着时取消去设置，首页用默认城市（长沙）
        allowPermissions(main, "the GPS prompt", () -> gpsPrompt() != null);
        gpsPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the default city", () -> !PreferenceHelper.getCityInfo(main).isEmpty());
        return main;
    }

    /** Home → 扫药品, the permissions allowed: answers the scanner's Intent as HomeFragment started it. */
    protected static Intent openScanner(MainActivity main) {
        main.findViewById(R.id.home_rl_scan_drug).performClick();
        allowPermissions(main, "the scanner", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        return Shadows.shadowOf(main).peekNextStartedActivity();
    }

    /** Taps the view of the latest dialog that shows the text. */
    protected static void tapInDialog(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " in the dialog");
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the permission requests a screen makes, allowing each as a user would, until the condition holds. */
    protected static void allowPermissions(android.app.Activity activity, String what, java.util.function.BooleanSupplier until) {
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        Object[] answered = new Object[1];
        waitFor(what, () -> {
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered[0]) {
                answered[0] = request;
                // 系统的权限对话框不算界面跳转
                Intent asked = shadow.peekNextStartedActivity();
                if (asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
                    shadow.getNextStartedActivity();
                }
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // 系统送回结果时清掉“请求进行中”，下一个请求才会真正发出
                org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            return until.getAsBoolean();
        });
    }

    private static AlertDialog gpsPrompt() {
        Object d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) && ((AlertDialog) d).isShowing() ? (AlertDialog) d : null;
    }

    /** The number of rows a list shows. */
    protected static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps a row of a list, laid out as the screen shows it. */
    protected static void tapRow(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        idleFor(100);
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
