package com.nornelin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nornelin.database.dao.RecordDao;
import com.nornelin.database.dao.RecordStoreDao;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.widget.qrcode.activity.CaptureActivity;
import com.nornelin.util.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** Helpers of the drug jobs: fresh history and FileProvider state, Home with its city, the scanner, lists, calls of another device. */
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

    /** main() with the device's GPS off, Home's location permissions allowed and its GPS prompt cancelled: Home takes the default city (长沙). */
    protected static MainActivity home() {
        gps(false);
        MainActivity main = main();
        ShadowActivity.PermissionsRequest[] answered = {null};
        waitFor("the GPS prompt", () -> {
            answered[0] = allow(main, answered[0]);
            return dialog() instanceof AlertDialog && !(dialog() instanceof ProgressDialog) && dialog().isShowing();
        });
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the default city", () -> !PreferenceHelper.getCityInfo(main).isEmpty());
        return main;
    }

    /** Home → 扫药品, the permissions allowed: answers the scanner's Intent as HomeFragment started it. */
    protected static Intent openScanner(MainActivity main) {
        click(main, R.id.home_rl_scan_drug);
        ShadowActivity.PermissionsRequest[] answered = {null};
        Intent[] scan = {null};
        waitFor("the scanner", () -> {
            answered[0] = allow(main, answered[0]);
            return (scan[0] = started(main)) != null;
        });
        assertEquals(CaptureActivity.class.getName(), scan[0].getComponent().getClassName());
        return scan[0];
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
}
