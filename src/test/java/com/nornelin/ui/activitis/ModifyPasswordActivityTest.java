/*
 * Goes from the User tab's settings icon through the settings screen to the password form. It then
 * submits twice against the fake server: once with a wrong old password and once with the right
 * one.
 */
package com.nornelin.ui.activitis;

import android.widget.TextView;

import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The logged-in user changes the password from the settings; the old one is checked. */
public class ModifyPasswordActivityTest extends AccountTestCase {

    @Test
    public void changePasswordFromSettings() {
        MainActivity main = loggedIn();
        userTab(main).getView().findViewById(R.id.iv_set).performClick();
        UserSetActivity settings = next(main, UserSetActivity.class);
        click(settings, R.id.user_set_rl_reset_pwd);
        ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);

        // The wrong old password comes first. The form must show the refusal and stay open, and
        // the server's record for the user must keep "123456".
        type(modify, R.id.modify_password_edt_old_password, "000000");
        type(modify, R.id.modify_password_edt_new_password, "abc987");
        type(modify, R.id.modify_password_edt_new_password_second, "abc987");
        click(modify, R.id.modify_password_tv_sunmit);
        TextView prompt = modify.findViewById(R.id.modify_password_tv_error_prompt);
        waitFor("refusal", () -> "旧密码错误".equals(prompt.getText().toString()));
        assertFalse(modify.isFinishing());
        assertEquals("123456", server().users.get("13800138000").password);

        // Only the old field is retyped; both new-password fields still hold "abc987" from the
        // first attempt.
        type(modify, R.id.modify_password_edt_old_password, "123456");
        click(modify, R.id.modify_password_tv_sunmit);
        waitToast("密码修改成功");
        assertTrue(modify.isFinishing());
        assertEquals("abc987", server().users.get("13800138000").password);
    }
}
