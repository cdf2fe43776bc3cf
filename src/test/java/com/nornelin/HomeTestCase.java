package com.nornelin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.fragments.HomeFragment;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the Home jobs' tests: the start through the guide to the Home tab, permissions answered as a
 * user allowing them, the city from the GPS-off fallback, rows of lists clicked as a user would.
 */
public abstract class HomeTestCase extends AppTestCase {

    protected static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION};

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

    /** Answers the screen's permission requests, allowing each, until it holds all the given permissions. */
    protected static void allow(Activity activity, String... permissions) {
        ShadowActivity.PermissionsRequest[] answered = {null};
        waitFor("permission requests", () -> {
            answered[0] = allow(activity, answered[0]);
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

    /** The texts a view shows, in view order, lists with all their rows. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, list -> {
            List<String> all = new ArrayList<>();
            for (List<String> row : rows(list)) all.addAll(row);
            return all;
        });
        return out;
    }
}
