package com.nornelin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornelin.ui.activitis.GuideActivity;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.fragments.HomeFragment;
import com.nornelin.util.HttpClient;

import org.junit.After;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the Home jobs' tests: the start through the guide to the Home tab, permissions answered as a
 * user allowing them, the city from the GPS-off fallback, rows of lists clicked as a user would.
 */
public abstract class HomeTestCase extends AppTestCase {

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    protected static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The next screen a screen opened (the host's permission dialogs left aside). */
    protected static Intent started(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Intent intent = shadow.getNextStartedActivity();
        while (intent != null && intent.getComponent() == null && PERMISSIONS.equals(intent.getAction())) {
            intent = shadow.getNextStartedActivity();
        }
        return intent;
    }

    /** As AppTestCase.next, the host's permission dialogs left aside. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** The first start: launch, the guide's button, MainActivity on its Home tab. */
    protected static MainActivity main() {
        GuideActivity guide = start(GuideActivity.class, launch());
        guide.findViewById(R.id.btn_go).performClick();
        return next(guide, MainActivity.class);
    }

    protected static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getCurrentFragment();
    }

    /** Home with the device's GPS off: its dialog cancelled, the fallback city 长沙 and its activities loaded. */
    protected static MainActivity locatedMain() {
        gps(false);
        MainActivity main = main();
        allow(main, LOCATION);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        HomeFragment home = home(main);
        waitFor("Home's activities", () -> rows(home.getView().findViewById(R.id.home_recyclerview_selected_activities)).size() > 0);
        return main;
    }

    protected static void gps(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Answers the screen's permission requests, allowing each, until it holds all the given permissions. */
    protected static void allow(Activity activity, String... permissions) {
        ShadowActivity shadow = shadowOf(activity);
        Object[] answered = {null};
        waitFor("permission requests", () -> {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered[0]) {
                answered[0] = request;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // the platform's own answer clears its pending request first
                ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            for (String p : permissions) {
                if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        });
    }

    /** The shown dialog that holds the view. */
    protected static android.app.Dialog dialogWith(int id) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** Hands the result a screen set on finishing back to the screen that started it. */
    protected static void result(Activity from, Activity to) {
        ShadowActivity shadow = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows a list shows, each as the texts its adapter binds into the row (rows out of view bound aside). */
    @SuppressWarnings("unchecked")
    protected static List<List<String>> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<List<String>> out = new ArrayList<>();
        if (adapter == null) return out;
        layout(list);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row == null) {
                row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
            }
            out.add(texts(row.itemView));
        }
        return out;
    }

    /** Taps the row of a list at the adapter's position, scrolled into view. */
    protected static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void layout(RecyclerView list) {
        idleFor(20);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Those of the candidates a screen shows, in the order shown. */
    protected static List<String> among(List<String> shown, String... candidates) {
        List<String> out = new ArrayList<>();
        for (String s : shown) if (java.util.Arrays.asList(candidates).contains(s)) out.add(s);
        return out;
    }

    /** The texts a screen shows, in view order, lists with all their rows. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a view shows, in view order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            for (List<String> row : rows((RecyclerView) view)) out.addAll(row);
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
