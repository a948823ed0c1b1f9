package com.renmefen.rental;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.di.component.AppComponentImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the app from its real start under Robolectric against the backend replacement.
 * The base URL is the preference that the app reads ("endpoint_key"), pointed at the local replacement.
 */
public final class AppRun {

    public final BackendServer backend;
    public final Application app;

    public AppRun() {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // commit() returns only once the values are written, so both endpoints are in place before
        // the first activity is launched.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("endpoint_key", backend.url())
                .putString("attribution_endpoint_key", backend.url() + "/app-attribution").commit();
    }

    public void close() {
        // lets posted work finish, e.g. ButterKnife's click guard, which re-arms through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
        allowNextAppStart();
    }

    /**
     * LeakCanary installs once per process; under Robolectric every test starts the Application again in the
     * same JVM, so the next start needs the installed watcher forgotten.
     */
    public static void allowNextAppStart() {
        try {
            // Any reflection failure becomes an AssertionError, so the test fails here.
            Field field = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals")
                    .getDeclaredField("installedRefWatcher");
            field.setAccessible(true);
            // The first null is the target, as for any static field.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's own SessionManager, from the component that the Application built at start. */
    @SuppressWarnings("unchecked")
    public SessionManager session() {
        try {
            // The name must match AppComponentImpl's own field. A rename there surfaces as an
            // AssertionError here.
            Field field = AppComponentImpl.class.getDeclaredField("sessionManagerProvider");
            field.setAccessible(true);
            Object component = RenmefenApplication.Companion.get(app).getAppComponent();
            // Asking the component's provider, rather than building a SessionManager, yields what
            // the app's injection gets.
            return ((Provider<SessionManager>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What one of the component's provider or factory fields (e.g. "apiServiceFactory") hands out, as the app gets it. */
    @SuppressWarnings("unchecked")
    public <T> T provided(String providerField) {
        try {
            Field field = AppComponentImpl.class.getDeclaredField(providerField);
            field.setAccessible(true);
            Object component = RenmefenApplication.Companion.get(app).getAppComponent();
            // The cast to T is unchecked, so a wrong type fails only where the caller uses the
            // result.
            return ((Provider<T>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the app's SessionManager, as the login screen does; returns once the user is loaded. */
    public void signIn(String email, String password) {
        // Holds the user or the error. Null means neither callback has run yet, so a null user
        // ends in the timeout.
        AtomicReference<Object> outcome = new AtomicReference<>();
        session().login(email, password, new SessionManager.Callback<>(user -> {
            outcome.set(user);
            // The callbacks are Kotlin function types, so each lambda has to return Unit.
            return kotlin.Unit.INSTANCE;
        }, error -> {
            outcome.set(error);
            return kotlin.Unit.INSTANCE;
        }));
        waitFor(() -> outcome.get() != null);
        if (outcome.get() instanceof Throwable) {
            throw new AssertionError("login failed", (Throwable) outcome.get());
        }
    }

    /** Ana, the seeded user of the backend replacement. */
    public void signIn() {
        signIn("ana@example.com", "secret123");
    }

    /** Starts an activity as the system would, with the whole create-start-resume cycle. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, as the system would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Lets work posted during start-up run for 500 ms of looper time.
        settle();
        return controller.get();
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** Waits until the app starts another activity (from any screen), then starts it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each intent is seen once. The
        // array keeps it for after the loop.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        String name = started[0].getComponent().getClassName();
        if (!name.equals(expected.getName())) {
            throw new AssertionError("started " + name + ", expected " + expected.getName());
        }
        // The intent is launched as received, so its extras reach the new activity.
        return launch(expected, started[0]);
    }

    /** Runs the main looper, a little clock at a time, until the background work settles or the condition holds. */
    public void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of real time. Each step advances looper time by 100 ms and sleeps
        // 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The texts of the dialog on show go into the failure, to show what the app
                // stopped on.
                throw new AssertionError("timed out waiting; dialog on show: " + shownDialog());
            }
            step();
        }
    }

    /** The texts of the dialog on show, for a timeout's message. */
    private static String shownDialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            dump(dialog.getWindow().getDecorView(), out);
        }
        return out.length() == 0 ? "none" : out.toString();
    }

    public void settle() {
        // Five steps give 500 ms of looper time and about 100 ms of real time.
        for (int i = 0; i < 5; i++) {
            step();
        }
    }

    private static void step() {
        // idleFor moves the paused looper's clock forward and runs whatever falls due, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            // The sleep gives background threads, such as calls to the backend, time to finish and
            // post back.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** The texts that the screen shows, one line each, with the view ids: what a person would read. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        dump(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        // Only this view's own visibility is checked. A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id (NO_ID, -1) print as "-".
            String id = view.getId() > 0 ? idName(view) : "-";
            out.append(id).append(": ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
