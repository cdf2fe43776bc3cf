package com.nornelin.ui.activitis;

import com.nornelin.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J57: the medication reminder page, which no screen starts, opens from an explicit Intent. */
public class DrugUseRemindActivityTest extends AppTestCase {

    @Test
    public void showsReminderPage() {
        DrugUseRemindActivity remind = start(DrugUseRemindActivity.class);
        assertTrue(texts(remind).contains("用药提醒"));
    }
}
