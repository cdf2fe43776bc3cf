/*
 * Opens the charity list for type "9", checks its totals and marquee, then opens one activity's
 * details and donates points through the donation sheet. The sheet's checks on empty, zero and
 * too-large amounts are run before a 10-point preset is donated. After the donation the details
 * screen closes and the list reloads with the new total and marquee line. The second row is an
 * activity whose target is met, and its donate button is disabled.
 */
package com.nornelin.ui.activitis;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Charity activities (no code starts the list: the host does) and donating points to one. */
public class PublicBenefitActivitiesActivityTest extends PointsTestCase {

    @Test
    public void donatePointsToACharity() {
        // The user logs in here, so donations are made against that user's 500 points.
        MainActivity main = main(true);
        PublicBenefitActivitiesActivity list = start(PublicBenefitActivitiesActivity.class,
                new Intent(main, PublicBenefitActivitiesActivity.class).putExtra("typeId", "9").putExtra("typeName", "公益活动"));
        waitRows(list, R.id.public_benefit_activities_recyclerview, 2);
        // The fund shows 82.00 for 8,200 donated points, i.e. 100 points per unit.
        assertEquals("8,200", text(list, R.id.public_benefit_activities_tv_donation_integral));
        assertEquals("82.00", text(list, R.id.public_benefit_activities_tv_exchange_fund));
        waitFor("marquee", () -> texts(list).contains("“刘晓”捐赠100积分"));

        clickRow(list, R.id.public_benefit_activities_recyclerview, 0);
        PublicBenefitActivitieDetailsActivity details = next(list, PublicBenefitActivitieDetailsActivity.class);
        waitFor("details", () -> "山区儿童营养午餐".equals(text(details, R.id.public_benefit_activities_details_tv_activity_name)));
        // The details show the target and the points already collected as plain numbers, without
        // separators.
        assertEquals("10000", text(details, R.id.public_benefit_activitie_detials_tv_target_integral));
        assertEquals("3200", text(details, R.id.public_benefit_activitie_detials_tv_already_integral));

        // The donate control is found by its text anywhere in the window.
        clickText(details.getWindow().getDecorView(), "我要捐赠");
        Dialog sheet = dialog();
        EditText amount = sheet.findViewById(R.id.dialog_intergral_donation_choice_edt);
        // 不选预设、不填：提示；填 0：提示；超过本地积分：提示
        amount.performClick();
        clickInDialog(R.id.dialog_intergral_donation_choice_tv_immediate_donation);
        waitToast("请输入捐赠积分");
        amount.setText("0");
        clickInDialog(R.id.dialog_intergral_donation_choice_tv_immediate_donation);
        waitToast("捐赠积分不能为0");
        // 501 is one more than the user's 500 points, so the local check refuses it.
        amount.setText("501");
        clickInDialog(R.id.dialog_intergral_donation_choice_tv_immediate_donation);
        waitToast("积分不够");
        // None of the refused attempts reached the server.
        assertEquals(500, user().score);

        // The 10-point preset: 500 − 10 leaves 490 on the server and in prefs.
        clickInDialog(R.id.dialog_intergral_donation_choice_tv_10);
        clickInDialog(R.id.dialog_intergral_donation_choice_tv_immediate_donation);
        waitFor("donated", details::isFinishing);
        assertEquals(490, user().score);
        assertEquals(490, PreferenceHelper.getScore(details));
        // The list total grows from 8,200 to 8,210 by the 10 donated points.
        waitFor("list reloaded", () -> "8,210".equals(text(list, R.id.public_benefit_activities_tv_donation_integral)));
        waitFor("marquee", () -> texts(list).contains("“小张”捐赠10积分"));
        // The reload keeps both rows, so row 1 below is still the completed activity.
        waitRows(list, R.id.public_benefit_activities_recyclerview, 2);

        // 目标已完成的活动不能捐赠
        clickRow(list, R.id.public_benefit_activities_recyclerview, 1);
        PublicBenefitActivitieDetailsActivity done = next(list, PublicBenefitActivitieDetailsActivity.class);
        waitFor("done", () -> "目标完成".equals(text(done, R.id.public_benefit_activitie_detials_tv_donate)));
        assertFalse(done.findViewById(R.id.public_benefit_activitie_detials_tv_donate).isEnabled());
        // Only the button is disabled; its row stays visible.
        assertTrue(done.findViewById(R.id.public_benefit_activitie_detials_rl_donate).isShown());
    }
}
