package com.nornelin;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start: runs the app under Robolectric (its host here) against the backend stand-in, twice, and prints
 * the screen each start reaches. Run with `mvn -B -q test -Dtest=StartApp` (see README).
 */
public class StartApp extends AppTestCase {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void startTwice() throws Exception {
        for (int run = 1; run <= 2; run++) {
            Intent next = launch();
            Activity screen = start(activityClass(next), next);
            System.out.println("start " + run + ": " + screen.getClass().getSimpleName() + " " + texts(screen));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
