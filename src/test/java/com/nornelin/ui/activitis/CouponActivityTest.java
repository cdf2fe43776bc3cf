/*
 * Collects two coupons on clinic 1's page, then opens My coupons from the User tab and walks its
 * three states. The useOrder call between the two steps leaves one coupon unused and one used, so
 * the unused tab holds one row while the global couponsNum and the User tab count both read 1. The
 * test also opens the code and rule dialogs, checks the used tab and the empty failed tab.
 */
package com.nornelin.ui.activitis;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.config.UserLocation;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons from the User tab, by state, with their codes and rules; the count follows. */
public class CouponActivityTest extends PointsTestCase {

    @Test
    public void couponsByState() {
        MainActivity main = main(true);
        // 在诊所页领两张券
        OutPatientActivity clinic = start(OutPatientActivity.class, new Intent(main, OutPatientActivity.class).putExtra("clinic_id", "1"));
        RecyclerView offered = clinic.findViewById(R.id.out_patient_recyclerview_coupon);
        // Each offered coupon is scrolled into view and tapped only once the previous receive
        // dialog has closed, so the two receives don't overlap.
        for (int i = 0; i < 2; i++) {
            int n = i;
            waitFor("clinic coupon " + n, () -> {
                // The adapter is still null until the clinic details load, so scrolling waits
                // until it exists.
                if (offered.getAdapter() != null) offered.scrollToPosition(n);
                return offered.findViewHolderForAdapterPosition(n) != null && !dialog().isShowing();
            });
            offered.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.clinic_coupon_tv_receive).performClick();
            waitForAnswers();
        }
        // Called after both receives so the coupon list below sees its effect: one coupon unused,
        // the other used.
        server().useOrder("1");

        userTab(main);
        assertTrue(textsOf(main.findViewById(R.id.user_ll_coupon)).contains("优惠券"));
        click(main, R.id.user_ll_coupon);
        CouponActivity coupons = next(main, CouponActivity.class);
        waitRows(coupons, R.id.coupon_recyclerview, 1);
        assertTrue(texts(coupons).containsAll(java.util.Arrays.asList("康宁诊所", "20", "满100元可用")));
        assertEquals("1", UserLocation.couponsNum);
        waitFor("User tab's count", () -> "1".equals(text(main, R.id.user_tv_coupon_num)));

        click(coupons, R.id.coupon_btn_see_voucher_code);
        // The voucher code shown in the dialog is eight characters long.
        assertEquals(8, ((TextView) dialog().findViewById(R.id.view_show_code_tv_code)).getText().length());
        click(coupons, R.id.coupon_rl_rules);
        assertEquals("单次消费满100元可用，每人限领一张", ((TextView) dialog().findViewById(R.id.view_show_rule_tv_rule)).getText().toString());

        click(coupons, R.id.coupon_ll_already_used);
        waitFor("used", () -> texts(coupons).contains("满50元可用"));
        // getChildCount counts laid-out rows, so one child means a single used coupon.
        assertEquals(1, ((ViewGroup) coupons.findViewById(R.id.coupon_recyclerview)).getChildCount());
        click(coupons, R.id.coupon_ll_failed);
        waitRows(coupons, R.id.coupon_recyclerview, 0);
        assertTrue(texts(coupons).contains("暂无优惠券"));
    }
}
