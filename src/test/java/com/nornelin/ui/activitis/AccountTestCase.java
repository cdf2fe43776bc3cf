package com.nornelin.ui.activitis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornelin.AppTestCase;
import com.nornelin.R;
import com.nornelin.ui.fragments.UserFragment;
import com.nornelin.util.PreferenceHelper;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Account jobs from the program's start: launch, the main screen's User tab, its login. */
public abstract class AccountTestCase extends AppTestCase {

    /**
     * LaunchActivity to MainActivity, through the guide's button on the first start. The home page asks for the
     * location permission once the region list is there; that request is left unanswered and taken off the list
     * of started screens, so that next() sees the screens the jobs start.
     */
    protected static MainActivity main() {
        Intent next = launch();
        MainActivity main;
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            GuideActivity guide = start(GuideActivity.class, next);
            guide.findViewById(R.id.btn_go).performClick();
            main = next(guide, MainActivity.class);
        } else {
            main = start(MainActivity.class, next);
        }
        waitFor("the home page's location request", () -> {
            Intent started = shadowOf(main).peekNextStartedActivity();
            return started != null && started.getComponent() == null;
        });
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** The main screen's User tab, selected as the user does. */
    protected static UserFragment userTab(MainActivity main) {
        main.findViewById(R.id.main_rb_user).performClick();
        idleFor(10);
        return (UserFragment) main.getCurrentFragment();
    }

    /** User tab → 登录/注册. */
    protected static LoginActivity loginScreen(MainActivity main) {
        userTab(main).getView().findViewById(R.id.user_tv_login_register).performClick();
        return next(main, LoginActivity.class);
    }

    /** From the start, the seeded user (13800138000 / 123456) logs in through the User tab; answers the main screen. */
    protected static MainActivity loggedIn() {
        MainActivity main = main();
        LoginActivity login = loginScreen(main);
        type(login, R.id.login_edt_login_phone_number, "13800138000");
        type(login, R.id.login_edt_login_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", () -> PreferenceHelper.isOnlineStatus(login) && login.isFinishing());
        return main;
    }

    /** The screen the given one starts once the stand-in has answered. */
    protected static <T extends Activity> T nextWhenStarted(Activity from, Class<T> expected) {
        waitFor(expected.getSimpleName(), () -> {
            Intent started = shadowOf(from).peekNextStartedActivity();
            return started != null && started.getComponent() != null;
        });
        return next(from, expected);
    }

    /** Asks for an SMS code with the screen's button; answers the code the stand-in sent once the button counts down. */
    protected static String smsCode(Activity screen, int buttonId, String phone) {
        TextView button = screen.findViewById(buttonId);
        click(screen, buttonId);
        waitFor("countdown", () -> {
            idleFor(1000);
            return button.getText().toString().endsWith(" S");
        });
        return server().smsCodes.get(phone);
    }

    /** UserInfoActivity: the sex row, then the sheet's item. */
    protected static void chooseSex(UserInfoActivity info, String item) {
        click(info, R.id.user_info_rl_sex);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** Clicks the first view showing the text. */
    protected static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
