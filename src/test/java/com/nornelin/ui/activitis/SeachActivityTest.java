package com.nornelin.ui.activitis;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nornelin.DrugTestCase;
import com.nornelin.R;
import com.nornelin.bean.RecordBean;
import com.nornelin.database.dao.RecordDao;
import com.nornelin.database.dao.RecordStoreDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

public class SeachActivityTest extends DrugTestCase {

    /** J26: from Home, drugs and clinics are found by the words typed, and each tab keeps its own history. */
    @Test
    public void searchDrugsAndClinicsFromHome() {
        login();
        MainActivity main = home();
        main.findViewById(R.id.ll_home_to_search).performClick();
        SeachActivity seach = next(main, SeachActivity.class);

        search(seach, "片");
        View drugs = seach.findViewById(R.id.swipe_target);
        waitFor("drug results", () -> rows(drugs) == 2);
        assertEquals(names(RecordDao.getInstance(seach).searchRecords("")), List.of("片"));
        tapRow(drugs, 1);
        Intent detail = shadowOf(seach).getNextStartedActivity();
        assertEquals(DrugDetialsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("id"));
        assertEquals("list", detail.getStringExtra("action"));

        seach.findViewById(R.id.rl_clinik).performClick();
        search(seach, "康宁");
        View clinics = seach.findViewById(R.id.search_history_recyclerview_clinic);
        waitFor("clinic results", () -> rows(clinics) == 1);
        assertTrue(texts(seach).contains("康宁诊所"));
        assertEquals(List.of("康宁"), names(RecordStoreDao.getInstance(seach).searchStores("")));
    }

    private static void search(SeachActivity seach, String words) {
        ((TextView) seach.findViewById(R.id.de_search)).setText(words);
        seach.findViewById(R.id.tv_to_search).performClick();
    }

    private static List<String> names(List<RecordBean> records) {
        List<String> out = new ArrayList<>();
        for (RecordBean r : records) out.add(r.getmRecordContent());
        return out;
    }
}
