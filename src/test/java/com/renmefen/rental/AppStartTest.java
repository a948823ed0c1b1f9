/*
 * Starts the app from its splash screen under Robolectric and checks that the splash hands over to
 * the welcome screen. It prints that screen's dump on the way. Each test gets a fresh AppRun in
 * setUp, which tearDown closes again.
 */
package com.renmefen.rental;

import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void splashLeadsToWelcome() {
        run.launch(SplashActivity.class);
        WelcomeActivity welcome = run.next(WelcomeActivity.class);
        System.out.println(AppRun.screen(welcome));
        assertNotNull(welcome);
    }
}
