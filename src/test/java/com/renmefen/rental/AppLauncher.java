package com.renmefen.rental;

import android.app.Activity;

import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (see README): not a test. Starts the backend replacement on localhost, points the
 * app at it, runs the app from its launcher activity under Robolectric and prints what each screen shows.
 * Run: mvn -q test -Dtest=AppLauncher -Dtest.quiet=false -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() {
        AppRun run = new AppRun();
        try {
            // The welcome screen is started from the intent the splash sends. If the splash leads
            // to any other screen, the run fails.
            show(run.launch(SplashActivity.class));
            show(run.next(WelcomeActivity.class));
        } finally {
            // close() runs even on failure, so the backend stops and the next app start in this
            // JVM is allowed.
            run.close();
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println(AppRun.screen(activity));
    }
}
