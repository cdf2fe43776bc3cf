/*
 * Starts the medicine reminder screen after login and checks its two clock rows with names, times
 * and daily counts. Clicking the second row's toggle, which starts unchecked, must set that
 * clock's enable field to 1 on the server.
 */
package com.nornelin.ui.activitis;

import android.support.v7.widget.RecyclerView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.nornelin.AppTestCase;
import com.nornelin.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 用药提醒, which no screen starts, lists the user's alarm clocks; a toggle switches one on the server. */
public class DrugUseRemindActivityTest extends AppTestCase {

    @Test
    public void listsClocksAndTogglesOne() {
        login();
        DrugUseRemindActivity remind = start(DrugUseRemindActivity.class);
        RecyclerView rows = remind.findViewById(R.id.drug_use_remind_recyclerview);
        waitFor("clocks", () -> rows.getChildCount() == 2);
        assertTrue(texts(remind).containsAll(List.of("用药提醒", "连花清瘟胶囊", "08:00 12:00 18:00", "一日3次",
                "阿司匹林肠溶片", "一日1次")));

        ToggleButton toggle = rows.getChildAt(1).findViewById(R.id.toggle_btn);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        // The server's clock object is fetched once; the wait polls its enable field, which the
        // toggle's request changes.
        JsonObject clock = server().users.get("13800138000").clocks.get(1);
        waitFor("clock 2 switched on", () -> clock.get("enable").getAsInt() == 1);
    }
}
