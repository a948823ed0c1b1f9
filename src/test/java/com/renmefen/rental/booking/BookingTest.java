/*
 * Drives the booking screens under Robolectric against the backend state held by an AppRun. Each
 * test signs in as Ana and then either builds a draft with the BookingChoicesTest helpers or seeds
 * a rental straight into the backend. It then clicks through checkout, insurance, status,
 * feedback, summary or promo screens. Results are checked two ways: on the text dump from
 * AppRun.screen, in "view id: text" form, and on the rental or promo records the backend stored. A
 * fresh AppRun is made before every test and closed after it, so no screen or backend state passes
 * between tests.
 */
package com.renmefen.rental.booking;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity;
import com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity;
import com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivity;
import com.renmefen.rental.presentation.ui.module.status.StatusActivity;
import com.renmefen.rental.presentation.ui.module.summary.SummaryActivity;
import com.renmefen.rental.subscription.SubscriptionScreensTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.renmefen.rental.booking.BookingChoicesTest.completeDraft;
import static com.renmefen.rental.booking.BookingChoicesTest.dialog;
import static com.renmefen.rental.booking.BookingChoicesTest.draft;
import static com.renmefen.rental.booking.BookingChoicesTest.next;
import static com.renmefen.rental.booking.BookingChoicesTest.row;
import static com.renmefen.rental.booking.BookingChoicesTest.selectRental;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout and booking, the rental's status, summary and feedback, and promo codes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingChoicesTest.PlatformFilter.class)
public class BookingTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** Home once the draft is complete: its rental button leads to the checkout. */
    private ActivityController<CheckoutActivity> checkout(int vehiclePage) throws Exception {
        run.signIn();
        completeDraft(run, vehiclePage);
        selectRental(run, vehiclePage);
        return next(run, CheckoutActivity.class);
    }

    private void waitForText(android.app.Activity activity, String text) {
        // Quotes and lists fill in after the screen opens, so asserts on them wait for the text
        // first through run.waitFor.
        run.waitFor(() -> AppRun.screen(activity).contains(text));
    }

    /** A rental of Ana's that is still pending, in the given state. */
    private void pendingRental(String state) {
        // Ana's first rental is copied into a new map so the seeded entry does not alter it. The
        // copy gets its own id and order and has its feedback cleared. Appended to the services,
        // it is what the tests later read back at index 1 of Ana's rentals.
        Map<String, Object> rental = new LinkedHashMap<>(run.backend.state().rentals("u-ana").get(0));
        rental.put("_id", "srv-ana-2");
        rental.put("order", "R-100002");
        rental.put("state", state);
        rental.put("feedbackDone", false);
        rental.remove("feedback");
        run.backend.state().services().add(rental);
    }

    @Test
    public void checkoutQuotesTheDraftAnExtraChangesTheQuoteAndBookingOpensItsStatus() throws Exception {
        // The vehicle on page 0 is quoted at 3 days × 35 € = 105 €, with no extras yet.
        CheckoutActivity checkout = checkout(0).get();
        waitForText(checkout, "tv_total_price: 105 €");
        String screen = AppRun.screen(checkout);
        assertTrue(screen, screen.contains("tv_rental_price_multiply: 3 days × 35 €"));
        assertTrue(screen, screen.contains("tv_extra_options_price: 0 €"));
        assertTrue(screen, screen.contains("tv_checkout_delivery_location: Puerta del Sol"));

        ViewPager extras = checkout.findViewById(R.id.rv_extra_services);
        View gps = null;
        // The extras pager is searched page by page until one page holds a row labelled GPS.
        for (int i = 0; gps == null; i++) {
            gps = row((ViewGroup) extras.getChildAt(i), "GPS");
        }
        gps.performClick();
        // 4 € a day for the three days.
        waitForText(checkout, "tv_total_price: 117 €");
        assertTrue(AppRun.screen(checkout).contains("tv_extra_options_price: 12 €"));
        assertEquals(View.VISIBLE, gps.findViewById(R.id.iv_extra_service_selected).getVisibility());

        // Booking stores the rental with the chosen extra and the draft's third-party insurance.
        // It also moves the app to the status screen, which shows the stored order number.
        checkout.findViewById(R.id.btn_book).performClick();
        StatusActivity status = run.next(StatusActivity.class);
        List<Map<String, Object>> rentals = run.backend.state().rentals("u-ana");
        // The new booking is appended, so it is the last of Ana's rentals.
        Map<String, Object> booked = rentals.get(rentals.size() - 1);
        assertEquals(List.of("ext-gps"), booked.get("extraservices"));
        assertEquals("ins-third", booked.get("insurance"));
        assertEquals("RESERVATION_CONFIRMED", booked.get("state"));
        assertTrue(AppRun.screen(status).contains("tv_order: " + status.getString(R.string.order_format, booked.get("order"))));
        // The draft starts over.
        assertFalse(draft(run).isReadyToSubmit());
    }

    @Test
    public void aSubscribersDaysBeyondThePlanShowOnTheirOwnRow() throws Exception {
        run.signIn();
        completeDraft(run, 0);
        // One day of the plan is left for the three days booked.
        Map<String, Object> subscription = SubscriptionScreensTest.subscription(run, "plan-urban-partial", null, new Date());
        ((Map<String, Object>) subscription.get("consumption")).put("totalRentalDaysConsumed", 29.0);
        selectRental(run, 0);
        CheckoutActivity checkout = run.next(CheckoutActivity.class);
        // Of the three days, one is covered by the plan and the other two cost 2 × 25 € = 50 € on
        // their own row.
        waitForText(checkout, "tv_subscription_days_price: 50 €");
        String screen = AppRun.screen(checkout);
        assertTrue(screen, screen.contains("tv_subscription_days_multiply: 2 days × 25 €"));
        assertTrue(screen, screen.contains("tv_subscription_price_multiply: 1 day · "));
    }

    @Test
    public void bookingWithoutInsuranceAsksForOneWhosePriceJoinsTheQuote() throws Exception {
        // Page 1's vehicle is quoted at 135 € with no insurance chosen.
        ActivityController<CheckoutActivity> screen = checkout(1);
        CheckoutActivity checkout = screen.get();
        waitForText(checkout, "tv_total_price: 135 €");
        // With no insurance in the draft, booking opens the insurance picker instead of placing
        // the rental.
        checkout.findViewById(R.id.btn_book).performClick();
        // Pausing the checkout while the picker is on top lets the later resume refresh the quote
        // with the new insurance.
        screen.pause();
        SelectInsuranceActivity insurance = run.next(SelectInsuranceActivity.class);
        RecyclerView policies = insurance.findViewById(R.id.rv_insurances);
        // Three policies must be laid out before rows can be found by their labels.
        run.waitFor(() -> policies.getChildCount() == 3);
        View comprehensive = row(policies, "Comprehensive");
        comprehensive.findViewById(R.id.ll_item_insurance_container).performClick();
        run.settle();
        assertTrue(row(policies, "Comprehensive").findViewById(R.id.iv_selected).isSelected());
        assertFalse(row(policies, "Third party").findViewById(R.id.iv_selected).isSelected());
        // Picking a policy writes its id straight into the shared draft, which the checkout reads
        // when it resumes.
        assertEquals("ins-full", draft(run).getInsuranceId());
        insurance.onBackPressed();
        assertTrue(insurance.isFinishing());

        screen.resume();
        // 15 € a day for three days.
        waitForText(checkout, "tv_total_price: 180 €");
        assertTrue(AppRun.screen(checkout).contains("tv_bi_insurance_price: 45 €"));
        assertTrue(AppRun.screen(checkout).contains("tv_insurance_price: Comprehensive 15 €/day"));
    }

    @Test
    public void statusShowsTheTimelineAndTheSummaryItsPriceLines() {
        // A confirmed rental opened by id shows a four-step timeline and can still be cancelled.
        pendingRental("RESERVATION_CONFIRMED");
        run.signIn();
        StatusActivity status = run.launch(StatusActivity.class, StatusActivity.newIntent(run.app, "srv-ana-2"));
        waitForText(status, "tv_order: " + status.getString(R.string.order_format, "R-100002"));
        RecyclerView timeline = status.findViewById(R.id.rv_status);
        assertEquals(4, timeline.getAdapter().getItemCount());
        assertTrue(AppRun.screen(status).contains("tv_status: S Urbano booked"));
        assertEquals(View.VISIBLE, status.findViewById(R.id.btn_cancel).getVisibility());

        status.findViewById(R.id.btn_summary).performClick();
        SummaryActivity summary = run.next(SummaryActivity.class);
        String screen = AppRun.screen(summary);
        // Summary lines: 105 € rental + 45 € insurance = 150 €. The done button stays hidden when
        // the summary is reached from the status screen.
        assertTrue(screen, screen.contains("tv_rental_price: 105 €"));
        assertTrue(screen, screen.contains("tv_bi_insurance_price: 45 €"));
        assertTrue(screen, screen.contains("tv_total_price: 150 €"));
        assertEquals(View.GONE, summary.findViewById(R.id.btn_done).getVisibility());
    }

    @Test
    public void cancellingTheRentalReachesTheBackendAndLeadsHome() {
        pendingRental("RESERVATION_CONFIRMED");
        run.signIn();
        StatusActivity status = run.launch(StatusActivity.class, StatusActivity.newIntent(run.app, "srv-ana-2"));
        status.findViewById(R.id.btn_cancel).performClick();
        // Cancelling asks first, and only the dialog's positive button sends the cancel.
        assertTrue(dialog(), dialog().contains(status.getString(R.string.cancel_rental_description)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        run.next(MainActivity.class);
        // Index 1 is the rental seeded by pendingRental.
        assertEquals("CANCELED", run.backend.state().rentals("u-ana").get(1).get("state"));
    }

    @Test
    public void feedbackOfAFinishedRentalOpenedByItsIdIsUploadedAndShowsTheSummary() {
        pendingRental("FEEDBACK");
        run.signIn();
        // Opened as a tapped push opens it: by its id, the status screen hands it to the feedback screen once.
        run.launch(StatusActivity.class, StatusActivity.newIntent(run.app, "srv-ana-2"));
        FeedbackActivity feedback = run.next(FeedbackActivity.class);
        run.settle();
        // No second activity is queued, so the status screen handed the rental over only once.
        assertNull(shadowOf(run.app).getNextStartedActivity());
        assertTrue(AppRun.screen(feedback).contains("tv_vehicle: S Urbano"));
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        // Without a rating, submitting is refused and nothing reaches the backend.
        feedback.findViewById(R.id.btn_submit).performClick();
        run.settle();
        assertEquals(feedback.getString(R.string.feedback_rating_required), ShadowToast.getTextOfLatestToast());
        assertEquals(false, run.backend.state().rentals("u-ana").get(1).get("feedbackDone"));

        RatingBar stars = feedback.findViewById(R.id.rb_rating);
        // Four right-key presses move the bar to four stars, which the backend stores as rate 4.
        for (int i = 0; i < 4; i++) {
            stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        ((EditText) feedback.findViewById(R.id.et_comment)).setText("Puntual");
        assertTrue(feedback.findViewById(R.id.btn_submit).isEnabled());
        feedback.findViewById(R.id.btn_submit).performClick();

        SummaryActivity summary = run.next(SummaryActivity.class);
        Map<String, Object> rental = run.backend.state().rentals("u-ana").get(1);
        // A rated submission is stored with skip false and marks feedbackDone. The summary then
        // shows the done button that was hidden when reached from status.
        assertEquals(Map.of("rate", 4L, "comment", "Puntual", "skip", false), rental.get("feedback"));
        assertEquals(true, rental.get("feedbackDone"));
        assertTrue(AppRun.screen(summary).contains("tv_total_price: 150 €"));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.btn_done).getVisibility());
    }

    @Test
    public void promoCodesListTheAppliedWelcomeCodeAndRejectAnUnknownOne() {
        run.signIn();
        PromoCodeActivity promo = run.launch(PromoCodeActivity.class, PromoCodeActivity.createIntent(run.app));
        // The list starts empty, so the empty label shows.
        assertEquals(View.VISIBLE, promo.findViewById(R.id.tv_empty).getVisibility());
        EditText code = promo.findViewById(R.id.et_promo_code);
        code.setText("WELCOME10");
        promo.findViewById(R.id.btn_apply).performClick();
        // WELCOME10 is accepted: it shows a 10 € credit named Welcome and a toast, and is stored
        // for Ana.
        waitForText(promo, "tv_promo_credit: 10 €");
        assertTrue(AppRun.screen(promo).contains("tv_promo_name: Welcome"));
        assertEquals(promo.getString(R.string.promo_code_applied, "WELCOME10"), ShadowToast.getTextOfLatestToast());
        assertEquals("WELCOME10", run.backend.state().promoCodes("u-ana").get(0).get("code"));

        // An unknown code only raises the not-exist dialog; Ana keeps just the one stored code.
        code.setText("NOPE99");
        promo.findViewById(R.id.btn_apply).performClick();
        run.waitFor(() -> dialog().contains(promo.getString(R.string.promo_code_not_exist)));
        assertEquals(1, run.backend.state().promoCodes("u-ana").size());
    }
}
