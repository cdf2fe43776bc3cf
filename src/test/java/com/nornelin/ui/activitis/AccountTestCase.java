package com.nornelin.ui.activitis;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nornelin.AppTestCase;
import com.nornelin.R;

import static org.robolectric.Shadows.shadowOf;

/** Account jobs from the program's start: launch, the main screen's User tab, its login. */
public abstract class AccountTestCase extends AppTestCase {

    /**
     * LaunchActivity to MainActivity, through the guide's button on the first start. The home page asks for the
     * location permission once the region list is there; that request is left unanswered and taken off the list
     * of started screens, so that next() sees the screens the jobs start.
     */
    protected static MainActivity main() {
        MainActivity main = AppTestCase.main();
        waitFor("the home page's location request", () -> {
            Intent started = shadowOf(main).peekNextStartedActivity();
            return started != null && started.getComponent() == null;
        });
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** User tab → 登录/注册. */
    protected static LoginActivity loginScreen(MainActivity main) {
        userTab(main).getView().findViewById(R.id.user_tv_login_register).performClick();
        return next(main, LoginActivity.class);
    }

    /** From the start, the seeded user (13800138000 / 123456) logs in through the User tab; answers the main screen. */
    protected static MainActivity loggedIn() {
        MainActivity main = main();
        signIn(loginScreen(main));
        return main;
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
        clickText(item);
    }
}
