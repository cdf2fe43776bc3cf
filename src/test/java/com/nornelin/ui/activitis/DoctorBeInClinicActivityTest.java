/*
 * Opens the expert-clinic packages with type_id 7 on a located main screen, checks a package row,
 * then opens its doctor page and buys. The row must hold none of the placeholder labels; the
 * doctor page shows hospital, department, skills, days, time slots, clinic, distance and saving.
 * The buy button starts the order form with goods id, price and clinic id.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nornelin.HomeTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DoctorBeInClinicActivityTest extends HomeTestCase {

    /** The city's expert-clinic packages; a doctor's package shows doctor, clinic and saving, and buys through the form. */
    @Test
    public void doctorPackageDetail() {
        locatedMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorBeInClinicActivity.class);
        intent.putExtra("type_id", "7");
        intent.putExtra("type_name", "名医坐诊");
        DoctorBeInClinicActivity screen = start(DoctorBeInClinicActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.doctor_be_in_clinic_recyclerview);
        waitFor("the packages", () -> texts(list).contains("陈国华专家门诊"));
        // 行里没有代码不填的占位字
        assertTrue(among(texts(list), "职称", "科室", "诊所", "坐诊时间").isEmpty());
        click(list, 0);

        ActivityDoctorDetialsActivity doctor = next(screen, ActivityDoctorDetialsActivity.class);
        waitFor("the doctor", () -> texts(doctor).contains("陈国华(副主任医师)"));
        List<String> shown = texts(doctor);
        assertTrue(shown.containsAll(asList("湖南省中医院", "中医科", "针灸、颈肩腰腿痛", "周二 周四", "08:30-10:00，10:00-11:30",
                "仁和中医馆", "2.61km", "(已省20.00)")));

        doctor.findViewById(R.id.activity_doctor_detials_tv_immediate_rush_to_buy).performClick();
        Intent form = started(doctor);
        assertEquals(OrderFillActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1005, form.getIntExtra("goodsId", 0));
        // Price is compared as a double with zero tolerance, so 30.0 must match exactly; goodsId
        // is read as an int and clinicId as a string.
        assertEquals(30.0, form.getDoubleExtra("price", 0), 0);
        assertEquals("3", form.getStringExtra("clinicId"));
    }
}
