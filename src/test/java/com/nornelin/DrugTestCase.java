package com.nornelin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornelin.database.dao.RecordDao;
import com.nornelin.database.dao.RecordStoreDao;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.fragments.HomeFragment;
import com.nornelin.ui.widget.qrcode.activity.CaptureActivity;
import com.nornelin.util.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the drug jobs (J26–J32): the program's start up to the Home tab, permissions, lists, dialogs. */
public abstract class DrugTestCase extends AppTestCase {

    /**
     * The history DAOs and FileProvider's roots are kept process-wide; each test is a fresh install with its own
     * databases and storage, and leaves none of its own to the next test.
     */
    @Before
    @After
    public void freshInstall() {
        ReflectionHelpers.setStaticField(RecordDao.class, "instance", null);
        ReflectionHelpers.setStaticField(RecordStoreDao.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A later start (the guide was seen): LaunchActivity → MainActivity with its Home tab. */
    protected static MainActivity main() {
        PreferenceHelper.setFirstInApp(RuntimeEnvironment.getApplication(), false);
        Intent next = launch();
        MainActivity main = start(MainActivity.class, next);
        waitFor("home tab", () -> main.getCurrentFragment() instanceof HomeFragment);
        return main;
    }

    /** main(), Home's location permissions allowed; GPS is off, its prompt cancelled, so Home takes the default city (长沙). */
    protected static MainActivity home() {
        MainActivity main = main();
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        allowPermissions(main, "the GPS prompt", () -> gpsPrompt() != null);
        gpsPrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the default city", () -> !PreferenceHelper.getCityInfo(main).isEmpty());
        return main;
    }

    /** Home → 扫药品, the permissions allowed: answers the scanner's Intent as HomeFragment started it. */
    protected static Intent openScanner(MainActivity main) {
        main.findViewById(R.id.home_rl_scan_drug).performClick();
        allowPermissions(main, "the scanner", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    /** Waits for the next screen the activity starts (an answer of the stand-in starts it); system permission prompts aside. */
    protected static void waitForScreen(Activity from) {
        waitFor("the next screen of " + from.getClass().getSimpleName(), () -> {
            Intent started = shadowOf(from).peekNextStartedActivity();
            if (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
    }

    /** Answers the permission requests of a screen, allowing each as a user would, until the condition holds. */
    protected static void allowPermissions(Activity activity, String what, BooleanSupplier until) {
        ShadowActivity shadow = shadowOf(activity);
        Object[] answered = new Object[1];
        waitFor(what, () -> {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered[0]) {
                answered[0] = request;
                // 系统的权限对话框不算界面跳转
                Intent asked = shadow.peekNextStartedActivity();
                if (asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
                    shadow.getNextStartedActivity();
                }
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // 系统送回结果时清掉“请求进行中”，下一个请求才会真正发出
                ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            return until.getAsBoolean();
        });
    }

    private static AlertDialog gpsPrompt() {
        Object d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && !(d instanceof ProgressDialog) && ((AlertDialog) d).isShowing() ? (AlertDialog) d : null;
    }

    /** A call to the backend stand-in as another device of the user would make it; answers the body. */
    protected static String post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server().url() + "/v2/patient" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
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

    /** Taps the view of the latest dialog that shows the text. */
    protected static void tapInDialog(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " in the dialog");
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
