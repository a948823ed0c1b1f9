/*
 * Feeds push messages to the app's Firebase messaging service as intents, then checks the system
 * notification, what tapping it opens and the in-app broadcast. It also checks that the push token
 * reaches the backend stub on every sign-in. The push helpers build the service, start it with the
 * message and settle the run, so assertions made after a push see its effects. Rental
 * notifications share one id, so a later state push replaces the earlier notification instead of
 * adding one.
 */
package com.renmefen.rental.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.MyFirebaseMessagingService;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.ui.module.status.StatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages about a rental's state, and the push token that the backend keeps for the user. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** Delivers a message as Firebase does: the app's service started with the message data. */
    private void push(String key, String state) {
        // Defaults the rental id, so most pushes need only the key and the state.
        push(key, state, "rent-7");
    }

    private void push(String key, String state, String rentalId) {
        // The message fields travel as intent extras under ACTION_MESSAGING_EVENT, the action the
        // Firebase service handles; the order extra is fixed.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("key", key).putExtra("state", state).putExtra("order", "R-7").putExtra("rentalId", rentalId);
        // Creates the service and delivers one start command with start id 1; settle then lets the
        // work it posted finish.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        run.settle();
    }

    @Test
    public void stateChangeNotifiesAndOpensStatus() {
        List<String> heard = new ArrayList<>();
        // Receiver that records the status extra of each in-app notification broadcast. It is
        // registered before the pushes and unregistered at the end of the test.
        NotificationBroadcaster<NotificationBroadcaster.NotificationCallback> inApp = new NotificationBroadcaster<NotificationBroadcaster.NotificationCallback>(run.app) {
            @Override
            public void onNotification(Intent notificationIntent) {
                heard.add(notificationIntent.getStringExtra("status_extra"));
            }
        };
        inApp.register();
        NotificationManager manager = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);

        push("stateChanged", "CAR_READY");
        // Rental notifications use id 9800, so reading that id returns the latest one.
        Notification shown = shadowOf(manager).getNotification(9800);
        assertEquals("Your rental has changed", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your car is ready.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(StatusActivity.class.getName(), open.getComponent().getClassName());
        // Takes the extra key that StatusActivity uses for the rental id from a throwaway intent's
        // first extra, so the test does not hard-code it.
        String rentalKey = StatusActivity.newIntent(run.app, "x").getExtras().keySet().iterator().next();
        assertEquals("rent-7", open.getStringExtra(rentalKey));
        assertEquals(List.of("CAR_READY"), heard);

        push("stateChanged", "CANCELED");
        shown = shadowOf(manager).getNotification(9800);
        assertEquals("Rental cancelled", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The cancel push replaced the earlier notification rather than adding a second one.
        assertEquals(1, shadowOf(manager).size());

        // A blank state and an unrelated key are both ignored: the broadcast list gains nothing
        // from them.
        push("stateChanged", " ");
        push("somethingElse", "CAR_READY");
        assertEquals(List.of("CAR_READY", "CANCELED"), heard);
        inApp.unregister();
    }

    @Test
    public void eachStatePushOpensItsOwnRental() {
        // Two pushes for different rentals: the second replaces the first under the shared id, and
        // tapping it must open the second rental.
        push("stateChanged", "CAR_READY", "srv-push-1");
        push("stateChanged", "CAR_BEING_PREPARED", "srv-push-2");
        NotificationManager manager = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(9800);
        assertEquals("We are preparing your car.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        String rentalKey = StatusActivity.newIntent(run.app, "x").getExtras().keySet().iterator().next();
        assertEquals("srv-push-2", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra(rentalKey));
    }

    @Test
    public void pushTokenReachesBackendOnEachLogin() {
        run.signIn();
        // The token the app holds after sign-in; the wait ends once the backend stub has stored
        // that same token for the user.
        String first = FirebaseInstanceId.getInstance().getToken();
        run.waitFor(() -> first.equals(run.backend.state().user("ana@example.com").get("pushToken")));

        run.session().logout(); // drops the instance id: a new token is made
        // The token is regenerated asynchronously after logout, so the test waits until it differs
        // from the first one.
        run.waitFor(() -> !first.equals(FirebaseInstanceId.getInstance().getToken()));
        String second = FirebaseInstanceId.getInstance().getToken();
        assertNotEquals(first, second);
        run.signIn();
        // The second sign-in must send the new token, not the old one.
        run.waitFor(() -> second.equals(run.backend.state().user("ana@example.com").get("pushToken")));
        assertTrue(run.session().hasToken());
    }
}
