package com.nornelin;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.activitis.OutPatientActivity;
import com.nornelin.util.LocationHelper;
import com.nornelin.util.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The clinic and doctor jobs start on the Clinic tab: the app's start (Guide → 立即体验 → Main), the Home tab
 * resolving the city as it does when no location fix comes (its fallback, 长沙 / 雨花区), then the tab itself.
 */
public abstract class ClinicTestCase extends AppTestCase {

    /** The main screen after the first start, its Home tab locating (the user allowed location). */
    protected static MainActivity mainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        // 首页取得城市列表后即开始定位
        waitFor("the Home tab to start locating", () -> !PreferenceHelper.getRegionList(main).isEmpty());
        return main;
    }

    /** The device's answer to a location request. */
    protected static void locate(AMapLocation location) {
        LocationHelper.getInstance(RuntimeEnvironment.getApplication()).listener.onLocationChanged(location);
    }

    protected static AMapLocation noFix() {
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        return failed;
    }

    /** The main screen on the Clinic tab, its list loaded. */
    protected static MainActivity clinicTab() {
        MainActivity main = mainScreen();
        locate(noFix());
        ((RadioButton) main.findViewById(R.id.main_rb_clinic)).setChecked(true);
        waitFor("the clinic list", () -> list(main).getAdapter().getItemCount() > 0);
        return main;
    }

    protected static RecyclerView list(MainActivity main) {
        return main.getCurrentFragment().getView().findViewById(R.id.swipe_target);
    }

    /** The row of a list at a position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of every row of a list. */
    protected static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.addAll(textsOf(row(list, i)));
        return out;
    }

    /** Opens a clinic of the list as a tap does, its details, activities and reviews loaded. */
    protected static OutPatientActivity outPatient(MainActivity main, int position) {
        row(list(main), position).performClick();
        OutPatientActivity clinic = next(main, OutPatientActivity.class);
        waitFor("clinic details", () -> ((TextView) clinic.findViewById(R.id.out_patient_tv_name)).length() > 0);
        waitForAnswers();
        return clinic;
    }
}
