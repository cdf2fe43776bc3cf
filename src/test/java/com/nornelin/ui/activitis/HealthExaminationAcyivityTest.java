/*
 * Checks the checkup screen opened with type 1, 体检套餐. With a city located, it shows categories and
 * the city's hot packages, and clicking either leads to a package. Without a location, the
 * categories still load but the hot list stays empty and an 未定位 error is shown.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nornelin.HomeTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HealthExaminationAcyivityTest extends HomeTestCase {

    /**
     * Category names both tests expect to see in the selection list.
     */
    private static final String[] CATEGORIES = {"入职体检", "中老年体检"};
    /**
     * Package names the hot list and the category's package list are checked against.
     */
    private static final String[] CHECKUPS = {"入职体检基础套餐", "入职体检标准套餐", "中医体质辨识", "中老年心脑血管筛查"};

    /** A type's set-meal categories and its hot packages in the city; a category lists its packages. */
    @Test
    public void categoriesAndHotPackages() {
        locatedMain();
        HealthExaminationAcyivity screen = start(HealthExaminationAcyivity.class, checkups());
        RecyclerView categories = screen.findViewById(R.id.health_examination_recyclerview_selection);
        RecyclerView hot = screen.findViewById(R.id.swipe_target);
        // The wait covers both lists, since the hot list may fill at a different time from the
        // categories.
        waitFor("categories and hot packages", () -> among(texts(categories), CATEGORIES).size() == 2 && !among(texts(hot), CHECKUPS).isEmpty());
        assertTrue(texts(screen).contains("体检套餐"));
        assertEquals(asList("入职体检基础套餐"), among(texts(hot), CHECKUPS));
        click(hot, 0);
        // A hot package click starts its detail with the id as the string 1.
        assertEquals("1", started(screen).getStringExtra("id"));

        click(categories, 0);
        ActivitiesListActivity list = next(screen, ActivitiesListActivity.class);
        RecyclerView packages = list.findViewById(R.id.activities_list_recyclerview);
        // The first category, 入职体检, lists two packages, and the second of them opens
        // ActivityDetailActivity with id 6.
        waitFor("the category's packages", () -> among(texts(packages), CHECKUPS).size() == 2);
        assertTrue(texts(list).contains("入职体检"));
        assertEquals(asList("入职体检基础套餐", "入职体检标准套餐"), among(texts(packages), CHECKUPS));
        click(packages, 1);
        Intent detail = started(list);
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("id"));
    }

    /** With no city located (the device gives no fix, nothing picked) the city's packages aren't asked for: the screen says so. */
    @Test
    public void noCityLocated() {
        allow(main(), LOCATION);
        HealthExaminationAcyivity screen = start(HealthExaminationAcyivity.class, checkups());
        RecyclerView categories = screen.findViewById(R.id.health_examination_recyclerview_selection);
        waitFor("categories", () -> among(texts(categories), CATEGORIES).size() == 2);
        // Categories still load; only the hot package request is skipped, so its adapter stays at
        // zero items.
        assertEquals("error--未定位", toast());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    /**
     * The type_name extra is the title the first test looks for on screen.
     */
    private static Intent checkups() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthExaminationAcyivity.class);
        intent.putExtra("type_id", "1");
        intent.putExtra("type_name", "体检套餐");
        return intent;
    }
}
