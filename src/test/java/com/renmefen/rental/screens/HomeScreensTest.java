/*
 * Robolectric tests that drive the home screen and the screens reached from its side menu:
 * bookings, profile, notifications, FAQ and share. Each test gets a fresh AppRun in setUp and
 * closes it in tearDown. A test seeds or edits the fake backend's state maps, signs in where
 * needed, launches an activity and waits on the rendered screen text. It then checks the views or
 * the same backend maps, which the app changes in place. Helpers for clicking and reading text
 * come from AccountScreensTest.
 */
package com.renmefen.rental.screens;

import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.presentation.ui.module.faq.FAQActivity;
import com.renmefen.rental.presentation.ui.module.faq.QuestionDetailActivity;
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity;
import com.renmefen.rental.presentation.ui.module.history.ServicesActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity;
import com.renmefen.rental.presentation.ui.module.profile.ProfileActivity;
import com.renmefen.rental.presentation.ui.module.share.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.renmefen.rental.screens.AccountScreensTest.click;
import static com.renmefen.rental.screens.AccountScreensTest.dialog;
import static com.renmefen.rental.screens.AccountScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home (Main) and the screens of its side menu, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Per-test harness; the tests read its app context, fake backend, launch and wait helpers.
     */
    private AppRun run;

    @Before
    public void setUp() {
        // A new harness per test, so backend edits made by one test never reach another.
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // Closes the harness even when a test fails.
        run.close();
    }

    /**
     * Opens the home screen with its own intent factory, as the other tests' menu clicks need a
     * running home activity.
     */
    private MainActivity main() {
        return run.launch(MainActivity.class, MainActivity.companion.newIntent(run.app));
    }

    @Test
    public void homeReloadsWhenTheAppComesBackToTheForeground() throws Exception {
        // the process lifecycle's provider, started from the manifest as the system does at a process start
        ProviderInfo provider = run.app.getPackageManager().resolveContentProvider("com.renmefen.bipi.lifecycle-process", 0);
        // Resolves the lifecycle provider by its authority, loads the class named in the manifest
        // and creates it with that ProviderInfo. The process-wide foreground and background events
        // then exist, as at a real process start.
        Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        // A raw controller, not run.launch, is used so the test can step the activity through
        // pause, stop, restart and resume itself.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, MainActivity.companion.newIntent(run.app)).setup();
        TabLayout sizes = controller.get().findViewById(R.id.tl_size);
        // The four size tabs mark the first load as finished; settle then lets any follow-up work
        // run before the tab is captured.
        run.waitFor(() -> sizes.getTabCount() == 4);
        run.settle();
        // Kept by identity: a reload builds new Tab objects, so the first tab no longer being this
        // object proves the tabs were rebuilt.
        TabLayout.Tab shown = sizes.getTabAt(0);
        // the app leaves the foreground (the process lifecycle stops after its delay), then comes back
        controller.pause().stop();
        // Two settles let the delayed background event take effect before the restart, so the
        // resume counts as coming back to the foreground.
        run.settle();
        run.settle();
        controller.restart().resume();
        // Home reloads: its size tabs are built again
        run.waitFor(() -> sizes.getTabAt(0) != shown);
    }

    @Test
    public void homeLoadsCatalogTogglesToPlansAndOpensVehicleInfo() {
        MainActivity main = main();
        ViewPager cars = main.findViewById(R.id.vp_cars);
        // The pager's adapter count is the signal that the catalogue has loaded; the asserts below
        // would race without this wait.
        run.waitFor(() -> cars.getAdapter().getCount() == 4);
        // One size tab per size of the vehicle types (S, M, L, XL).
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tl_size)).getTabCount());
        assertTrue(AppRun.screen(main).contains("Fiat 500"));
        // No dates yet: the price asks to calculate.
        assertEquals(main.getString(R.string.calculate),
                ((TextView) main.findViewById(R.id.tv_rental_label)).getText().toString());

        // Switching to subscription swaps the visible content block; settle lets the plan list
        // fill before its count is read.
        click(main, R.id.rb_subscription);
        run.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_subcription_content).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_rental_content).getVisibility());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_subscriptions)).getAdapter().getItemCount());

        // The info icon of the vehicle type on show opens its page in the help web view.
        cars.getChildAt(0).findViewById(R.id.iv_category_info).performClick();
        WebViewActivity web = run.next(WebViewActivity.class);
        assertEquals("https://www.example.com/vehicles/urban",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sideMenuOpensBookingsListingAnasRentals() {
        // Besides the finished seeded rental, an ongoing one.
        Map<String, Object> finished = run.backend.state().rentals("u-ana").get(0);
        // Shallow copy of the finished rental, so the ongoing one keeps its other fields.
        Map<String, Object> ongoing = new LinkedHashMap<>(finished);
        // The nested delivery map is copied on its own, so the new address is not written into the
        // finished rental's delivery too.
        Map<String, Object> delivery = new LinkedHashMap<>((Map<String, Object>) finished.get("delivery"));
        delivery.put("address", "Gran Vía 1, 28013 Madrid");
        delivery.put("date", "2030-05-01T10:00:00.000+0000");
        ongoing.put("delivery", delivery);
        ongoing.put("_id", "srv-ana-2");
        ongoing.put("order", "R-100002");
        ongoing.put("state", "CAR_READY");
        ongoing.put("feedbackDone", false);
        run.backend.state().services().add(ongoing);
        // Set after the copy, so only the finished rental changes vehicle type; the last assertion
        // finds that type on the finished row.
        finished.put("vehicletype", "vt-compact");
        run.signIn();
        AccountScreensTest.clickMenuItem(main(), R.string.my_bookings);
        ServicesActivity history = run.next(ServicesActivity.class);
        // The finished rental's address appearing shows the list has loaded; the later checks read
        // one snapshot of the screen.
        run.waitFor(() -> AppRun.screen(history).contains("Puerta del Sol, 1, 28013 Madrid"));
        String screen = AppRun.screen(history);
        assertTrue(screen, screen.contains("S Urbano"));
        assertTrue(screen, screen.contains(history.getString(R.string.on_going_bookings)));
        assertTrue(screen, screen.contains("Gran Vía 1, 28013 Madrid"));
        assertTrue(screen, screen.contains(history.getString(R.string.status_car_ready)));
        assertTrue(screen, screen.contains(history.getString(R.string.finished_bookings)));
        assertTrue(screen, screen.contains("tv_feature: M Compact\n"));
    }

    @Test
    public void anOngoingRentalIsNotListedAgainAsFinished() {
        // The seeded rental is edited in place, so the backend serves it as ongoing, with no copy.
        Map<String, Object> rental = run.backend.state().rentals("u-ana").get(0);
        rental.put("state", "CAR_READY");
        rental.put("feedbackDone", false);
        run.signIn();
        AccountScreensTest.clickMenuItem(main(), R.string.my_bookings);
        ServicesActivity history = run.next(ServicesActivity.class);
        run.waitFor(() -> AppRun.screen(history).contains("Puerta del Sol, 1, 28013 Madrid"));
        String screen = AppRun.screen(history);
        assertTrue(screen, screen.contains(history.getString(R.string.on_going_bookings)));
        // A rental in an ongoing state must not make the finished section appear as well.
        assertFalse(screen, screen.contains(history.getString(R.string.finished_bookings)));
    }

    @Test
    public void profileShowsTheSignedInAccount() {
        run.signIn();
        // Sign-in comes first, so the profile screen can show the stored account.
        String screen = AppRun.screen(run.launch(ProfileActivity.class, ProfileActivity.createIntent(run.app)));
        assertTrue(screen, screen.contains("Ana García"));
        assertTrue(screen, screen.contains("ana@example.com"));
        assertTrue(screen, screen.contains("+34600000001"));
    }

    @Test
    public void acceptingASharedSubscriptionInviteReachesTheBackend() {
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("email", "luis@example.com");
        invite.put("accepted", false);
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("_id", "sub-ana-1");
        subscription.put("user", "u-ana");
        subscription.put("specificvehicleplan", "plan-compact-month");
        subscription.put("state", "ACTIVE");
        subscription.put("active", true);
        // The invite map object is kept, because the final check reads its accepted flag to see
        // what the backend changed.
        subscription.put("sharedUsers", new ArrayList<>(Collections.singletonList(invite)));
        run.backend.state().subscriptions().add(subscription);

        // Signs in as the invited email, not the default account, so the invite shows as a
        // notification.
        run.signIn("luis@example.com", "secret456");
        NotificationsActivity notifications = run.launch(NotificationsActivity.class,
                NotificationsActivity.launcher.createIntent(main()));
        RecyclerView list = notifications.findViewById(R.id.rv_notifications);
        run.waitFor(() -> AppRun.screen(notifications).contains("Ana García invites you"));
        // Tapping the first row opens a confirm dialog; settle lets it show before its positive
        // button is pressed.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        String accepted = notifications.getString(R.string.notification_invite_accepted);
        run.waitFor(() -> dialog().contains(accepted));
        assertEquals(true, invite.get("accepted"));
        // Once accepted, the invite no longer appears in the list.
        assertFalse(AppRun.screen(notifications).contains("Ana García invites you"));
    }

    @Test
    public void faqListsQuestionsAndAVoteReachesTheBackend() {
        FAQActivity faq = run.launch(FAQActivity.class, FAQActivity.Companion.newIntent(run.app));
        run.waitFor(() -> AppRun.screen(faq).contains("Is there a deposit?"));
        assertTrue(AppRun.screen(faq).contains("Where do you deliver the car?"));
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        // Rows may come in either order, so the row holding the deposit question is picked by its
        // text.
        int row = texts(list.getChildAt(0), new StringBuilder()).contains("deposit") ? 0 : 1;
        list.getChildAt(row).findViewById(R.id.faq_container).performClick();
        // Peeked and not consumed, so run.next can still open the detail and the same intent can
        // be launched again later.
        Intent opened = shadowOf(run.app).peekNextStartedActivity();
        QuestionDetailActivity detail = run.next(QuestionDetailActivity.class);
        assertTrue(AppRun.screen(detail).contains("It depends on the insurance you choose."));
        click(detail, R.id.iv_feedback_positive);
        String thanks = detail.getString(R.string.thanks_for_your_opinion);
        run.waitFor(() -> AppRun.screen(detail).contains(thanks));
        // One positive vote stored for that question in the backend.
        assertEquals(Integer.valueOf(1), run.backend.state().faqVotes("faq-deposit").get("POSITIVE"));

        // The question stays rated: opened again, it offers no second vote.
        QuestionDetailActivity again = run.launch(QuestionDetailActivity.class, opened);
        assertEquals(View.GONE, again.findViewById(R.id.ll_buttons_container).getVisibility());
        assertTrue(AppRun.screen(again).contains(thanks));
    }

    @Test
    public void shareShowsAndSendsTheReferralCode() {
        run.signIn();
        ShareActivity share = run.launch(ShareActivity.class, ShareActivity.createIntent(run.app));
        assertEquals("ANA7X2", ((TextView) share.findViewById(R.id.tv_code)).getText().toString());
        click(share, R.id.btn_send);
        // The send button starts a chooser; the real share intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(run.app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("my code ANA7X2 "));
    }
}
