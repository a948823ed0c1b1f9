/*
 * Checks the domain rules under the screens, using objects read by field name from the app, user
 * and activity components through DomainJobsTest.provided. The checks cover how a plan's add-ons
 * are grouped on top of its included amounts, and how durations compare and add to calendars
 * across a clock change. They also cover that AsyncUseCase and UseCase compute off the main thread
 * and report back on it, how MainThread.postDelayed times a gap, and what RentalManager.reset
 * clears. Results from callbacks are collected in DomainJobsTest.Outcome and awaited through the
 * AppRun.
 */
package com.renmefen.rental.domain;

import android.os.Looper;

import com.pelnemex.duration.CalendarKt;
import com.pelnemex.extensions.DurationKt;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.domain.DomainJobsTest.Outcome;
import com.renmefen.rental.domain.entity.Equipment;
import com.renmefen.rental.domain.entity.Insurance;
import com.renmefen.rental.domain.entity.PlanAddon;
import com.renmefen.rental.domain.entity.RentalZone;
import com.renmefen.rental.domain.entity.SpecificPlan;
import com.renmefen.rental.domain.entity.Subscription;
import com.renmefen.rental.domain.entity.SubscriptionInvite;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.usecase2.GetSpecificPlan;
import com.renmefen.rental.domain.usecase2.PlanChargeGroups;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.reporting.ReportSink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static com.renmefen.rental.domain.DomainJobsTest.appComponent;
import static com.renmefen.rental.domain.DomainJobsTest.provided;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules under the domain jobs: add-on grouping, durations, delivery threads, the draft reset. */
@RunWith(RobolectricTestRunner.class)
public class DomainRulesTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    private <T> T useCase(String field) {
        // An activity component is built on the signed-in session's user component with an
        // ActivityModule given null. The named field is then read from it. The caller's type
        // argument fixes what the result is cast to, so the field name and type must match.
        return provided(run.session().getUserComponent().createActivityComponent(new ActivityModule(null)), field);
    }

    private static List<Double> counts(List<PlanAddon> addons) {
        // Counts keep the list order, so the asserts check order as well as values.
        List<Double> out = new ArrayList<>();
        for (PlanAddon addon : addons) out.add(addon.getCount());
        return out;
    }

    @Test
    public void planAddonsAreGroupedOnTopOfTheIncludedAmounts() {
        Outcome<SpecificPlan> plan = new Outcome<>();
        // The plan is fetched first because grouping takes the plan object, not its id.
        this.<GetSpecificPlan>useCase("specificPlanUseCaseFactory").invoke("plan-urban-partial", plan);
        Outcome<Map<String, List<PlanAddon>>> groups = new Outcome<>();
        this.<PlanChargeGroups>useCase("validateSubscriptionUseCaseFactory").invoke(plan.get(run), groups);
        Map<String, List<PlanAddon>> byType = groups.get(run);

        assertEquals(4, byType.size());
        // the included amount first (empty id), each add-on shifted by it
        assertEquals("", byType.get("DAYS").get(0).getAddonId());
        // For DAYS the included 8 comes first and the add-on lands at 12, i.e. 4 beyond it.
        // COMMITMENT includes nothing, so its add-on stays at 6.
        assertEquals(List.of(8.0, 12.0), counts(byType.get("DAYS")));
        assertEquals(List.of(4.0, 6.0), counts(byType.get("DELIVERIES")));
        assertEquals(List.of(1000.0, 1500.0), counts(byType.get("MILEAGE")));
        assertEquals(List.of(0.0, 6.0), counts(byType.get("COMMITMENT")));
        assertEquals("ad-urban-commit6", byType.get("COMMITMENT").get(1).getAddonId());
        // grouped again, the same plan gives the same amounts
        Outcome<Map<String, List<PlanAddon>>> again = new Outcome<>();
        this.<PlanChargeGroups>useCase("validateSubscriptionUseCaseFactory").invoke(plan.get(run), again);
        assertEquals(List.of(8.0, 12.0), counts(again.get(run).get("DAYS")));
    }

    @Test
    public void durationsCompareByLengthAndAddToCalendars() {
        // Durations are equal by length whatever unit built them, and their text uses the singular
        // for one hour.
        assertEquals(DurationKt.hours(1.5), DurationKt.minutes(90));
        assertTrue(DurationKt.minutes(61).compareTo(DurationKt.hours(1)) > 0);
        assertEquals("2 hours", DurationKt.hours(2).toString());
        assertEquals("1 hour", DurationKt.hours(1).toString());

        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("Europe/Madrid"));
        // clear() zeroes the seconds and milliseconds, so the differences below are exact
        // multiples.
        start.clear();
        start.set(2024, Calendar.MARCH, 30, 23, 30);
        // across the change to summer time: 3 hours of clock time later is 03:30 + 1 h
        Calendar later = CalendarKt.plus(start, DurationKt.hours(3));
        assertEquals(3 * 3600_000L, later.getTimeInMillis() - start.getTimeInMillis());
        assertEquals(3, later.get(Calendar.HOUR_OF_DAY));
        // start still reads 23:30, so plus returns a new calendar and leaves its argument
        // unchanged.
        assertEquals(30, start.get(Calendar.MINUTE));
        assertEquals(23, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(45 * 60_000L, CalendarKt.plus(start, DurationKt.minutes(45)).getTimeInMillis() - start.getTimeInMillis());
    }

    @Test
    public void useCasesWorkInTheBackgroundAndDeliverOnTheMainThread() {
        Object app = appComponent(run);
        ThreadExecutor executor = provided(app, "threadExecutorProvider");
        MainThread main = provided(app, "postExecutionProvider");
        ReportSink reporter = provided(app, "provideErrorHandlerProvider");
        LogSink logger = provided(app, "dbProvider");
        // Arrays let the lambdas and anonymous classes record the worker thread and where each
        // callback ran.
        Thread[] worker = new Thread[1];
        boolean[] onMain = new boolean[4];

        AsyncUseCase<String> async = new AsyncUseCase<String>(executor, main, reporter, logger) {
            @Override
            protected String compute(List<?> params) {
                worker[0] = Thread.currentThread();
                // An empty parameter list throws inside compute, which must arrive as onError with
                // the same message.
                if (params.isEmpty()) throw new IllegalStateException("no input");
                return "got " + params.get(0);
            }
        };
        Outcome<String> ok = new Outcome<>();
        // The builder lambda registers onSuccess on the returned handle and returns Unit, as the
        // Kotlin function type requires.
        async.execute(Collections.singletonList("x"), uc -> {
            uc.onSuccess(v -> { onMain[0] = Looper.myLooper() == Looper.getMainLooper(); ok.onSuccess(v); return kotlin.Unit.INSTANCE; });
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("got x", ok.get(run));
        assertTrue(onMain[0]);
        // compute ran on a thread other than the test's, while the callbacks ran on the main
        // looper.
        assertNotSame(Thread.currentThread(), worker[0]);
        Outcome<String> bad = new Outcome<>();
        async.execute(Collections.emptyList(), uc -> {
            uc.onError(e -> { onMain[1] = Looper.myLooper() == Looper.getMainLooper(); bad.onError(e); return kotlin.Unit.INSTANCE; });
            return kotlin.Unit.INSTANCE;
        });
        assertEquals("no input", bad.failure(run).getMessage());
        assertTrue(onMain[1]);

        UseCase<String> plain = new UseCase<String>(executor, main, reporter, logger) {
            @Override
            protected void doInBackground(Callback2<String> callback, Object... params) {
                // The older UseCase reports through notifyError or notifySuccess itself instead of
                // returning or throwing.
                if (params.length == 0) notifyError(new IllegalArgumentException("none"), callback);
                else notifySuccess("got " + params[0], callback);
            }
        };
        Outcome<String> fine = new Outcome<>();
        plain.execute(new UseCase.Callback2<String>() {
            public void onSuccess(String r) { onMain[2] = Looper.myLooper() == Looper.getMainLooper(); fine.onSuccess(r); }
            public void onError(Throwable e) { fine.onError(e); }
        }, "y");
        assertEquals("got y", fine.get(run));
        Outcome<String> failed = new Outcome<>();
        plain.execute(new UseCase.Callback2<String>() {
            public void onSuccess(String r) { failed.onSuccess(r); }
            public void onError(Throwable e) { onMain[3] = Looper.myLooper() == Looper.getMainLooper(); failed.onError(e); }
        });
        assertEquals("none", failed.failure(run).getMessage());
        assertTrue(onMain[2] && onMain[3]);
    }

    @Test
    public void postDelayedWaitsOutItsGapThenRunsOnTheMainThread() {
        MainThread main = provided(appComponent(run), "postExecutionProvider");
        long[] ranAt = new long[2];
        boolean[] onMain = new boolean[1];
        // The first argument is a wall-clock instant and the task runs 400 ms after it. last is
        // now, so the first task is still waiting.
        long last = System.currentTimeMillis();
        long posted = android.os.SystemClock.uptimeMillis();
        main.postDelayed(last, 400, () -> {
            ranAt[0] = android.os.SystemClock.uptimeMillis();
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            return kotlin.Unit.INSTANCE;
        });
        // last − 1000 makes the 400 ms gap 600 ms over, so this task runs as soon as the looper
        // idles.
        main.postDelayed(last - 1000, 400, () -> { ranAt[1] = System.currentTimeMillis(); return kotlin.Unit.INSTANCE; });
        // Idling runs only tasks already due, which separates the overdue task from the waiting
        // one.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a gap already over runs at once", ranAt[1] != 0);
        assertEquals("the gap is waited out", 0, ranAt[0]);
        run.waitFor(() -> ranAt[0] != 0);
        // last is read before posted, so less than 400 ms of uptime may remain; 300 leaves room
        // for that.
        assertTrue("ran after " + (ranAt[0] - posted), ranAt[0] - posted >= 300);
        assertTrue(onMain[0]);
    }

    @Test
    public void resetClearsTheBookingDraft() {
        RentalManager rm = provided(appComponent(run), "provideDataRepositoryProvider");
        List<SubscriptionInvite> invites = new ArrayList<>();
        Calendar start = Calendar.getInstance();
        // The seconds are set to 42 on purpose, to show that withStartDate drops them.
        start.set(Calendar.SECOND, 42);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 3);
        // The pickup zone's time zone is what the stored start date ends up in.
        rm.withPickupBranch(new RentalZone("zone-mad-centro", "Madrid Centro", "madrid", 60, 90, false, "Europe/Madrid"))
                .withStartDate(start).withEndDate(end).withFlightNumber("IB3170").withExpenseId("EXP-1");
        rm.selectVehicleType(new Vehicle().setId("vt-urban"));
        rm.addExtraService(new Equipment().setCode("ext-gps"));
        rm.setInsurance(new Insurance("ins-full"));
        rm.setReservation(new Subscription("sub-1", true, "S-1", "ACTIVE", "vt-urban", 4.0, 8.0, 0.0, 0.0, 0.0, 1000.0,
                720, "PARTIAL", "plan-urban-partial", false, "u-ana"));
        rm.setBranches(invites);

        // With zone, dates, vehicle type, extra, insurance and subscription all set, the draft is
        // ready to submit.
        assertTrue(rm.isReadyToSubmit());
        assertTrue(rm.hasMatchingVehicleType());
        assertEquals(0, rm.getStartDate().get(Calendar.SECOND));
        assertEquals("Europe/Madrid", rm.getStartDate().getTimeZone().getID());
        assertEquals(List.of("ext-gps"), rm.getExtraServiceIds());

        // reset empties every draft field checked below but keeps the branches list.
        rm.reset();
        assertFalse(rm.isReadyToSubmit());
        assertNull(rm.getVehicle());
        assertNull(rm.getStartDate());
        assertNull(rm.getVehicleType());
        assertTrue(rm.getExtraServiceIds().isEmpty());
        assertNull(rm.getInsurance());
        assertNull(rm.getValidReservation());
        assertNull(rm.getFlightNumber());
        assertNull(rm.getExpenseId());
        // the status pushed by the session (invites) outlives the draft
        assertSame(invites, rm.getBranches());
    }
}
