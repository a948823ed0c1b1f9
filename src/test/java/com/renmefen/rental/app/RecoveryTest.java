/*
 * Exercises two paths that restart the app. The first is an uncaught exception, which should open
 * the error screen and end the process. The second is the debug drawer's endpoint switch, which
 * stores a new endpoint, logs out and schedules a restart. Started activities are read with
 * StartRoutesTest.nextIntent, and process kills are read from ShadowProcess. The endpoint test
 * runs a second backend stub and shuts it down in finally.
 */
package com.renmefen.rental.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.presentation.ui.ErrorActivity;
import com.renmefen.rental.presentation.ui.debugdrawer.SwitchEndpointModule;
import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.presentation.util.AppUtils;
import com.renmefen.rental.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendServer;

import static com.renmefen.rental.app.StartRoutesTest.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crash screen and the debug drawer's endpoint switch: both start the app afresh. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {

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
    public void crashShowsErrorScreenThatRestartsFromSplash() {
        // Calls the installed default handler directly, as the runtime would for a crash on this
        // thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent error = nextIntent(run);
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(error.getStringExtra(AppUtils.EXTRA_STACK_TRACE).contains("IllegalStateException: boom"));
        // The handler kills the process; the record is cleared so that the dialog button's own
        // kill can be checked below.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();

        // The error screen is launched with the intent the crash produced, so it receives the
        // stack trace extra.
        ErrorActivity screen = run.launch(ErrorActivity.class, error);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's button starts the splash, finishes the error screen and kills the process
        // again.
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertEquals(SplashActivity.class.getName(), nextIntent(run).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void endpointSwitchLogsOutAndNextClientUsesIt() {
        run.signIn();
        WelcomeActivity screen = run.launch(WelcomeActivity.class, WelcomeActivity.launcher.createIntent(run.app));
        // Builds the drawer module's view against the welcome screen; its EditText starts out
        // holding the current endpoint.
        EditText input = (EditText) new SwitchEndpointModule(screen)
                .onCreateView(LayoutInflater.from(screen), new FrameLayout(screen));
        assertEquals(run.backend.url(), input.getText().toString());

        // A second backend stub to switch to; the finally block shuts it down whatever the
        // assertions do.
        BackendServer other = BackendServer.start();
        try {
            input.setText(other.url());
            // The done action applies the switch: the new URL is saved under endpoint_key and the
            // session token is dropped.
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(other.url(), PreferenceManager.getDefaultSharedPreferences(run.app).getString("endpoint_key", null));
            assertFalse(run.session().hasToken());
            // The app restarts in half a second; the restart ends the process, so it is not run here.
            long restartAt = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis();
            // The last scheduled main-looper task is the restart, due 500 ms after the current
            // uptime.
            assertEquals(500, restartAt - SystemClock.uptimeMillis());
            // Walks the main queue's private linked list of messages to the one due at the restart
            // time, then removes everything on its handler so the restart never runs in the test.
            Message queued = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
            while (queued.getWhen() != restartAt) {
                queued = ReflectionHelpers.getField(queued, "next");
            }
            queued.getTarget().removeCallbacksAndMessages(null);

            // The next sign-in must go to the new endpoint: the second stub receives the push
            // token.
            run.signIn();
            run.waitFor(() -> other.state().user("ana@example.com").get("pushToken") != null);
            assertNotNull(run.session().getUser());
        } finally {
            other.shutdown();
        }
    }
}
