/*
 * Turns incoming push data messages into a system notification about a rental's state, then passes
 * that state on inside the app. onCreate must run first, because it injects dependencies and
 * creates the local broadcast manager that broadcastStatus uses. onMessageReceived reads the state
 * and key from the message data and maps the state label to a title and a body string resource. It
 * then posts the notification on the stateChanged channel and sends the state locally under the
 * "notification_event" action. Messages with no data, with a blank state, or with a key other than
 * stateChanged are dropped with no effect.
 */
package com.renmefen.rental

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.renmefen.bipi.R
import com.renmefen.rental.domain.entity.ServiceRecord.ServiceState.*
import com.renmefen.rental.presentation.ui.module.status.StatusActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * Keys into the push data map: ORDER_EXTRA fills the title's format argument and
         * RENTAL_EXTRA names the rental that the notification opens.
         */
        private const val ORDER_EXTRA = "order"
        private const val RENTAL_EXTRA = "rentalId"
        private const val STATUS_EXTRA = "state"
        private const val KEY_EXTRA = "key"
        /**
         * Used both as the key value that marks a state-change push and as the notification
         * channel id.
         */
        private const val STATUS_CHANGED_PUSH = "stateChanged"
        /**
         * A fixed notification id, so each new state-change notification replaces the one already
         * shown instead of stacking.
         */
        private val STATUS_CHANGED_PUSH_ID = 9800
    }

    /**
     * Set in onCreate, and broadcastStatus relies on it being initialized by then.
     */
    private lateinit var broadcastManager: LocalBroadcastManager

    override fun onCreate() {
        super.onCreate()
        injectDependencies()
        broadcastManager = LocalBroadcastManager.getInstance(this)
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        val data: Map<String, String>? = message?.data
        // A null message, or one without data, ends handling and nothing is shown.
        if (data == null) return

        val status = data[STATUS_EXTRA]
        // A null, empty or whitespace-only state is ignored.
        if (status.isNullOrBlank()) return

        // Only the stateChanged key is handled; a missing or different key matches no branch and
        // nothing happens.
        when (data[KEY_EXTRA]) {
            STATUS_CHANGED_PUSH -> {
                val title: Int
                val body: Int
                // Matches the raw state string against each ServiceState singleton's label. For
                // example, CarReady's label gives the generic changed title with the car-ready
                // body. Canceled is the only state with a title of its own.
                when (status) {
                    VerifyingInformation.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_VERIFYING_INFORMATION
                    }
                    ReservationConfirmed.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_RESERVATION_CONFIRMED

                    }
                    ReservationRejected.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_RESERVATION_REJECTED
                    }
                    CarBeingPrepared.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_CAR_BEING_PREPARED
                    }
                    CarReady.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_CAR_READY
                    }
                    DeliveryOnTheWay.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_DELIVERY_ON_THE_WAY
                    }
                    DeliveryWaitingForYou.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_DELIVERY_WAITING_FOR_YOU
                    }
                    CarDelivered.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_CAR_DELIVERED
                    }
                    ReadyForReturn.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_READY_FOR_RETURN
                    }
                    ReturnOnTheWay.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_RETURN_ON_THE_WAY
                    }
                    ReturnWaitingForYou.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_BODY_RETURN_WAITING_FOR_YOU
                    }
                    Canceled.INSTANCE.label -> {
                        title = R.string.PUSH_TITLE_CANCELED
                        body = R.string.PUSH_BODY_CANCELED
                    }
                    else -> {
                        title = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                        body = R.string.PUSH_TITLE_YOUR_RENTAL_CHANGED
                    }
                }
                // The channel id matches the channel created below on Android O and later. The
                // title resource is formatted with the order value, which may be null. With no
                // rental id, setContentIntent gets null and tapping opens nothing. Priority 1 is
                // PRIORITY_HIGH and defaults -1 is DEFAULT_ALL; both apply on devices without
                // channels.
                val notificationBuilder = NotificationCompat.Builder(this, STATUS_CHANGED_PUSH)
                        .setContentTitle(getString(title, data[ORDER_EXTRA]))
                        .setContentText(getString(body))
                        .setAutoCancel(true)
                        .setShowWhen(true)
                        .setPriority(1)
                        .setDefaults(-1)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setColor(ContextCompat.getColor(this, R.color.bipi_red))
                        .setContentIntent(data[RENTAL_EXTRA]?.let { rentalId -> createStatusPendingIntent(rentalId) })

                val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from Android O onward. Creating one whose id already exists
                // does not add a second channel; it only refreshes its name and description.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelName = getString(R.string.notification_channel_name)
                    val description = getString(R.string.notification_channel_description)
                    val mChannel = NotificationChannel(STATUS_CHANGED_PUSH, channelName,
                            NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.description = description
                    notificationManager.createNotificationChannel(mChannel)
                }
                notificationManager.notify(STATUS_CHANGED_PUSH_ID, notificationBuilder.build())

                // Receivers registered for "notification_event" on the local broadcast manager get
                // the raw state string under "status_extra", after the notification has been
                // posted.
                broadcastStatus(status)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    private fun broadcastStatus(status: String) {
        val statusIntent = Intent("notification_event")
        statusIntent.putExtra("status_extra", status)
        broadcastManager.sendBroadcast(statusIntent)
    }

    private fun createStatusPendingIntent(rentalId: String): PendingIntent {
        val statusIntent = StatusActivity.newIntent(application, rentalId)
        // One request code for all: FLAG_UPDATE_CURRENT puts this rental's extras into it, as the
        // notification it belongs to replaces the one shown.
        return PendingIntent.getActivity(application, 0, statusIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Reads the application's component, so RenmefenApplication.onCreate must have built
     * appComponent before this service is created.
     */
    private fun injectDependencies() {
        RenmefenApplication[this].appComponent.inject(this)
    }
}
