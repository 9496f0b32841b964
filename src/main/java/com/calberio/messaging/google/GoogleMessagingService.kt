/*
 * Handles Firebase's two callbacks. onNewToken hands the token to UpdatePushTokenUseCase on a
 * background coroutine. onMessageReceived sends each message through a fixed order of checks, and
 * the first match wins. The companion's showFallbackNotification creates the fallback channel when
 * needed and posts the notification; it can also be called from outside through the companion.
 */
package com.calberio.messaging.google

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calberio.feature.interop.maas.BookingNotification
import com.calberio.log.Timber
import com.`2`.UpdatePushTokenUseCase
import com.`is`.android.fcm.FcmMessageType
import com.`is`.android.infrastructure.fcm.FcmMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Receives the Firebase push messages: a new token is sent through UpdatePushTokenUseCase; a
 * ride-sharing message (its "type" is a FcmMessageType) becomes a FcmMessage notification and a local
 * broadcast of its intent; a booking message goes to the BookingNotification handler; any other
 * message with a notification part is shown on the fallback channel.
 */
class GoogleMessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, and Dispatchers.IO
     * keeps the token update off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNewToken(token: String) {
        scope.launch {
            try {
                // The use case is resolved from Koin at call time. If it is not declared, the
                // exception that follows is caught and logged like any other failure of the
                // update.
                get<UpdatePushTokenUseCase>().invoke(applicationContext, token)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val type = FcmMessageType.fromEnum(data["type"])
        // The ride-sharing check comes first, so a message with a known type and a bookingId is
        // treated as ride-sharing. A type that fromEnum maps to UNKNOWN falls through to the
        // checks below.
        if (type != FcmMessageType.UNKNOWN) {
            val fcmMessage = FcmMessage(type, data)
            fcmMessage.showNotification(this)
            // The running screens' DynamicRideShareReceiver shows it over them.
            fcmMessage.intent?.let { LocalBroadcastManager.getInstance(this).sendBroadcast(it) }
            return
        }
        // Booking messages (their "bookingId") go to the booking handler of the build, when it has one.
        val bookings = getKoin().getOrNull<BookingNotification>()
        // Without a BookingNotification in Koin, booking messages fall through to the fallback
        // below.
        if (bookings != null && data.containsKey(BOOKING_ID_KEY)) {
            bookings.processMessage(this, data)
            return
        }
        // A data-only message that matched nothing is dropped here.
        val notification = message.notification ?: return
        showFallbackNotification(this, notification.title, notification.body)
    }

    companion object {
        const val FALLBACK_CHANNEL_ID = "messaging_fallback"

        /** The key of the booking id in a booking message's data. */
        private const val BOOKING_ID_KEY = "bookingId"

        fun showFallbackNotification(context: Context, title: String?, body: String?) {
            // Notification channels exist only from Build.VERSION_CODES.O. Creating the channel
            // again on each call keeps the existing channel and only updates its name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(NotificationManager::class.java)
                manager.createNotificationChannel(
                    NotificationChannel(
                        FALLBACK_CHANNEL_ID,
                        context.getString(R.string.messaging_fallback_notification_channel_label),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
            // The small icon is the app icon unless applicationInfo.icon is 0, in which case the
            // system chat icon is used. Auto-cancel removes the notification when it is tapped.
            val notification = NotificationCompat.Builder(context, FALLBACK_CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .build()
            try {
                // The id comes from title plus body, so notifications with identical texts replace
                // each other. For example, title "A" and body "B" give "AB".hashCode() = 65 × 31 +
                // 66 = 2081. A null part is concatenated as "null".
                NotificationManagerCompat.from(context).notify((title + body).hashCode(), notification)
            } catch (e: SecurityException) {
                Timber.w(e)
            }
        }
    }
}
