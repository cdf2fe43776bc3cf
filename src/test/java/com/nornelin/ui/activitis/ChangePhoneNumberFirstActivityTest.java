/*
 * Starts the first step directly and checks that going on without a code is refused with a toast.
 * It then gets an SMS code through the countdown button and moves to the second step, which
 * carries the old phone and the code as extras. Confirming there reaches the result screen.
 */
package com.nornelin.ui.activitis;

import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The two steps of changing the phone, as far as they are coded (no code starts the first step). */
public class ChangePhoneNumberFirstActivityTest extends AccountTestCase {

    @Test
    public void twoStepsReachTheResult() {
        ChangePhoneNumberFirstActivity first = start(ChangePhoneNumberFirstActivity.class);
        type(first, R.id.change_phone_number_first_edt_phone, "13800138000");
        // No code has been requested yet, so the next step is refused with a toast.
        click(first, R.id.change_phone_number_first_tv_next_step);
        waitToast("请获取短信验证码");

        // smsCode presses the button, waits until its label counts down, and reads the code the
        // server recorded for the phone.
        String code = smsCode(first, R.id.change_phone_number_first_btn_get_code, "13800138000");
        type(first, R.id.change_phone_number_first_edt_code, code);
        click(first, R.id.change_phone_number_first_tv_next_step);
        ChangePhoneNumberSecondActivity second = next(first, ChangePhoneNumberSecondActivity.class);
        assertEquals("13800138000", second.getIntent().getStringExtra("old_phone"));
        assertEquals(code, second.getIntent().getStringExtra("code"));

        // Confirming with the second step's fields left untouched still reaches ResultActivity.
        click(second, R.id.change_phone_number_second_tv_confirm);
        next(second, ResultActivity.class);
    }
}
