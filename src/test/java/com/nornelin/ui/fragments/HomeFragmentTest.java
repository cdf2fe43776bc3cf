/*
 * Tests Home against the fake server. Without a device fix the user picks a city, which is stored
 * and shown. A fix stores its city and coordinates. The daily sign-in dialog awards points once
 * per day across a six-day cycle, and an empty template list shows the server's message. Activity
 * types appear as tabs with the nearest three activities and a "look more" screen. The clinic
 * grid, search and member center each start their screen. The helpers signDialog and statuses open
 * the sign-in dialog and read its grid.
 */
package com.nornelin.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nornelin.HomeTestCase;
import com.nornelin.R;
import com.nornelin.config.UserLocation;
import com.nornelin.ui.activitis.ActivityDetailActivity;
import com.nornelin.ui.activitis.ExcessActivitiesActivity;
import com.nornelin.ui.activitis.IntegralMallActivity;
import com.nornelin.ui.activitis.LoginActivity;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.activitis.OutPatientActivity;
import com.nornelin.ui.activitis.SeachActivity;
import com.nornelin.ui.activitis.SelectAdressActivity;
import com.nornelin.util.LocationHelper;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends HomeTestCase {

    /**
     * Package names of the first activity type; the tests filter list texts through among against
     * these, so other texts in the rows do not count.
     */
    private static final String[] CHECKUPS = {"入职体检基础套餐", "入职体检标准套餐", "中医体质辨识", "中老年心脑血管筛查"};

    /** The device gives no fix here, so the user picks the city; Home shows it and loads its activities. */
    @Test
    public void pickedCityLoadsItsActivities() {
        MainActivity main = main();
        allow(main, LOCATION);
        HomeFragment home = home(main);
        // Nothing is stored before a city is chosen.
        assertEquals("", PreferenceHelper.getCityInfo(main));
        // 只到了三个活动类型、没有活动：第四个标签和“查看更多”不显示，点不到
        assertEquals(View.GONE, home.getView().findViewById(R.id.home_rl_activity_4).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.home_tv_activity_look_more).getVisibility());

        home.mTvNowAddress.performClick();
        SelectAdressActivity select = next(main, SelectAdressActivity.class);
        RecyclerView cities = select.findViewById(R.id.listView);
        // Each row reads as [initial letter, city], sorted by the initial.
        assertEquals(asList(asList("C", "长沙"), asList("G", "广州"), asList("L", "拉萨"), asList("Z", "株洲")), rows(cities));
        ((EditText) select.findViewById(R.id.et_to_search)).setText("长");
        // Typing "长" filters the cities to those that match, leaving only Changsha.
        assertEquals(asList(asList("C", "长沙")), rows(cities));
        cities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_city).performClick();
        // Delivers the selection screen's result back to the main screen as its activity result.
        result(select, main);

        assertEquals("长沙", home.mTvNowAddress.getText().toString());
        // The choice is stored as JSON holding the server's city id and name.
        assertEquals("{\"id\":197,\"cityName\":\"长沙\"}", PreferenceHelper.getCityInfo(main));
        RecyclerView list = home.getView().findViewById(R.id.home_recyclerview_selected_activities);
        // Only the nearest three packages of the type are listed on Home, hence 3 of the 4.
        waitFor("长沙's activities", () -> among(texts(list), CHECKUPS).size() == 3);
    }

    /** A fix of the device names the city and keeps latitude and longitude each under its own name. */
    @Test
    public void fixKeepsCityAndCoordinates() {
        MainActivity main = main();
        allow(main, LOCATION);
        AMapLocation fix = new AMapLocation("gps");
        // In AMap, error code 0 marks a successful fix.
        fix.setErrorCode(0);
        fix.setCity("长沙市");
        fix.setDistrict("岳麓区");
        fix.setLatitude(28.2130);
        fix.setLongitude(112.9300);
        // The fix is handed straight to the helper's listener instead of coming from a location
        // client.
        LocationHelper.getInstance(main).listener.onLocationChanged(fix);

        // The city "长沙市" is shown without its "市" suffix, as "长沙".
        assertEquals("长沙", home(main).mTvNowAddress.getText().toString());
        assertEquals(28.2130, UserLocation.latitude, 1e-9);
        assertEquals(112.9300, UserLocation.longitude, 1e-9);
        assertEquals("岳麓区", UserLocation.district);
        RecyclerView list = home(main).getView().findViewById(R.id.home_recyclerview_selected_activities);
        // the package of the clinic where the user stands comes first
        waitFor("长沙's activities", () -> among(texts(list), CHECKUPS).size() == 3);
        // The package of the clinic where the user stands sorts first.
        assertEquals("中老年心脑血管筛查", among(texts(list), CHECKUPS).get(0));
    }

    /** A guest is sent to log in; a user signs the day's entry once and gets its points. */
    @Test
    public void signInGivesPointsOncePerDay() {
        MainActivity main = main();
        View signIn = home(main).getView().findViewById(R.id.home_img_sign_in);
        signIn.performClick();
        // A guest's tap only starts the login screen.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        login();
        GridView days = signDialog(home(main), null);
        // Six days in the cycle; on the first visit only day one can be claimed.
        assertEquals(asList("点击领取", "未领取", "未领取", "未领取", "未领取", "未领取"), statuses(days));
        days.performItemClick(null, 0, 0);
        // Signing closes the dialog; the toast comes after the server answers.
        waitFor("the sign-in", () -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        waitForAnswers();
        assertEquals("签到成功，获得 5 积分", toast());
        // 500 before + 5 for day one = 505, both in the stored score and on the server.
        assertEquals(505, PreferenceHelper.getScore(main));
        assertEquals(505, server().users.get("13800138000").score);

        // the same day again: nothing left to sign
        days = signDialog(home(main), days);
        assertEquals(asList("已领取", "未领取", "未领取", "未领取", "未领取", "未领取"), statuses(days));
        // Tapping the next day on the same day sends nothing that counts: the server score stays
        // 505.
        days.performItemClick(null, 1, 0);
        idleFor(500);
        assertEquals(505, server().users.get("13800138000").score);
    }

    /** The day after yesterday's sign-in is today's, with its own points. */
    @Test
    public void signInFollowsYesterdays() {
        login();
        JsonObject last = new JsonObject();
        // 86400000 ms is 24 hours, so the last sign-in falls yesterday, written in the server's
        // date format.
        last.addProperty("last_sign_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86400000L)));
        last.addProperty("last_sign_template_id", "2");
        server().users.get("13800138000").lastSign = last;
        MainActivity main = main();

        GridView days = signDialog(home(main), null);
        // Template 2 signed yesterday leaves days 1 and 2 claimed and day 3 open today.
        assertEquals(asList("已领取", "已领取", "点击领取", "未领取", "未领取", "未领取"), statuses(days));
        days.performItemClick(null, 2, 0);
        waitFor("the sign-in", () -> "签到成功，获得 10 积分".equals(toast()));
        // 500 + 10 for day three = 510.
        assertEquals(510, server().users.get("13800138000").score);
    }

    /** With the cycle's last day signed today, nothing is left to sign until tomorrow. */
    @Test
    public void lastDaySignedTodayLeavesNothingToSign() {
        login();
        JsonObject last = new JsonObject();
        last.addProperty("last_sign_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        last.addProperty("last_sign_template_id", "6");
        server().users.get("13800138000").lastSign = last;
        GridView days = signDialog(home(main()), null);
        // With template 6 signed today, every day shows as claimed and none can be tapped.
        assertEquals(asList("已领取", "已领取", "已领取", "已领取", "已领取", "已领取"), statuses(days));
    }

    /** Without sign-in days on the server Home shows the server's answer. */
    @Test
    public void noSignDaysShowsTheAnswer() {
        server().signTemplates = new JsonArray();
        main();
        // An empty template array makes the server answer with a message, and Home toasts it.
        waitFor("the answer", () -> "没有更多数据".equals(toast()));
    }

    /** The city's activity types as tabs; the nearest three of a type, the rest under "look more". */
    @Test
    public void activitiesByTypeNearestFirst() {
        MainActivity main = locatedMain();
        HomeFragment home = home(main);
        View root = home.getView();
        assertEquals("长沙", home.mTvNowAddress.getText().toString());
        // One tab for each activity type the city has.
        assertEquals(asList("体检套餐", "口腔护理", "儿童保健"), texts(root.findViewById(R.id.home_ll_activity_menu)));
        RecyclerView list = root.findViewById(R.id.home_recyclerview_selected_activities);
        // The first type is selected, with its nearest three.
        assertEquals(asList("入职体检基础套餐", "入职体检标准套餐", "中医体质辨识"), among(texts(list), CHECKUPS));

        root.findViewById(R.id.home_tv_activity_look_more).performClick();
        ExcessActivitiesActivity more = next(main, ExcessActivitiesActivity.class);
        assertTrue(texts(more).contains("体检套餐"));
        RecyclerView all = more.findViewById(R.id.excess_activities_recyclerview);
        // The "look more" screen lists every package of the type, all four.
        assertEquals(asList(CHECKUPS), among(texts(all), CHECKUPS));
        click(all, 3);
        // Row 3 of the full list opens the activity whose id is "2".
        assertEquals("2", started(more).getStringExtra("id"));

        ((GridView) root.findViewById(R.id.home_mygridview_recommended_clinics)).performItemClick(null, 1, 0);
        Intent clinic = started(main);
        assertEquals(OutPatientActivity.class.getName(), clinic.getComponent().getClassName());
        // Grid position 1 opens the outpatient screen for clinic "2".
        assertEquals("2", clinic.getStringExtra("clinic_id"));

        root.findViewById(R.id.ll_home_to_search).performClick();
        Intent search = started(main);
        assertEquals(SeachActivity.class.getName(), search.getComponent().getClassName());
        // Home's search passes type 3.
        assertEquals(3, search.getIntExtra("type", 0));
        root.findViewById(R.id.home_ll_member_center).performClick();
        assertEquals(IntegralMallActivity.class.getName(), started(main).getComponent().getClassName());

        root.findViewById(R.id.home_rl_activity_2).performClick();
        waitFor("口腔护理's activities", () -> texts(list).contains("超声波洗牙") && list.getAdapter().getItemCount() == 1);
        // The second type has a single activity, so "look more" is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.home_tv_activity_look_more).getVisibility());
    }

    /** Opens the sign-in dialog (other than the one given) once the day templates have loaded. */
    private static GridView signDialog(HomeFragment home, GridView before) {
        // Reads the fragment's private template list by reflection; tapping is only meaningful
        // once it is non-empty.
        waitFor("sign-in days", () -> ((List<?>) ReflectionHelpers.getField(home, "signTemplates")).size() > 0);
        home.getView().findViewById(R.id.home_img_sign_in).performClick();
        // A one-element array lets the lambda hand back the grid it found.
        GridView[] days = {null};
        waitFor("the sign-in dialog", () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            days[0] = dialog == null ? null : dialog.findViewById(R.id.gv_sign);
            // Skips the dialog passed in, since the latest alert dialog can still be the earlier
            // dismissed one.
            return days[0] != null && days[0] != before && dialog.isShowing();
        });
        return days[0];
    }

    private static List<String> statuses(GridView days) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            // Builds each cell through the adapter with no recycled view, so all days are read
            // even if the grid has not laid them out.
            out.add(((TextView) days.getAdapter().getView(i, null, days).findViewById(R.id.sign_tv_status)).getText().toString());
        }
        return out;
    }
}
