/*
 * Drives the app's domain use cases and managers end to end under Robolectric. Each test gets a
 * fresh AppRun, seeds or reads the backend's state, runs a use case, and checks both the returned
 * value and the maps the backend holds afterwards. Use cases are taken by reflection from Provider
 * fields of an activity component built off the session's user component, so they get the same
 * wiring a screen would. The RentalManager comes the same way from the app component. Outcome
 * turns the three callback styles in use (UseCase.Callback2, AsyncUseCase handler registration and
 * SessionManager.Callback) into one holder that get or failure waits on through AppRun.waitFor.
 */
package com.renmefen.rental.domain;

import com.renmefen.rental.AppRun;
import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.domain.detail.CalculateSubscriptionCheckoutUseCase;
import com.renmefen.rental.domain.detail.ConfigGateway;
import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.domain.entity.PlanAddon;
import com.renmefen.rental.domain.entity.Quote;
import com.renmefen.rental.domain.entity.RentalPlan;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.Status;
import com.renmefen.rental.domain.entity.Subscription;
import com.renmefen.rental.domain.entity.SubscriptionCheckout;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.CodeNotExistException;
import com.renmefen.rental.domain.exception.PasswordInvalidException;
import com.renmefen.rental.domain.exception.SoldOutException;
import com.renmefen.rental.domain.exception.WrongVerificationCodeException;
import com.renmefen.rental.domain.fetch.PairQueryUseCase;
import com.renmefen.rental.domain.list.LoginUseCase;
import com.renmefen.rental.domain.listing.VerifyResetCodeUseCase;
import com.renmefen.rental.domain.listing.RemoveTokenUseCase;
import com.renmefen.rental.domain.listing.SaveRentalUseCase;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.usecase2.CancelSubscription;
import com.renmefen.rental.domain.usecase2.CreateRental;
import com.renmefen.rental.domain.usecase2.CreateSubscription;
import com.renmefen.rental.domain.usecase2.GetSpecificPlan;
import com.renmefen.rental.domain.usecase2.ReactivateSubscription;
import com.renmefen.rental.domain.usecase2.UnshareSubscription;
import com.renmefen.rental.presentation.di.module.ActivityModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The domain jobs, through the objects the app's component builds, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DomainJobsTest {

    static final String ANA = "u-ana";
    /**
     * One day in milliseconds as a long, so days * DAY in day() is computed in long arithmetic.
     */
    static final long DAY = 24 * 3600_000L;

    private AppRun run;

    @Before
    public void setUp() {
        // A new AppRun per test keeps backend state and session from carrying over between tests;
        // tearDown closes it.
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** Result of a use case: collects either outcome of AsyncUseCase or UseCase. */
    static final class Outcome<T> implements UseCase.Callback2<T>, Function1<AsyncUseCase<T>, Unit> {
        T value;
        Throwable error;
        /**
         * done flips on either outcome and is what get and failure poll; value and error stay null
         * until a callback fires.
         */
        boolean done;

        @Override public void onSuccess(T result) { value = result; done = true; }
        @Override public void onError(Throwable e) { error = e; done = true; }

        /**
         * Lets an Outcome be passed where a use case takes a Function1 that configures an
         * AsyncUseCase: it registers both handlers, each forwarding to the Callback2 methods, and
         * returns Unit as Kotlin lambdas require.
         */
        @Override public Unit invoke(AsyncUseCase<T> useCase) {
            useCase.onSuccess(v -> { onSuccess(v); return Unit.INSTANCE; });
            useCase.onError(e -> { onError(e); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        }

        /**
         * Wraps the same two handlers in a SessionManager.Callback for the session's login,
         * checkStatus and fetchUserInfo calls.
         */
        SessionManager.Callback<T> session() {
            return new SessionManager.Callback<>(v -> { onSuccess(v); return Unit.INSTANCE; },
                    e -> { onError(e); return Unit.INSTANCE; });
        }

        /**
         * Waits through run.waitFor until either callback has fired, then rethrows any error as an
         * AssertionError with it as the cause, so a failed use case fails the test with its real
         * exception; value may be null for Void results.
         */
        T get(AppRun run) {
            run.waitFor(() -> done);
            if (error != null) throw new AssertionError("failed", error);
            return value;
        }

        /**
         * Waits the same way but expects the error branch; a success fails with the value in the
         * message, and the error is returned for an instanceof check.
         */
        Throwable failure(AppRun run) {
            run.waitFor(() -> done);
            assertNotNull("expected an error, got " + value, error);
            return error;
        }
    }

    /** An object that a Provider field of a component gives (the component's own wiring). */
    @SuppressWarnings("unchecked")
    static <T> T provided(Object component, String field) {
        // Reads a field declared on the component's own class (not an inherited one) and calls get
        // on the Provider in it, so the object comes from the component's own bindings; an unknown
        // field name or an access failure becomes an AssertionError.
        try {
            Field f = component.getClass().getDeclaredField(field);
            f.setAccessible(true);
            // The cast to T is unchecked, so a wrong type surfaces as a ClassCastException where
            // the caller uses the result.
            return ((Provider<T>) f.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Object appComponent(AppRun run) {
        // The app component held by this AppRun's application instance.
        return RenmefenApplication.Companion.get(run.app).getAppComponent();
    }

    /** A use case as the current user's activity graph builds it for a screen. */
    <T> T useCase(String field) {
        // Each call builds a new activity component from the session's current user component,
        // passing an ActivityModule made with null, and takes the named Provider field from it.
        return provided(run.session().getUserComponent().createActivityComponent(new ActivityModule(null)), field);
    }

    RentalManager rentals() {
        // Tests read this manager after use cases ran, so they depend on this provider giving the
        // same instance those use cases updated; the identity check in
        // rentalQuoteIsStoredInTheRentalManager asserts exactly that.
        return provided(appComponent(run), "provideDataRepositoryProvider");
    }

    static Date day(int days, int hour) {
        // Integer division by DAY truncates the current time to the start of the current UTC day,
        // and days and hour are then added; for example, day(2, 10) is 10:00 UTC two days ahead.
        long midnight = System.currentTimeMillis() / DAY * DAY;
        return new Date(midnight + days * DAY + hour * 3600_000L);
    }

    /** A subscription in the backend's state, with the shape its endpoints write. */
    Map<String, Object> seedSubscription(String id, String owner, String sharedEmail) {
        // The map is appended to the backend's live subscriptions list and returned as that same
        // object, so a test can read later backend writes, such as state or card, straight from
        // it.
        Map<String, Object> sub = new LinkedHashMap<>();
        sub.put("_id", id);
        sub.put("order", "S-" + id);
        sub.put("user", owner);
        sub.put("specificvehicleplan", "plan-urban-partial");
        sub.put("card", "pm-ana-1");
        List<Object> shared = new ArrayList<>();
        // With a shared e-mail the subscription carries one invite that is not yet accepted; null
        // leaves the list empty.
        if (sharedEmail != null) {
            Map<String, Object> invite = new LinkedHashMap<>();
            invite.put("email", sharedEmail);
            invite.put("accepted", false);
            shared.add(invite);
        }
        sub.put("sharedUsers", shared);
        sub.put("state", "ACTIVE");
        sub.put("active", true);
        sub.put("startDate", "2020-01-01T00:00:00.000+0000");
        sub.put("commitmentMonths", 0.0);
        Map<String, Object> consumption = new LinkedHashMap<>();
        consumption.put("rentalDaysIncluded", 8.0);
        consumption.put("deliveriesIncluded", 4.0);
        consumption.put("totalRentalDaysConsumed", 0.0);
        consumption.put("totalDeliveriesConsumed", 0.0);
        sub.put("consumption", consumption);
        run.backend.state().subscriptions().add(sub);
        return sub;
    }

    @Test
    public void logInLoadsTheUserAndAWrongPasswordIsRefused() {
        // The wrong password is tried first and must leave no token, so the token checked later
        // can only come from the correct login.
        Outcome<UserAccount> wrong = new Outcome<>();
        run.session().login("ana@example.com", "nope", wrong.session());
        assertTrue(wrong.failure(run) instanceof PasswordInvalidException);
        assertFalse(run.session().hasToken());

        // The correct login returns the account and also fills the session's user and token.
        Outcome<UserAccount> ok = new Outcome<>();
        run.session().login("ana@example.com", "secret123", ok.session());
        UserAccount user = ok.get(run);
        assertEquals(ANA, user.getId());
        assertEquals("ana@example.com", run.session().getUser().getEmail());
        assertTrue(run.session().hasToken());
    }

    @Test
    public void userStatusReachesTheRentalManager() throws Exception {
        run.signIn();
        // Copies the first seeded service into a new map, so the original entry stays unchanged,
        // and gives the copy its own id with a confirmed reservation whose feedback is still
        // pending.
        Map<String, Object> pending = new LinkedHashMap<>(run.backend.state().services().get(0));
        pending.put("_id", "srv-ana-2");
        pending.put("state", "RESERVATION_CONFIRMED");
        pending.put("feedbackDone", false);
        run.backend.state().services().add(pending);
        seedSubscription("sub-ana", ANA, null);
        seedSubscription("sub-luis", "u-luis", "ana@example.com");

        Outcome<Status> status = new Outcome<>();
        run.session().checkStatus(true, status.session());
        Status result = status.get(run);

        assertEquals("srv-ana-2", result.getPendingServices().get(0).getId());
        RentalManager rm = rentals();
        // confirmed is private in RentalManager, so it is read by reflection; the status call is
        // expected to have set it to true.
        Field confirmed = RentalManager.class.getDeclaredField("confirmed");
        confirmed.setAccessible(true);
        assertEquals(true, confirmed.get(rm));
        assertEquals(1, rm.getBranches().size());
        assertEquals("sub-luis", rm.getBranches().get(0).getSubscriptionId());
        // invitedBy holds the inviting user's full name resolved from the backend, not their id.
        assertEquals("Luis Martín", rm.getBranches().get(0).getInvitedBy());
        assertEquals("sub-ana", rm.getValidReservation().getSubscriptionId());
    }

    @Test
    public void passwordIsResetWithTheSmsCode() {
        String phone = "+34600000001";
        Outcome<Void> sent = new Outcome<>();
        // Requests a reset code for the phone; the backend records the code it sent, which is read
        // back below.
        this.<RemoveTokenUseCase>useCase("updatePhoneUseCaseFactory").execute(sent, phone);
        sent.get(run);
        String code = run.backend.state().lastResetCode(phone);
        assertNotNull(code);

        Outcome<String> wrong = new Outcome<>();
        // Picks a code that always differs from the real one: 0000, or 1111 when the real code is
        // 0000.
        String wrongCode = code.equals("0000") ? "1111" : "0000";
        this.<VerifyResetCodeUseCase>useCase("verifyPhoneUseCaseFactory").execute(wrong, wrongCode, phone);
        assertTrue(wrong.failure(run) instanceof WrongVerificationCodeException);

        Outcome<String> token = new Outcome<>();
        this.<VerifyResetCodeUseCase>useCase("verifyPhoneUseCaseFactory").execute(token, code, phone);
        // A verified code yields a token, and putting it in the session lets fetchUserInfo load
        // ANA without a password.
        run.session().setToken(token.get(run));
        Outcome<UserAccount> user = new Outcome<>();
        run.session().fetchUserInfo(user.session());
        assertEquals(ANA, user.get(run).getId());

        Outcome<Void> changed = new Outcome<>();
        // The change takes the user id, the new password and the same reset code; afterwards the
        // backend holds the new password and keeps no reset code for that phone.
        this.<SaveRentalUseCase>useCase("changePasswordUseCaseFactory").execute(changed, ANA, "fresh-pass", code);
        changed.get(run);
        assertEquals("fresh-pass", run.backend.state().user("ana@example.com").get("password"));
        assertNull(run.backend.state().lastResetCode(phone));
    }

    @Test
    public void rentalQuoteIsStoredInTheRentalManager() {
        Outcome<RentalPlan> quote = new Outcome<>();
        // Start day(2, 10) and end day(5, 10) are exactly three days apart, which is the day count
        // the priced total and the manager's stored value rest on.
        this.<CreateRental>useCase("availabilityUseCaseFactory").invoke("vt-urban", "zone-mad-centro", day(2, 10), null, null,
                day(5, 10), null, null, Collections.singletonList("ext-gps"), "ins-full", quote);
        RentalPlan plan = quote.get(run);
        // 3 days: car 3 x 35, comprehensive insurance 3 x 15, GPS 3 x 4
        assertEquals(162.0, plan.getPrice(), 0.001);
        // Identity, not equality: the manager keeps the very RentalPlan object the use case
        // returned.
        assertTrue(plan == rentals().getOdometer());
        assertEquals(Integer.valueOf(3), rentals().getOdometerValue());
    }

    @Test
    public void bookingIsCreatedForTheSignedInUser() {
        run.signIn();
        PlaceSuggestion2 sol = new PlaceSuggestion2("place-sol", "Puerta del Sol, 1", "28013 Madrid", new Pair<>(40.4169, -3.7035), null);
        // the positions that CheckoutPresenter.createRental fills
        List<Object> params = Arrays.asList(ANA, "vt-urban", "ins-full", "zone-mad-centro", day(3, 10), day(6, 10),
                Collections.singletonList("ext-gps"), null, sol, sol, null, false, "IB3170", null);
        Outcome<String> booked = new Outcome<>();
        this.<ConfigGateway>useCase("createOrderUseCaseFactory").execute2(params, booked);
        String id = booked.get(run);

        // Index 1, because ANA's rentals already hold a seeded entry at 0 and the new booking is
        // appended after it.
        Map<String, Object> rental = run.backend.state().rentals(ANA).get(1);
        assertEquals(id, rental.get("_id"));
        assertEquals("vt-urban", rental.get("vehicletype"));
        assertEquals("zone-mad-centro", rental.get("zone"));
        assertEquals("ins-full", rental.get("insurance"));
        assertEquals(Collections.singletonList("ext-gps"), rental.get("extraservices"));
        assertEquals("IB3170", rental.get("flightId"));
        assertEquals("place-sol", ((Map<?, ?>) rental.get("delivery")).get("placeId"));

        // The same request with only position 1, the vehicle type, swapped to vt-van, which the
        // backend answers as sold out.
        List<Object> van = new ArrayList<>(params);
        van.set(1, "vt-van");
        Outcome<String> soldOut = new Outcome<>();
        this.<ConfigGateway>useCase("createOrderUseCaseFactory").execute2(van, soldOut);
        assertTrue(soldOut.failure(run) instanceof SoldOutException);
    }

    @Test
    public void subscriptionIsPricedAndSubscribed() {
        run.signIn();
        Outcome<SpecificPlan> plan = new Outcome<>();
        // The plan is fetched first because the PlanAddon objects passed to the subscription must
        // come from it.
        this.<GetSpecificPlan>useCase("specificPlanUseCaseFactory").invoke("plan-urban-partial", plan);
        SpecificPlan urban = plan.get(run);
        // the included-amount choice has an empty id and is not sent
        List<Object> params = Arrays.asList("plan-urban-partial", true, Arrays.asList("", "ad-urban-days4", "ad-urban-commit6"),
                rentals().getUsers());
        Outcome<SubscriptionCheckout> price = new Outcome<>();
        this.<CalculateSubscriptionCheckoutUseCase>useCase("orderSummaryUseCaseFactory").execute(params, price);
        // 149 + 60 (4 days) - 10 (6 months) + 15 (excess removal at the commitment's price)
        assertEquals(214.0, price.get(run).getTotal(), 0.001);

        // Keeps only the add-ons priced above, in the plan's own order, so the subscription is
        // created with the same choice the checkout was computed for.
        List<PlanAddon> addons = new ArrayList<>();
        for (PlanAddon addon : urban.getAddons()) {
            if (addon.getAddonId().equals("ad-urban-days4") || addon.getAddonId().equals("ad-urban-commit6")) addons.add(addon);
        }
        Outcome<ServiceRecord> subscribed = new Outcome<>();
        // price.value is read directly; it is already filled because price.get returned without
        // error.
        this.<CreateSubscription>useCase("subscribeUseCaseFactory").createSubscriptionAsync(ANA, urban, "pm-ana-1", addons, null,
                rentals().getUsers(), price.value, subscribed);
        subscribed.get(run);

        // Index 0 holds because this test seeded no subscription, so the new one is the only
        // entry.
        Map<String, Object> stored = run.backend.state().subscriptions().get(0);
        assertEquals("plan-urban-partial", stored.get("specificvehicleplan"));
        assertEquals("pm-ana-1", stored.get("card"));
        assertEquals(Arrays.asList("ad-urban-days4", "ad-urban-commit6"), stored.get("subscriptionaddons"));
        // Subscribing also makes the new subscription the manager's valid reservation.
        assertEquals(stored.get("_id"), rentals().getValidReservation().getSubscriptionId());
    }

    @Test
    public void swappedSubscriptionUseCasesReachTheirEndpoints() {
        run.signIn();
        Map<String, Object> sub = seedSubscription("sub-ana", ANA, null);
        // A second card, copied from the first with a new id, gives the subscription another card
        // to switch to.
        Map<String, Object> card = new LinkedHashMap<>(run.backend.state().cards(ANA).get(0));
        card.put("_id", "pm-ana-2");
        run.backend.state().cards(ANA).add(card);

        Outcome<Subscription> unsubscribed = new Outcome<>();
        // Cancel returns the updated subscription and writes UNSUBSCRIBED into the same map that
        // seedSubscription returned.
        this.<CancelSubscription>useCase("updateSubscriptionUseCaseFactory").cancelAsync(ANA, "sub-ana", unsubscribed);
        assertEquals("UNSUBSCRIBED", unsubscribed.get(run).getState());
        assertEquals("UNSUBSCRIBED", sub.get("state"));

        Outcome<Subscription> resubscribed = new Outcome<>();
        // Reactivation restores ACTIVE in the backend and also in the RentalManager's valid
        // reservation.
        this.<ReactivateSubscription>useCase("cancelSubscriptionUseCaseFactory").reactivateAsync(ANA, "sub-ana", resubscribed);
        resubscribed.get(run);
        assertEquals("ACTIVE", sub.get("state"));
        assertEquals("ACTIVE", rentals().getValidReservation().getState());

        Outcome<Unit> cardChanged = new Outcome<>();
        // Switches the subscription's payment card to pm-ana-2; the callback carries only Unit.
        this.<UnshareSubscription>useCase("renewSubscriptionUseCaseFactory").invoke(ANA, "sub-ana", "pm-ana-2", cardChanged);
        cardChanged.get(run);
        assertEquals("pm-ana-2", sub.get("card"));
    }

    @Test
    public void promoCodeIsAppliedAndAnUnknownOneRefused() {
        run.signIn();
        Outcome<Quote> applied = new Outcome<>();
        // A known code is recorded under ANA's promo codes; the unknown one below must raise
        // CodeNotExistException and add no entry, so the count stays 1.
        this.<LoginUseCase>useCase("promoCodesUseCaseFactory").login(ANA, "WELCOME10", applied);
        assertNotNull(applied.get(run));
        assertEquals("WELCOME10", run.backend.state().promoCodes(ANA).get(0).get("code"));

        Outcome<Quote> unknown = new Outcome<>();
        this.<LoginUseCase>useCase("promoCodesUseCaseFactory").login(ANA, "NOPE", unknown);
        assertTrue(unknown.failure(run) instanceof CodeNotExistException);
        assertEquals(1, run.backend.state().promoCodes(ANA).size());
    }

    @Test
    public void faqAnswerIsRated() {
        Outcome<Unit> rated = new Outcome<>();
        // Runs without a sign-in; one POSITIVE vote on faq-deposit brings the backend's tally for
        // that answer to 1.
        this.<PairQueryUseCase>useCase("questionUseCaseFactory").execute(rated, "faq-deposit", "POSITIVE");
        rated.get(run);
        assertEquals(Integer.valueOf(1), run.backend.state().faqVotes("faq-deposit").get("POSITIVE"));
    }
}
