/*
 * Checks where the app goes after the welcome screen and how the splash routes Branch link data.
 * The links are a partner login link, a stale login link, a first partner-campaign link and a web
 * rental link. openLink creates the splash and hands the link parameters straight to its
 * presenter's init callback, so no real Branch session is involved. nextIntent is also used by
 * other test classes to read the next started activity without launching it.
 */
package com.renmefen.rental.app;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.ui.module.cabify.CabifyActivity;
import com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.phone.PhoneActivity;
import com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivity;
import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.ui.manage.ManageActivity;
import com.renmefen.rental.ui.welcome.WelcomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start beyond the welcome screen, and the routes of a Branch link handed to the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** The next intent the app started, without starting it. */
    static Intent nextIntent(AppRun run) {
        // A one-element array lets the lambda keep the intent it found. The wait ends at the first
        // non-null result, which Robolectric also removes from its queue of started activities.
        Intent[] started = new Intent[1];
        run.waitFor(() -> (started[0] = shadowOf(run.app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A splash created as the launcher does, with Branch's answer handed in as a link's params. */
    private void openLink(JSONObject params) {
        // Built with a plain launch intent and only created; the link data arrives through the
        // presenter call below.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(run.app, SplashActivity.class))
                .create().get();
        // Calls the presenter's callback directly, with the params and a null second argument.
        splash.presenter.onInitFinished(params, null);
    }

    @Test
    public void welcomeOpensCarsAndManage() {
        run.launch(SplashActivity.class);
        WelcomeActivity welcome = run.next(WelcomeActivity.class);

        welcome.findViewById(R.id.btn_choose_my_car).performClick();
        Intent car = nextIntent(run);
        // The choose-car button opens the website's car list through a view intent.
        assertEquals(Intent.ACTION_VIEW, car.getAction());
        assertEquals("https://www.renmefen.example/cars", car.getDataString());

        View manage = welcome.findViewById(R.id.btn_manage_my_sub);
        manage.performClick();
        manage.performClick(); // a double tap opens the screen once
        ManageActivity screen = run.next(ManageActivity.class);
        // After ManageActivity has been taken, no second start is queued, which shows that the
        // second tap opened nothing.
        assertNull(shadowOf(run.app).getNextStartedActivity());

        screen.findViewById(R.id.btn_call).performClick();
        Intent dial = nextIntent(run);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:900000000", dial.getDataString());
        // Lets the work from the call tap finish before the next tap.
        run.settle();
        screen.findViewById(R.id.btn_nav_bipicar).performClick();
        assertEquals("https://www.renmefen.example/", nextIntent(run).getDataString());
        // Back finishes the manage screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void partnerLinkSignsInAndStaleLoginLinkSendsToPhone() throws Exception {
        // A clicked link with the partner channel, the login type and a valid user id and login
        // token: the splash signs in and stores the channel.
        openLink(new JSONObject().put("+clicked_branch_link", true).put("~channel", "partner")
                .put("type", "auth/branch/renmefen").put("userId", "u-ana").put("loginToken", "lt-ana-0001"));
        run.next(WelcomeActivity.class);
        assertTrue(run.session().hasToken());
        assertEquals("partner", PreferenceManager.getDefaultSharedPreferences(run.app).getString("channel", null));

        run.session().logout();
        // The same user with a login token the backend rejects, and with neither the click flag
        // nor a channel.
        openLink(new JSONObject().put("type", "auth/branch").put("userId", "u-ana").put("loginToken", "stale"));
        // Two activities are started, main and phone; collecting them into a set makes the check
        // independent of their order.
        Set<String> stack = new HashSet<>(Arrays.asList(nextIntent(run).getComponent().getClassName(),
                nextIntent(run).getComponent().getClassName()));
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), PhoneActivity.class.getName())), stack);
        assertFalse(run.session().hasToken());
    }

    @Test
    public void firstPartnerCampaignLinkOpensThePartnerWelcomeOnce() throws Exception {
        // Only the click flag and the campaign are set.
        JSONObject link = new JSONObject().put("+clicked_branch_link", true).put("~campaign", "cabify");
        openLink(link);
        // Continue on the partner welcome screen leads on to the tutorial.
        run.next(CabifyActivity.class).findViewById(R.id.btn_continue).performClick();
        run.next(TutorialActivity.class);
        openLink(link); // the welcome was seen: a plain start
        run.next(WelcomeActivity.class);
    }

    @Test
    public void webRentalLinkOpensCheckoutWithItsDates() throws Exception {
        // The start is five days ahead in UTC with zero seconds and milliseconds, so the ISO text
        // below converts back to exactly the same instant.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.add(Calendar.DAY_OF_YEAR, 5);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        String from = String.format(Locale.ROOT, "%tFT%<tT.000Z", start);
        // The return date is the same instant one year later, made by swapping the leading
        // four-digit year.
        JSONObject link = new JSONObject().put("type", "web-rental").put("vehicletype", "vt-compact")
                .put("deliveryZone", "zone-mad-centro").put("returnZone", "zone-mad-centro")
                .put("deliveryAddress", "Gran Via 1").put("returnAddress", "Gran Via 1")
                .put("deliveryLatLng", "40.42,-3.70").put("returnLatLng", "40.42,-3.70")
                .put("deliveryDate", from).put("returnDate", from.replaceFirst("^\\d{4}", String.valueOf(start.get(Calendar.YEAR) + 1)));
        openLink(link);
        assertEquals(CheckoutActivity.class.getName(), nextIntent(run).getComponent().getClassName());
        // Reads the component's RentalManager singleton through its provider field name.
        RentalManager rental = run.provided("provideDataRepositoryProvider");
        assertEquals(start.getTimeInMillis(), rental.getStartDate().getTimeInMillis());
        assertEquals("vt-compact", rental.getVehicleTypeId());
        assertEquals("Gran Via 1", rental.getPickupService().getMainLine());

        // put replaces only the delivery date, leaving the rest of the link as before.
        openLink(link.put("deliveryDate", "2020-01-10T10:00:00.000Z"));
        run.next(WelcomeActivity.class); // a past date is dropped: the plain start
        assertNull(rental.getStartDate());
    }
}
