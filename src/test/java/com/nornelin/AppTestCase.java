package com.nornelin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornelin.ui.activitis.GuideActivity;
import com.nornelin.ui.activitis.LaunchActivity;
import com.nornelin.ui.activitis.LoginActivity;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.fragments.UserFragment;
import com.nornelin.util.HttpClient;
import com.nornelin.util.PreferenceHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import backend.BackendServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: starts screens, lets the backend stand-in answer, runs the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Lets the requests still in flight answer within this test, so no answer reaches the next one. */
    @After
    public void settle() {
        waitForAnswers();
    }

    /**
     * Waits until no request is in flight and the answers have run on the main looper. HttpClient closes its
     * loading dialog on OkHttp's thread before it hands the answer to the main thread: a closed dialog alone
     * does not tell that the answer has been handled.
     */
    protected static void waitForAnswers() {
        HttpClient client = ReflectionHelpers.getStaticField(HttpClient.class, "instance");
        if (client == null) return;
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getField(client.getOkHttp(), "client")).dispatcher();
        waitFor("requests in flight", () -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return false;
            // a call counts as finished once its answer is posted to the main looper: run it
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    protected static BackendServer server() {
        return HostApplication.server;
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass on the main looper (splash delays, countdowns). */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    /**
     * The next screen the given one started (the screens of the app are queued app-wide), the system's
     * permission requests left aside (e.g. Home's location request); null when there is none.
     */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The activity the given one started last, created and resumed (waiting for it while answers are in flight). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = {started(from)};
        if (intent[0] == null) {
            waitFor(from.getClass().getSimpleName() + " to start a screen (it started nothing)",
                    () -> (intent[0] = started(from)) != null);
        }
        if (!expected.getName().equals(intent[0].getComponent().getClassName())) {
            throw new AssertionError("started " + intent[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        return start(expected, intent[0]);
    }

    /** The app's start: LaunchActivity, permissions allowed as a user would, through the splash delay. */
    protected static Intent launch() {
        LaunchActivity launch = start(LaunchActivity.class);
        ShadowActivity.PermissionsRequest[] answered = new ShadowActivity.PermissionsRequest[1];
        waitFor("system.info answer and the next screen", () -> {
            answered[0] = allow(launch, answered[0]);
            idleFor(2100);
            return launch.isFinishing();
        });
        return shadowOf(launch).getNextStartedActivity();
    }

    /**
     * Allows the permissions the screen asked for last, answering as the system's dialog does (through the
     * activity's result, which also clears its pending request); returns the request answered.
     */
    protected static ShadowActivity.PermissionsRequest allow(Activity activity, ShadowActivity.PermissionsRequest answered) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return answered;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        Intent result = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, result);
        return request;
    }

    /**
     * The app's start to MainActivity: through the guide's button on the first start, straight on later ones.
     * Home then asks for its permissions once its region list has come; that request is left unanswered.
     */
    protected static MainActivity main() {
        Intent next = launch();
        if (!GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            return start(MainActivity.class, next);
        }
        GuideActivity guide = start(GuideActivity.class, next);
        click(guide, R.id.btn_go);
        return next(guide, MainActivity.class);
    }

    /** The main screen's User tab (我的), selected as the user does. */
    protected static UserFragment userTab(MainActivity main) {
        click(main, R.id.main_rb_user);
        waitFor("User tab", () -> main.findViewById(R.id.miv_pinjia) != null);
        return (UserFragment) main.getCurrentFragment();
    }

    /** A small JPEG picture written to the file, as a camera or the album would leave it. */
    protected static void jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The device's GPS switched on or off. */
    protected static void gps(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Logs the seeded user (13800138000 / 123456) in through the app's own LoginActivity; answers the login's Activity. */
    protected static LoginActivity login() {
        LoginActivity login = start(LoginActivity.class);
        signIn(login);
        return login;
    }

    /** Logs the seeded user in on a LoginActivity (one the app opened, or the host); waits until it has closed. */
    protected static void signIn(LoginActivity login) {
        type(login, R.id.login_edt_login_phone_number, "13800138000");
        type(login, R.id.login_edt_login_password, "123456");
        click(login, R.id.btn_login);
        waitFor("login", () -> PreferenceHelper.isOnlineStatus(login) && login.isFinishing());
    }

    /** Hands the result a screen set on finishing back to the screen that started it. */
    protected static void result(Activity from, Activity to) {
        ShadowActivity shadow = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The first shown view under root showing exactly this text; null when there is none. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the shown view with this text under root. */
    protected static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + textsOf(root));
        view.performClick();
    }

    /** Clicks the item with this text in the dialog shown last (action sheets). */
    protected static void clickText(String text) {
        clickText(dialog().getWindow().getDecorView(), text);
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the toast shown last. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text shows. */
    protected static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** The texts a screen shows, in view order. */
    protected static List<String> texts(Activity activity) {
        return textsOf(activity.getWindow().getDecorView());
    }

    /** The texts shown under a view, in view order. */
    protected static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, null);
        return out;
    }

    /** Adds the texts shown under a view, in view order; a list, where rowsOf is given, adds what rowsOf answers for it. */
    protected static void collect(View view, List<String> out, Function<RecyclerView, List<String>> rowsOf) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (rowsOf != null && view instanceof RecyclerView) {
            out.addAll(rowsOf.apply((RecyclerView) view));
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out, rowsOf);
        }
    }
}
