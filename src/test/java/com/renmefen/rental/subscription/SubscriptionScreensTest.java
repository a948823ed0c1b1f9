/*
 * Robolectric tests for subscription plans, checkout with add-ons, delivery city and shared users,
 * and the signed-in user's own subscription. setUp signs in and builds a plain Activity used only
 * as the context for the screens' intent factories. Static helpers read view text, dialogs and
 * list rows, and other test classes use them too. The subscription helper seeds an active
 * subscription in the backend. Private helpers open a plan detail, go on to checkout, or load the
 * user's status before opening the subscription screen. The tests then act on screens and check
 * both the views and the backend maps, which the app updates in place.
 */
package com.renmefen.rental.subscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.domain.entity.City;
import com.renmefen.rental.domain.entity.SubscriptionPlan;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.subscription.AddSharedUserActivity;
import com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SelectProvinceActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SharedUsersActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plans, checkout (add-ons, city, shared users) and my subscription, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreensTest {

    private AppRun run;
    private Activity host;

    @Before
    public void setUp() {
        // Every test runs signed in, since checkout and the subscription screen are tied to the
        // account.
        run = new AppRun();
        run.signIn();
        // Bare host activity, used only to build intents; it is never under test.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        run.close();
    }

    // ---- helpers shared with the payment screens' test ----

    public static String texts(View view) {
        // Depth-first walk: each TextView adds its text and a newline, and each ViewGroup adds its
        // children's text in child order.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The texts of the dialog on show ("" when none). */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null or hidden dialog gives "", so waits such as !dialog().isEmpty() only pass once a
        // dialog is really showing.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    public static void clickInDialog(int id) {
        // Acts on the latest dialog, which throws if none has been shown.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    public static View row(RecyclerView list, String text) {
        // Only children present in the RecyclerView are searched, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Failing as an assertion makes a missing row read as a test failure.
        throw new AssertionError("no row " + text);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen comes back to the front (the one it opened has finished). */
    public static void resume(AppRun run, Activity activity) {
        // Resumes the earlier screen through instrumentation, then settles so work it starts on
        // resume, such as a reload, finishes first.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        run.settle();
    }

    /** An active subscription of Ana in the backend, paid with the card, started at the date. */
    public static Map<String, Object> subscription(AppRun run, String plan, String card, Date start) {
        Map<String, Object> consumption = new LinkedHashMap<>();
        // Included amounts get 30.0 and totals consumed get 0.0; for example kmIncluded is 30.0
        // and totalKmConsumed is 0.0, so nothing is used up.
        for (String key : new String[]{"deliveriesIncluded", "rentalDaysIncluded", "kmIncluded", "totalDeliveriesConsumed",
                "totalRentalDaysConsumed", "totalKmConsumed"}) {
            consumption.put(key, key.startsWith("total") ? 0.0 : 30.0);
        }
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("_id", "sub-ana-1");
        subscription.put("order", "S-77");
        subscription.put("user", "u-ana");
        subscription.put("specificvehicleplan", plan);
        subscription.put("card", card);
        subscription.put("city", "madrid");
        subscription.put("sharedUsers", new ArrayList<>());
        subscription.put("state", "ACTIVE");
        subscription.put("active", true);
        subscription.put("paymentFailed", false);
        // Same date pattern as the seeded backend dates, with milliseconds and a numeric zone
        // offset.
        subscription.put("startDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(start));
        // A three-month commitment, which the renewal test measures its cancel attempts against.
        subscription.put("commitmentMonths", 3.0);
        subscription.put("price", 449.0);
        subscription.put("consumption", consumption);
        // Added to the live backend list and also returned, so a test can read and change the same
        // map the backend serves.
        run.backend.state().subscriptions().add(subscription);
        return subscription;
    }

    /** The user's status, as the app loads it after login: it holds the subscription. */
    private void loadStatus() {
        // Holds whichever comes back first, the status or the error, so the wait below ends on
        // either outcome.
        AtomicReference<Object> done = new AtomicReference<>();
        run.session().checkStatus(true, new SessionManager.Callback<>(status -> {
            done.set(status);
            // Kotlin function types need Unit returned from these Java lambdas.
            return kotlin.Unit.INSTANCE;
        }, error -> {
            done.set(error);
            return kotlin.Unit.INSTANCE;
        }));
        run.waitFor(() -> done.get() != null);
    }

    private SpecificPlanDetailActivity planDetail(String plan) {
        SpecificPlanDetailActivity detail = run.launch(SpecificPlanDetailActivity.class,
                SpecificPlanDetailActivity.Companion.createIntent(host, plan));
        // The screen dump lists the select button's id only once the plan has rendered.
        run.waitFor(() -> AppRun.screen(detail).contains("btn_select_plan"));
        return detail;
    }

    private SubscriptionCheckoutActivity checkout(String plan) {
        // Checkout is reached the way a user reaches it, from the plan detail's select button.
        planDetail(plan).findViewById(R.id.btn_select_plan).performClick();
        SubscriptionCheckoutActivity checkout = run.next(SubscriptionCheckoutActivity.class);
        // The total price line appearing marks the checkout as loaded.
        run.waitFor(() -> AppRun.screen(checkout).contains("tv_total_price"));
        return checkout;
    }

    private SubscriptionDetailActivity mySubscription() {
        // The status is loaded first, because the subscription screen reads the subscription from
        // it.
        loadStatus();
        SubscriptionDetailActivity detail = run.launch(SubscriptionDetailActivity.class,
                SubscriptionDetailActivity.Companion.createIntent(host));
        // The selected-card line marks the subscription details as loaded.
        run.waitFor(() -> AppRun.screen(detail).contains("tv_card_selected: Personal"));
        return detail;
    }

    // ---- tests ----

    @Test
    public void planDetailShowsThePlanAndOnlyAPurchasableOneCanBeChosen() {
        SpecificPlanDetailActivity compact = planDetail("plan-compact-month");
        String screen = AppRun.screen(compact);
        assertTrue(screen, screen.contains("tv_plan_name: Seat León"));
        assertTrue(screen, screen.contains("tv_category: Compacto"));
        assertTrue(screen, screen.contains("tv_badge: Offer"));
        assertTrue(screen, screen.contains("Navigator"));
        // A plan that can be bought has its select button enabled.
        assertTrue(compact.findViewById(R.id.btn_select_plan).isEnabled());

        SpecificPlanDetailActivity suv = planDetail("plan-suv-partial");
        // A plan that cannot be bought shows the unavailable label for its price, and its button
        // is disabled.
        assertEquals(suv.getString(R.string.unavailable), text(suv, R.id.tv_price));
        assertFalse(suv.findViewById(R.id.btn_select_plan).isEnabled());

        // The plan screen by id: the chosen plan goes back to the caller.
        PlanDetailActivity plan = run.launch(PlanDetailActivity.class,
                PlanDetailActivity.Companion.createIntent(host, "plan-urban-partial"));
        run.waitFor(() -> AppRun.screen(plan).contains("149 €"));
        assertTrue(AppRun.screen(plan).contains(plan.getString(R.string.partial_subscription_label)));
        plan.findViewById(R.id.btn_select_plan).performClick();
        // This screen returns the chosen plan as its result and does not start a checkout.
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());
        assertTrue(shadowOf(plan).getResultIntent().getSerializableExtra(PlanDetailActivity.EXTRA_PLAN) instanceof SubscriptionPlan);
    }

    @Test
    public void aPlanThatFailsToLoadEndsItsProgress() {
        SpecificPlanDetailActivity specific = run.launch(SpecificPlanDetailActivity.class,
                SpecificPlanDetailActivity.Companion.createIntent(host, "plan-gone"));
        // A plan id the backend lacks brings up an error dialog; the progress bar must be hidden
        // by then.
        run.waitFor(() -> !dialog().isEmpty());
        assertEquals(View.GONE, specific.findViewById(R.id.pb_progress).getVisibility());

        PlanDetailActivity plan = run.launch(PlanDetailActivity.class, PlanDetailActivity.Companion.createIntent(host, "plan-gone"));
        // The second screen shows no dialog, so the wait is on the progress bar instead.
        run.waitFor(() -> plan.findViewById(R.id.pb_progress).getVisibility() == View.GONE);
    }

    @Test
    public void planOnSaleDetailShowsItsSalePrice() {
        SpecificPlanDetailActivity detail = planDetail("plan-compact-month");
        assertEquals("449 €", text(detail, R.id.tv_price));
        assertEquals(detail.getString(R.string.sale), text(detail, R.id.tv_offer));
    }

    @Test
    public void checkoutPricesAnAddOnPicksTheCityAndSubscribes() {
        SubscriptionCheckoutActivity checkout = checkout("plan-compact-month");
        assertEquals("449 €", text(checkout, R.id.tv_total_price));
        Spinner mileage = checkout.findViewById(R.id.sp_mileage);
        // The second mileage option carries a 40 € add-on, so the total goes from 449 € to 489 €.
        mileage.setSelection(1);
        run.waitFor(() -> text(checkout, R.id.tv_total_price).equals("489 €"));
        assertEquals("2500 km (+40 €)", text(checkout, R.id.tv_mileage_selected));
        // A full-month plan needs its delivery city first.
        assertFalse(checkout.findViewById(R.id.btn_contract).isEnabled());

        checkout.findViewById(R.id.ll_delivery_city).performClick();
        // The request is peeked so it can be paired with the city screen's result at the
        // receiveResult call below.
        Intent request = shadowOf(run.app).peekNextStartedActivity();
        SelectProvinceActivity cities = run.next(SelectProvinceActivity.class);
        run.waitFor(() -> AppRun.screen(cities).contains("Valencia"));
        type(cities, R.id.et_search, "barc");
        run.settle();
        // Typing narrows the list, so a city that does not match is filtered out.
        assertFalse(AppRun.screen(cities).contains("Madrid"));
        row(cities.findViewById(R.id.rv_provinces), "Barcelona").performClick();
        ShadowActivity picked = shadowOf(cities);
        assertTrue(cities.isFinishing());
        assertEquals("barcelona", ((City) picked.getResultIntent().getSerializableExtra("province_extra")).getKey());
        // Hands the city screen's result back to the checkout as its activity result, since the
        // test has to route it.
        shadowOf(checkout).receiveResult(request, picked.getResultCode(), picked.getResultIntent());
        run.settle();
        assertEquals("Barcelona", text(checkout, R.id.tv_city_selected));
        assertTrue(checkout.findViewById(R.id.btn_contract).isEnabled());

        checkout.findViewById(R.id.btn_contract).performClick();
        run.waitFor(() -> dialog().contains(checkout.getString(R.string.congrats)));
        // This test seeded no subscription, so the one just bought is first in the list.
        Map<String, Object> bought = run.backend.state().subscriptions().get(0);
        assertEquals("u-ana", bought.get("user"));
        assertEquals("pm-ana-1", bought.get("card"));
        assertEquals("barcelona", bought.get("city"));
        // The add-on id for the chosen mileage; the stored price 489.0 is the 449 plan plus 40.
        assertEquals(Arrays.asList("ad-compact-km1000"), bought.get("subscriptionaddons"));
        assertEquals(489.0, bought.get("price"));
        clickInDialog(R.id.btn_dialog);
        // The success dialog's button leads back to the home screen.
        assertEquals(MainActivity.class.getName(), shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharedUserIsAddedToTheCheckoutAndADuplicateOrOwnEmailRefused() {
        SubscriptionCheckoutActivity checkout = checkout("plan-compact-month");
        checkout.findViewById(R.id.ll_add_shared_user).performClick();
        SharedUsersActivity shared = run.next(SharedUsersActivity.class);
        assertTrue(AppRun.screen(shared).contains("30 €/month. Up to 2 people"));

        shared.findViewById(R.id.btn_add_user).performClick();
        AddSharedUserActivity add = run.next(AddSharedUserActivity.class);
        type(add, R.id.et_name, "Luis");
        type(add, R.id.et_phone, "+34600000002");
        // Save stays disabled until an email is entered.
        assertFalse(add.findViewById(R.id.btn_save).isEnabled());
        type(add, R.id.et_email, "ana@example.com");
        add.findViewById(R.id.btn_save).performClick();
        // The user's own email is refused by a dialog, and the screen stays open for a new email.
        assertTrue(dialog().contains(add.getString(R.string.cannot_invite_with_your_email)));
        type(add, R.id.et_email, "luis@example.com");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());
        // The add screen has finished, so the list screen is resumed by hand to reload its users.
        resume(run, shared);
        assertTrue(AppRun.screen(shared).contains("tv_user: Luis"));

        shared.findViewById(R.id.btn_add_user).performClick();
        AddSharedUserActivity again = run.next(AddSharedUserActivity.class);
        type(again, R.id.et_name, "Otro");
        type(again, R.id.et_email, "luis@example.com");
        type(again, R.id.et_phone, "+34600000003");
        again.findViewById(R.id.btn_save).performClick();
        // The same email again is refused, so no second shared user is added.
        assertTrue(dialog().contains(again.getString(R.string.shared_user_email_already_used)));
        assertFalse(again.isFinishing());

        // Back on the checkout the backend prices the shared person in.
        resume(run, checkout);
        // One shared person at 30 € makes the total 449 + 30 = 479 €.
        run.waitFor(() -> text(checkout, R.id.tv_total_price).equals("479 €"));
        assertEquals("30 €", text(checkout, R.id.tv_share_price));
    }

    @Test
    public void subscribingWhileSubscribedIsRefused() {
        // An active subscription already exists, so the next purchase has to be refused.
        subscription(run, "plan-compact-month", "pm-ana-1", new Date());
        SubscriptionCheckoutActivity checkout = checkout("plan-urban-partial");
        // A partial plan needs no city.
        assertTrue(checkout.findViewById(R.id.btn_contract).isEnabled());
        checkout.findViewById(R.id.btn_contract).performClick();
        run.waitFor(() -> dialog().contains(checkout.getString(R.string.AlreadySubscribedError)));
        // Still only the seeded subscription: the refusal added none.
        assertEquals(1, run.backend.state().subscriptions().size());
    }

    @Test
    public void mySubscriptionPaymentCardIsChanged() {
        Map<String, Object> mine = subscription(run, "plan-compact-month", "pm-ana-1", new Date());
        // Copies the user's first card under a new id, alias and last digits, so the list holds a
        // second card to switch to.
        Map<String, Object> spare = new LinkedHashMap<>(run.backend.state().cards("u-ana").get(0));
        spare.put("_id", "pm-ana-2");
        spare.put("alias", "Spare");
        spare.put("cardLastNumbers", "4444");
        run.backend.state().cards("u-ana").add(spare);
        SubscriptionDetailActivity detail = mySubscription();
        assertTrue(AppRun.screen(detail).contains("tv_plan_name: Seat León"));

        detail.findViewById(R.id.btn_select_payment).performClick();
        PaymentMethodListActivity cards = run.next(PaymentMethodListActivity.class);
        run.waitFor(() -> AppRun.screen(cards).contains("Spare - 4444"));
        row(cards.findViewById(R.id.rv_cards), "Spare - 4444").performClick();
        assertTrue(cards.isFinishing());
        // After the card list finishes, resuming the detail screen brings up a confirm dialog
        // naming the chosen card.
        resume(run, detail);
        run.waitFor(() -> dialog().contains("Spare 4444"));
        clickInDialog(R.id.btn_positive);
        run.waitFor(() -> dialog().contains(detail.getString(R.string.payment_updated_successfully_info)));
        // The same map passed to the backend now holds the new card id.
        assertEquals("pm-ana-2", mine.get("card"));
    }

    @Test
    public void renewalIsCancelledOnlyAfterTheCommitmentAndRenewedAgain() {
        Map<String, Object> mine = subscription(run, "plan-compact-month", "pm-ana-1", new Date());
        SubscriptionDetailActivity detail = mySubscription();
        detail.findViewById(R.id.btn_cancel_renewal).performClick();
        clickInDialog(R.id.btn_positive);
        // Cancelling within the three-month commitment is refused, and the state stays ACTIVE.
        run.waitFor(() -> dialog().contains(detail.getString(R.string.CommitmentError)));
        assertEquals("ACTIVE", mine.get("state"));
        // Dismissed so later dialog() reads do not see this error text.
        ShadowDialog.getLatestDialog().dismiss();

        // Four months on, the three months' commitment is over.
        mine.put("startDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .format(new Date(System.currentTimeMillis() - 120L * 24 * 3600 * 1000)));
        detail.findViewById(R.id.btn_cancel_renewal).performClick();
        clickInDialog(R.id.btn_positive);
        // Waits for both the backend state and the redrawn screen, since the backend can change
        // before the view does.
        run.waitFor(() -> "UNSUBSCRIBED".equals(mine.get("state")) && AppRun.screen(detail).contains("btn_renew"));
        assertTrue(AppRun.screen(detail).contains(detail.getString(R.string.canceled)));
        assertFalse(AppRun.screen(detail).contains("btn_cancel_renewal"));

        detail.findViewById(R.id.btn_renew).performClick();
        clickInDialog(R.id.btn_positive);
        // Renewing sets the state back to ACTIVE and brings the cancel button back.
        run.waitFor(() -> "ACTIVE".equals(mine.get("state")) && AppRun.screen(detail).contains("btn_cancel_renewal"));
        assertFalse(AppRun.screen(detail).contains(detail.getString(R.string.canceled)));
    }
}
