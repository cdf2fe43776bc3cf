/*
 * Starts the doctor list with a doctor_list extra built from JSON, with the second doctor marked
 * online. Each row shows the doctor's name and, only when online, 在线; tapping row 1 starts the
 * doctor page with that doctor's id.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nornelin.HomeTestCase;
import com.nornelin.R;
import com.nornelin.bean.ClinicDetailsInfo;
import com.nornelin.util.JsonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class DoctorConsultationActivityTest extends HomeTestCase {

    /** A clinic's doctors as its page holds them, online ones marked; a doctor opens the doctor's page. */
    @Test
    public void doctorsOpenTheirPage() {
        launch();
        // Two doctors with ids "1" and "2"; only name, head image path and IM account are set.
        List<ClinicDetailsInfo.Doctor> doctors = JsonUtil.fromJsonList("[{\"id\":\"1\",\"name\":\"李明\",\"head_url\":\"images/doctor/1.png\",\"yx_acc_id\":\"Doc1001\"},"
                + "{\"id\":\"2\",\"name\":\"赵敏\",\"head_url\":\"images/doctor/2.png\",\"yx_acc_id\":\"Doc1002\"}]", ClinicDetailsInfo.Doctor.class);
        doctors.get(1).setOnLine(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorConsultationActivity.class);
        // The list is copied into an ArrayList, which is Serializable, and cast so the
        // Serializable putExtra overload is chosen.
        intent.putExtra("doctor_list", (Serializable) new ArrayList<>(doctors));
        DoctorConsultationActivity screen = start(DoctorConsultationActivity.class, intent);

        RecyclerView list = screen.findViewById(R.id.doctor_consultation_recyclerview_doctor);
        // rows gives each row's texts in order; only the second row has 在线 because setOnLine was
        // called on that doctor alone.
        assertEquals(asList(asList("李明"), asList("赵敏", "在线")), rows(list));
        click(list, 1);
        Intent doctor = started(screen);
        assertEquals(DoctorDetialActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("2", doctor.getStringExtra("doctor_id"));
    }
}
