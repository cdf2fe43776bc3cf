/*
 * Checks the Clinic tab against the fake server's clinics. The default list is the located
 * district's clinics, sorted by distance. The four drop-down bars (region, category, department,
 * star level) filter that list, and their filters combine. A new fix during pull-to-refresh sorts
 * the list again, and a city's star card opens in a dialog. Without any city the tab waits for the
 * one Home falls back to. The helpers pick, labels and names read the popup and the list straight
 * from views.
 */
package com.nornelin.ui.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nornelin.ClinicTestCase;
import com.nornelin.R;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.activitis.SeachActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Clinic tab lists the clinics of the user's city and district, nearest first, and filters them. */
public class ClinicFragmentTest extends ClinicTestCase {

    @Test
    public void listsTheDistrictsClinicsNearestFirstAndFilters() {
        MainActivity main = clinicTab();
        // Each bar shows its current choice or, with none, its title; the region bar starts on the
        // located district.
        assertEquals(List.of("雨花区", "类别", "科室", "星级"), labels(main));
        assertEquals(List.of("康宁诊所", "微笑口腔门诊"), names(main));
        // The row's texts are compared as a set, so the order of views inside the row is not
        // pinned.
        assertTrue(textsOf(row(list(main), 0)).containsAll(List.of("0.09km", "1260", "满50减8，满100减20")));

        pick(main, R.id.clinic_ll_category, "口腔门诊");
        // A filter change reloads from the server, so the list is awaited rather than read at
        // once.
        waitFor("the dental clinics", () -> names(main).equals(List.of("微笑口腔门诊")));
        assertEquals("口腔门诊", labels(main).get(1));
    }

    @Test
    public void filtersCombineAndADistrictWithoutClinicsShowsNone() {
        MainActivity main = clinicTab();
        pick(main, R.id.clinic_ll_region, "全部");
        // Choosing "全部" drops the district filter: all four clinics of the city appear, and the
        // bar falls back to its title "区域".
        waitFor("the whole city", () -> names(main).equals(List.of("康宁诊所", "微笑口腔门诊", "仁和中医馆", "岳麓社区卫生服务站")));
        assertEquals("区域", labels(main).get(0));
        // 下拉刷新：按新定位重新计算距离
        ((SwipeToLoadLayout) main.findViewById(R.id.clinic_swipeToLoadLayout)).setRefreshing(true);
        AMapLocation yuelu = new AMapLocation("");
        yuelu.setCity("长沙市");
        yuelu.setDistrict("岳麓区");
        yuelu.setLatitude(28.2130);
        yuelu.setLongitude(112.9310);
        locate(yuelu);
        // The whole-city choice survives the refresh, so the same four clinics are only reordered,
        // by their distance from the new coordinates.
        waitFor("the nearest from Yuelu", () -> names(main).equals(List.of("岳麓社区卫生服务站", "康宁诊所", "微笑口腔门诊", "仁和中医馆")));
        pick(main, R.id.clinic_ll_department, "儿科");
        // Department narrows the current list rather than replacing the region choice: 4 clinics
        // become 2.
        waitFor("paediatrics", () -> names(main).equals(List.of("岳麓社区卫生服务站", "康宁诊所")));
        pick(main, R.id.clinic_ll_star_level, "4星级");
        // The star level is added on top of region and department: 2 clinics become 1.
        waitFor("four stars", () -> names(main).equals(List.of("岳麓社区卫生服务站")));

        pick(main, R.id.clinic_ll_region, "天心区");
        // A district with no clinics leaves the adapter empty and shows the no-data layout
        // instead.
        waitFor("no clinics", () -> list(main).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.clinic_nodatalayout).getVisibility());
    }

    @Test
    public void starCardAndSearch() {
        MainActivity main = clinicTab();
        // The star icon on a row opens that clinic's star card as a dialog.
        row(list(main), 0).findViewById(R.id.item_clinic_img_clinic_star).performClick();
        assertTrue(textsOf(dialog().getWindow().getDecorView()).containsAll(List.of("五星诊所", "康宁诊所", "诊疗规范，服务热情")));
        // 株洲的用户：三星诊所的星级卡
        AMapLocation zhuzhou = new AMapLocation("");
        zhuzhou.setCity("株洲市");
        zhuzhou.setDistrict("荷塘区");
        zhuzhou.setLatitude(27.8570);
        zhuzhou.setLongitude(113.1620);
        // A fix in another city reloads the list with that city's clinics, and the card follows
        // that clinic's star level.
        locate(zhuzhou);
        waitFor("株洲's clinics", () -> names(main).equals(List.of("株洲荷塘诊所")));
        row(list(main), 0).findViewById(R.id.item_clinic_img_clinic_star).performClick();
        assertTrue(textsOf(dialog().getWindow().getDecorView()).containsAll(List.of("三星诊所", "株洲荷塘诊所", "基层首诊，收费合理")));

        main.findViewById(R.id.clinic_ll_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SeachActivity.class.getName(), search.getComponent().getClassName());
        // The Clinic tab's search passes type 1, whereas Home's search passes 3 (see
        // HomeFragmentTest).
        assertEquals(1, search.getExtras().getInt("type"));
    }

    @Test
    public void waitsForTheCityTheHomeTabResolves() {
        MainActivity main = mainScreen();
        ((RadioButton) main.findViewById(R.id.main_rb_clinic)).setChecked(true);
        // No fix has come yet, so the tab can only report it has no location.
        idleFor(500);
        assertEquals("error--未定位", ShadowToast.getTextOfLatestToast());
        // Nothing is listed until a city is known.
        assertEquals(0, list(main).getAdapter().getItemCount());
        locate(noFix()); // 首页用默认城市后通知诊所页重新加载（CodeEvent 1100）
        waitFor("the clinic list", () -> names(main).equals(List.of("康宁诊所", "微笑口腔门诊")));
    }

    /** Opens a drop-down of the query bar and taps one of its options. */
    private static void pick(MainActivity main, int bar, String option) {
        main.findViewById(bar).performClick();
        // Each bar opens a PopupWindow, and the latest one is the drop-down just opened.
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView options = popup.findViewById(R.id.clinic_condition_option_recyclerview);
        // Looks for the option by the texts of each row, so the test names options by label rather
        // than by position.
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            if (textsOf(row(options, i)).contains(option)) {
                row(options, i).performClick();
                return;
            }
        }
        // Fails with the option's name instead of passing silently when the popup lacks it.
        throw new AssertionError("no option " + option);
    }

    private static List<String> labels(MainActivity main) {
        List<String> out = new ArrayList<>();
        // The ids are in bar order, so index 0 is region, 1 category, 2 department and 3 star
        // level.
        for (int id : new int[]{R.id.clinic_tv_region, R.id.clinic_tv_category, R.id.clinic_tv_department, R.id.clinic_tv_star_level}) {
            out.add(((TextView) main.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> names(MainActivity main) {
        RecyclerView list = list(main);
        List<String> out = new ArrayList<>();
        // Reads the name from each adapter position, so the list is given in the adapter's order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.item_clinic_tv_clinic_name)).getText().toString());
        }
        return out;
    }
}
