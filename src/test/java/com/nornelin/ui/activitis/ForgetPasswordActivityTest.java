/*
 * Covers the forgot-password screen in two tests. A full reset from the login screen uses a code
 * fetched through smsCode and is checked against the password stored on the fake server. A code
 * request made after the server stops must show the network error toast.
 */
package com.nornelin.ui.activitis;

import com.nornelin.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A forgotten password is reset by SMS code from the login screen. */
public class ForgetPasswordActivityTest extends AccountTestCase {

    @Test
    public void resetBySmsCode() {
        LoginActivity login = loginScreen(main());
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.forget_password_edt_phone, "13800138000");
        String code = smsCode(forget, R.id.forget_password_btn_get_code, "13800138000");
        type(forget, R.id.forget_password_edt_vcode, code);
        type(forget, R.id.forget_password_edt_password, "new123");
        type(forget, R.id.forget_password_edt_confirm_password, "new123");
        click(forget, R.id.forget_password_tv_confirm);
        waitToast("密码重置成功");
        assertTrue(forget.isFinishing());
        // The password stored on the server for that phone shows the reset reached the backend,
        // not just the toast.
        assertEquals("new123", server().users.get("13800138000").password);
    }

    @Test
    public void failedCodeRequestShowsTheMessage() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        // The server stops only after the screen has started, so the code request is the call that
        // fails.
        server().stop();
        type(forget, R.id.forget_password_edt_phone, "13800138000");
        click(forget, R.id.forget_password_btn_get_code);
        waitToast("网络异常，请检查网络连接是否正常");
    }
}
