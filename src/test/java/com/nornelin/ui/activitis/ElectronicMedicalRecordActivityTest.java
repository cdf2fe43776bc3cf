/*
 * Opens medical records from the User tab, then the first record's details. The list shows two
 * records; the details open on the visit tab with patient, doctor, time, complaint, diagnosis and
 * advice plus a visible evaluate button, and the archives tab adds the physical exam and allergy
 * history.
 */
package com.nornelin.ui.activitis;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nornelin.MainTabsTestCase;
import com.nornelin.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的 → 病历 lists the user's records; a row opens its details with both tabs. */
public class ElectronicMedicalRecordActivityTest extends MainTabsTestCase {

    @Test
    public void recordListOpensDetails() {
        MainActivity main = mainTab(R.id.main_rb_user);
        main.findViewById(R.id.miv_bingli).performClick();
        ElectronicMedicalRecordActivity list = next(main, ElectronicMedicalRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // Two laid-out rows mean both records have loaded.
        waitFor("records", () -> rows.getChildCount() == 2);
        assertTrue(texts(list).containsAll(List.of("急性咽炎", "咽痛三天，伴低热", "龋齿")));

        // Row 0 is the pharyngitis record, whose complaint and diagnosis the details then show.
        rows.getChildAt(0).performClick();
        ElectronicMedicalRecordDetailsActivity details = next(list, ElectronicMedicalRecordDetailsActivity.class);
        waitFor("details", () -> texts(details).contains("康宁诊所"));
        assertTrue(texts(details).containsAll(List.of("张三", "29岁", "李明", "就诊时间：2019-03-10 10:20:00",
                "主诉", "咽痛三天，伴低热", "初步诊断", "急性咽炎", "医嘱", "多喝温水，清淡饮食，按时服药")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.electronic_medical_record_details_tv_evaluate).getVisibility());

        // Switching to the archives tab keeps the page; its texts join those on screen.
        details.findViewById(R.id.electronic_medical_record_details_ll_archives_and_inspection).performClick();
        assertTrue(texts(details).containsAll(List.of("体格检查", "咽部充血，扁桃体无肿大", "过敏史", "青霉素过敏")));
    }
}
