package com.renmefen.rental.screens;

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
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.renmefen.rental.screens.AccountScreensTest.click;
import static com.renmefen.rental.screens.AccountScreensTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home (Main) and the screens of its side menu, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    private static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeLoadsCatalogAndTogglesToPlans() {
        MainActivity main = run.launch(MainActivity.class, MainActivity.companion.newIntent(run.app));
        ViewPager cars = main.findViewById(R.id.vp_cars);
        run.waitFor(() -> cars.getAdapter().getCount() == 4);
        // One size tab per size of the vehicle types (S, M, L, XL).
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tl_size)).getTabCount());
        assertTrue(AppRun.screen(main).contains("Fiat 500"));
        // No dates yet: the price asks to calculate.
        assertEquals(main.getString(R.string.calculate),
                ((TextView) main.findViewById(R.id.tv_rental_label)).getText().toString());

        click(main, R.id.rb_subscription);
        run.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_subcription_content).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_rental_content).getVisibility());
        RecyclerView plans = main.findViewById(R.id.rv_subscriptions);
        assertEquals(3, plans.getAdapter().getItemCount());

        // The info icon of the shown vehicle type opens its page in the help web view.
        View info = cars.getChildAt(0).findViewById(R.id.iv_category_info);
        info.performClick();
        WebViewActivity web = run.next(WebViewActivity.class);
        assertEquals("https://www.example.com/vehicles/urban",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void sideMenuOpensBookingsListingAnasRentals() {
        run.signIn();
        MainActivity main = run.launch(MainActivity.class, MainActivity.companion.newIntent(run.app));
        RecyclerView menu = findMenu(main.getWindow().getDecorView());
        String bookings = main.getString(R.string.my_bookings);
        int row = 0;
        while (!textOf(menu.getChildAt(row)).contains(bookings)) {
            row++;
        }
        menu.getChildAt(row).performClick();
        ServicesActivity history = run.next(ServicesActivity.class);
        try { run.waitFor(() -> AppRun.screen(history).contains("Puerta del Sol")); } finally { System.out.println("HISTORY\n" + AppRun.screen(history)); }
    }

    private static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        AccountScreensTest.texts(view, out);
        return out.toString();
    }

    private static RecyclerView findMenu(View view) {
        if (view instanceof RecyclerView && view.getId() == com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findMenu(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileShowsTheSignedInAccount() {
        run.signIn();
        ProfileActivity profile = run.launch(ProfileActivity.class, ProfileActivity.createIntent(run.app));
        String screen = AppRun.screen(profile);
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
        subscription.put("sharedUsers", new ArrayList<>(Collections.singletonList(invite)));
        run.backend.state().subscriptions().add(subscription);

        run.signIn("luis@example.com", "secret456");
        NotificationsActivity notifications = run.launch(NotificationsActivity.class,
                NotificationsActivity.launcher.createIntent(run.launch(MainActivity.class)));
        RecyclerView list = notifications.findViewById(R.id.rv_notifications);
        run.waitFor(() -> AppRun.screen(notifications).contains("Ana García invites you"));
        clickRow(list, 0);
        run.settle();
        AccountScreensTest.clickInDialog(R.id.btn_positive);
        String accepted = notifications.getString(R.string.notification_invite_accepted);
        run.waitFor(() -> dialog().contains(accepted));
        assertEquals(true, invite.get("accepted"));
    }

    @Test
    public void faqListsQuestionsAndAVoteReachesTheBackend() {
        FAQActivity faq = run.launch(FAQActivity.class, FAQActivity.Companion.newIntent(run.app));
        run.waitFor(() -> AppRun.screen(faq).contains("Is there a deposit?"));
        assertTrue(AppRun.screen(faq).contains("Where do you deliver the car?"));
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        int row = textOf(list.getChildAt(0)).contains("deposit") ? 0 : 1;
        list.getChildAt(row).findViewById(R.id.faq_container).performClick();
        QuestionDetailActivity detail = run.next(QuestionDetailActivity.class);
        assertTrue(AppRun.screen(detail).contains("It depends on the insurance you choose."));
        click(detail, R.id.iv_feedback_positive);
        String thanks = detail.getString(R.string.thanks_for_your_opinion);
        run.waitFor(() -> AppRun.screen(detail).contains(thanks));
        assertEquals(Integer.valueOf(1), run.backend.state().faqVotes("faq-deposit").get("POSITIVE"));
    }

    @Test
    public void shareShowsTheReferralCode() {
        run.signIn();
        ShareActivity share = run.launch(ShareActivity.class, ShareActivity.createIntent(run.app));
        assertEquals("ANA7X2", ((TextView) share.findViewById(R.id.tv_code)).getText().toString());
    }
}
