package com.renmefen.rental.data;

import android.content.Context;
import android.content.Intent;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.PasswordInvalidException;
import com.renmefen.rental.domain.manager.BranchManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.presentation.util.PreferencesManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SessionInterceptor in the OkHttp stack that the app's component builds, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SessionInterceptorTest.RecordedRebirth.class, instrumentedPackages = "com.jakewharton.processphoenix")
public class SessionInterceptorTest {

    /**
     * The real rebirth ends the JVM (Runtime.exit): the restart intents, which ProcessPhoenix computes from the
     * manifest, are recorded instead.
     */
    @Implements(ProcessPhoenix.class)
    public static class RecordedRebirth {
        /**
         * Static because the shadowed method is static; setUp clears it so a rebirth from an
         * earlier test is never seen.
         */
        static Intent[] rebirth;

        @Implementation
        protected static void triggerRebirth(Context context, Intent... intents) {
            rebirth = intents;
        }
    }

    private AppRun run;

    @Before
    public void setUp() {
        RecordedRebirth.rebirth = null;
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    private Object outcome(java.util.function.Consumer<SessionManager.Callback<UserAccount>> call) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        // Success and error share one reference, and the wait below ends as soon as either
        // callback has set a non-null value.
        call.accept(new SessionManager.Callback<UserAccount>(value -> {
            outcome.set(value);
            // The callback takes Kotlin function types, which must return Unit.
            return Unit.INSTANCE;
        }, error -> {
            outcome.set(error);
            return Unit.INSTANCE;
        }));
        run.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void bearerTokenAndUnauthorizedAnswers() {
        SessionManager session = run.session();
        // no token: a 401 (wrong password) logs nothing out and restarts nothing
        Object wrong = outcome(callback -> session.login("ana@example.com", "nope", callback));
        assertTrue(String.valueOf(wrong), wrong instanceof PasswordInvalidException);
        // Settling lets any queued follow-up work run before checking that no rebirth was
        // recorded.
        run.settle();
        run.settle();
        assertNull(RecordedRebirth.rebirth);

        run.signIn();
        // /api/users/me needs the bearer token: the user loads only if the interceptor sent it
        Object me = outcome(session::fetchUserInfo);
        assertTrue(String.valueOf(me), !(me instanceof Throwable));

        // a token the server no longer accepts: logout, then a restart of the app
        session.setToken("expired-token");
        // The result is ignored; what matters is the side effect of the rejected token: the token
        // is cleared and a restart is triggered.
        outcome(session::fetchUserInfo);
        assertNull(session.getToken());
        run.waitFor(() -> RecordedRebirth.rebirth != null);
        // The first restart intent targets the splash screen.
        assertEquals(SplashActivity.class.getName(), RecordedRebirth.rebirth[0].getComponent().getClassName());
    }

    @Test
    public void attributionParametersOnAuthAlwaysAndOnBookingWithinTtl() throws Exception {
        PreferencesManager prefs = run.provided("resourceProvider");
        // These stored values are expected to go out as the source and campaign query parameters
        // on the auth request.
        prefs.put("channel", "newsletter");
        prefs.put("campaign", "spring");
        List<HttpUrl> sent = new ArrayList<>();
        OkHttpClient app = run.provided("okHttpClientFactory");
        // newBuilder keeps the app's interceptors, and this one is added after them, so it records
        // each URL after the app has added its parameters.
        OkHttpClient client = app.newBuilder().addInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build();
        String base = run.backend.url();

        post(client, base + "/auth/local", "{\"email\":\"ana@example.com\",\"password\":\"secret123\"}");
        assertEquals("newsletter", sent.get(0).queryParameter("source"));
        assertEquals("spring", sent.get(0).queryParameter("campaign"));
        // no link clicked within the remote-config TTL: a booking carries no attribution
        post(client, base + "/api/rentals", "{}");
        // querySize 0 shows that no parameter at all was added, not just an empty one.
        assertEquals(sent.get(1).toString(), 0, sent.get(1).querySize());

        // a link is clicked now: bookings from now on, within the TTL, carry its attribution
        BranchManager branch = run.provided("branchManagerProvider");
        // The clicked-link flag with ~channel and ~campaign replaces the stored attribution and
        // starts its TTL window, so the next booking carries source ads and campaign summer.
        branch.handleBranchParams(new JSONObject("{\"+clicked_branch_link\":true,\"~channel\":\"ads\",\"~campaign\":\"summer\"}"),
                new BranchManager.BranchDelegate() {
                    @Override public void onDefault() { }
                    @Override public void onLoginFailed() { }
                    @Override public void onWebRental() { }
                    @Override public void onRegister() { }
                });
        post(client, base + "/api/rentals", "{}");
        assertEquals("ads", sent.get(2).queryParameter("source"));
        assertEquals("summer", sent.get(2).queryParameter("campaign"));
    }

    /**
     * The response is closed unread and failures are swallowed: only the recorded URL matters to
     * the tests.
     */
    private static void post(OkHttpClient client, String url, String json) {
        try {
            client.newCall(new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().close();
        } catch (Exception expected) {
            // error answers come back as the domain exceptions of ApiErrorInterceptor
        }
    }
}
