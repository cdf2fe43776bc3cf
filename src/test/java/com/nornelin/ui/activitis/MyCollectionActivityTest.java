/*
 * Collects two drugs and one doctor directly through the fake server's collect endpoints, using
 * the logged-in token. It then opens the collections screen from the User tab and checks the drug
 * list, its order and where a tapped row leads, before switching to the doctor list.
 */
package com.nornelin.ui.activitis;

import android.view.View;

import com.nornelin.DrugTestCase;
import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的 → 收藏 lists the collected drugs, newest first, and the collected doctors. */
public class MyCollectionActivityTest extends DrugTestCase {

    @Test
    public void collectedDrugsAndDoctors() throws Exception {
        String token = PreferenceHelper.getToken(login());
        post("/collect.php?act=collect.drug.add", "token", token, "drug_id", "1");
        // Drug 4 is collected after drug 1, so newest-first puts it in row 0 and drug 1 in row 1.
        // The tap below relies on that.
        post("/collect.php?act=collect.drug.add", "token", token, "drug_id", "4");
        post("/collect.php?act=collect.doctor.add", "token", token, "doctor_id", "2", "doctor_yx_account", "");

        MainActivity main = main();
        userTab(main).getView().findViewById(R.id.miv_collect).performClick();
        MyCollectionActivity collections = next(main, MyCollectionActivity.class);
        View drugs = collections.findViewById(R.id.swipe_target);
        waitFor("the collected drugs", () -> rows(drugs) == 2);
        assertTrue(texts(collections).indexOf("阿司匹林肠溶片") < texts(collections).indexOf("复方氨酚烷胺片"));
        tapRow(drugs, 1);
        DrugDetialsActivity detail = next(collections, DrugDetialsActivity.class);
        assertEquals("1", detail.getIntent().getStringExtra("id"));

        collections.findViewById(R.id.ll_collection_yis).performClick();
        idleFor(10);
        // The list view is looked up again after switching to doctors rather than reusing the drug
        // list's reference.
        View doctors = collections.findViewById(R.id.swipe_target);
        waitFor("the collected doctor", () -> texts(collections).contains("赵敏"));
        tapRow(doctors, 0);
        DoctorDetialActivity doctor = next(collections, DoctorDetialActivity.class);
        assertEquals("2", doctor.getIntent().getStringExtra("doctor_id"));
    }
}
