/*
 * Covers registration, password login and WeChat login against the fake server. Each test checks
 * what is left behind: the server's user record, the saved token and score, and the User tab. The
 * refusal test meets a missing WeChat app, a wrong password, an already registered phone and a
 * wrong code, and ends with no new user, no login and the screen still open. The WeChat test
 * installs a package named com.tencent.mm, binds a phone, sets the password on the second try, and
 * shows that a bound account then logs in directly.
 */
package com.nornelin.ui.activitis;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.common.DemoCache;
import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in with phone and password, log in with WeChat. */
public class LoginActivityTest extends AccountTestCase {

    @Test
    public void registerWithSmsCodeLogsIn() {
        MainActivity main = main();
        LoginActivity login = loginScreen(main);
        click(login, R.id.login_ll_regist_option);
        type(login, R.id.register_edt_regist_phone_number, "13900139000");
        String code = smsCode(login, R.id.register_btn_getcode, "13900139000");
        type(login, R.id.register_edt_code, code);
        type(login, R.id.register_edt_regist_password, "abc123");
        click(login, R.id.register_btn_register);
        waitFor("register", login::isFinishing);

        // The new user exists on the server with the typed password, and its token is the one
        // saved locally.
        BackendServer.User user = server().users.get("13900139000");
        assertEquals("abc123", user.password);
        assertEquals(user.token, PreferenceHelper.getToken(login));
        View tab = userTab(main).getView();
        // Once logged in, the User tab hides its login/register entry.
        assertEquals(View.GONE, tab.findViewById(R.id.user_tv_login_register).getVisibility());
    }

    @Test
    public void refusalsLeaveTheUserLoggedOut() {
        LoginActivity login = loginScreen(main());
        click(login, R.id.login_img_wechat);
        waitToast("未安装微信客户端");

        type(login, R.id.login_edt_login_phone_number, "13800138000");
        type(login, R.id.login_edt_login_password, "654321");
        click(login, R.id.btn_login);
        waitToast("密码错误");

        click(login, R.id.login_ll_regist_option);
        type(login, R.id.register_edt_regist_phone_number, "13800138000");
        click(login, R.id.register_btn_getcode);
        waitToast("该手机号已注册");
        // No code is stored for the registered phone, so the request was refused before any code
        // was made.
        assertFalse(server().smsCodes.containsKey("13800138000"));

        type(login, R.id.register_edt_regist_phone_number, "13900139000");
        String code = smsCode(login, R.id.register_btn_getcode, "13900139000");
        // The typed code always differs from the real one: 222222 if the real code is 111111,
        // otherwise 111111.
        type(login, R.id.register_edt_code, code.equals("111111") ? "222222" : "111111");
        type(login, R.id.register_edt_regist_password, "abc123");
        click(login, R.id.register_btn_register);
        waitToast("验证码错误");

        // None of the refusals created the user, set the online flag or closed the screen.
        assertFalse(server().users.containsKey("13900139000"));
        assertFalse(PreferenceHelper.isOnlineStatus(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatLoginBindsPhoneThenSetsPassword() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes WeChat count as installed, where the
        // refusal test got 未安装微信客户端.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MainActivity main = main();
        LoginActivity login = loginScreen(main);
        click(login, R.id.login_img_wechat);
        BindPhoneNumberActivity bind = next(login, BindPhoneNumberActivity.class);
        type(bind, R.id.bind_phone_number_edt_phone_number, "13700137000");
        String code = smsCode(bind, R.id.bind_phone_number_btn_get_verification_code, "13700137000");
        type(bind, R.id.bind_phone_number_edt_verification_code, code);
        click(bind, R.id.bind_phone_number_tv_confirm);
        // The set-password screen after binding is closed unanswered, leaving the account bound
        // without a password.
        next(bind, SetPassWordActivity.class).finish();

        // 绑定后未设密码：再次微信登录转到设置密码，手机号由服务器给出
        click(login, R.id.login_img_wechat);
        SetPassWordActivity setPassword = next(login, SetPassWordActivity.class);
        // The phone arrives as an extra taken from the server's reply, since nothing is typed into
        // this screen.
        assertEquals("13700137000", setPassword.getIntent().getStringExtra("phone"));
        type(setPassword, R.id.set_password_edt_password, "wx1234");
        click(setPassword, R.id.set_password_tv_confirm);
        waitFor("login", login::isFinishing);

        BackendServer.User user = server().users.get("13700137000");
        assertEquals("wx1234", user.password);
        assertEquals(user.token, PreferenceHelper.getToken(login));
        assertTrue(setPassword.isFinishing());

        // 已绑定的微信再次登录直接完成
        LoginActivity again = loginScreen(main);
        click(again, R.id.login_img_wechat);
        waitFor("second login", again::isFinishing);
        // The same token as after setting the password shows the second WeChat login reused that
        // account.
        assertEquals(user.token, PreferenceHelper.getToken(again));
    }

    @Test
    public void phoneLoginKeepsTokenAndScore() {
        // The checks cover each place a login writes to: the token and score in preferences, the
        // IM account p1 in preferences and in DemoCache, the push alias user_1 and the patient
        // tag, and the User tab's name and score.
        MainActivity main = loggedIn();
        BackendServer.User user = server().users.get("13800138000");
        assertEquals(user.token, PreferenceHelper.getToken(main));
        assertEquals(500, PreferenceHelper.getScore(main));
        assertEquals("p1", PreferenceHelper.getYxAccid(main));
        assertEquals("p1", DemoCache.getAccount());
        assertEquals("user_1", JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().contains("patient"));
        View tab = userTab(main).getView();
        assertEquals("张三", ((TextView) tab.findViewById(R.id.user_tv_name)).getText().toString());
        assertEquals("500", ((TextView) tab.findViewById(R.id.user_tv_integral)).getText().toString());
    }
}
