/*
 * Opens the coupon clinic list with typeId 5, first as a guest and then after login. The guest's
 * register prompt starts Login and finishes the list; the logged-in list shows the clinics and the
 * coupon label, and a tapped row starts the clinic page with that clinic's id.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nornelin.HomeTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClinicListActivityTest extends HomeTestCase {

    /** A guest on the 8-yuan coupon list is asked to register; a user sees the city's coupon clinics and opens one. */
    @Test
    public void couponClinics() {
        locatedMain();
        ClinicListActivity guest = start(ClinicListActivity.class, coupons());
        // The register image lives in the prompt dialog, not in the activity's own views, so it is
        // looked up there.
        dialogWith(R.id.clinic_list_activity_prompt_img_register).findViewById(R.id.clinic_list_activity_prompt_img_register).performClick();
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());
        assertTrue(guest.isFinishing());

        login();
        ClinicListActivity list = start(ClinicListActivity.class, coupons());
        RecyclerView clinics = list.findViewById(R.id.clinic_list_recyclerview);
        waitFor("the clinics", () -> texts(clinics).contains("康宁诊所"));
        assertTrue(texts(list).contains("8元优惠卷"));
        // Row 1 is the clinic whose id is "1", checked through the clinic_id extra of the started
        // intent.
        click(clinics, 1);
        Intent clinic = started(list);
        assertEquals(OutPatientActivity.class.getName(), clinic.getComponent().getClassName());
        assertEquals("1", clinic.getStringExtra("clinic_id"));
    }

    /**
     * A fresh intent is built for each start; typeId goes in as the string "5", not an int.
     */
    private static Intent coupons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicListActivity.class);
        intent.putExtra("typeId", "5");
        return intent;
    }
}
