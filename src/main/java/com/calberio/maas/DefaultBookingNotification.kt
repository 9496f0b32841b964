/*
 * Turns a push message's key/value data into a system notification about a booking. processMessage
 * reads a status name from the "status" key, or from "code" when that is missing or unrecognised,
 * and needs both a booking id and an operator name before going further. The private enum's
 * getTitleAndText then builds a localized title and text, and sendNotification posts them. Each
 * post takes its id from a counter held by this instance, so notifications from one instance stack
 * rather than replace each other. A message with an unknown status or a missing field is dropped
 * without any log or error.
 */
package com.calberio.maas

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.calberio.feature.interop.maas.BookingNotification

class DefaultBookingNotification : BookingNotification {

    /**
     * Starts at 1000 and is incremented after every post. A new instance starts again at 1000, so
     * its first post replaces any notification still shown under id 1000.
     */
    private var notificationCounter = 1000

    override fun processMessage(context: Context, messageData: Map<String, String>) {
        // runCatching turns an unknown or wrongly cased name into null instead of letting valueOf
        // throw IllegalArgumentException. For example, "DRIVER_COMING" matches, but
        // "driver_coming" gives null and falls through to the "code" key.
        val status = messageData[BOOKING_STATUS_KEY]?.runCatching {
            BookingNotificationStatus.valueOf(
                this
            )
        }?.getOrNull()
            ?: messageData[BOOKING_INFO_STATUS_KEY]?.runCatching {
                BookingNotificationStatus.valueOf(
                    this
                )
            }?.getOrNull()

        // When neither key yields a known status, nothing is posted.
        if (status != null) {
            val bookingId = messageData[BOOKING_ID_KEY]
            val operatorName = messageData[OPERATOR_KEY]

            // Both values are required because every text template formats operatorName and
            // bookingId, in that order.
            if (bookingId != null && operatorName != null) {
                // with(BookingNotificationStatus) puts the companion's extension function in
                // scope; without it, getTitleAndText cannot be called on status.
                val (title, contentText) = with(BookingNotificationStatus) {
                    status.getTitleAndText(
                        context,
                        bookingId,
                        operatorName
                    )
                }


                sendNotification(context, title, contentText)
            }
        }
    }

    private fun sendNotification(context: Context, title: String, contentText: String) {
        // The intent has no explicit component, so the system resolves it by the action
        // "<packageName>.MAIN".
        val intent = Intent(context.packageName + ".MAIN")
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 combined with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, which is rewritten on each post. FLAG_IMMUTABLE is mandatory for apps
        // targeting Android 12 or later.
        val notifyIntent = PendingIntent.getActivity(
            context, 0,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // On Android 8 and later the notification is shown only if a channel with this id has been
        // registered.
        val notification = NotificationCompat.Builder(context, "MAAS_BOOKING_CHANNEL")
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(contentText)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            .setSmallIcon(R.drawable.notification_icon)
            .setColor(context.getColor(com.calberio.design.R.color.networkPrimaryColor))
            .setContentIntent(notifyIntent)
            .build()

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The post-increment uses the current value as the id and then advances the counter, so
        // the ids run 1000, 1001, and so on.
        notificationManager.notify(notificationCounter++, notification)
    }

    /**
     * Constant names must match the incoming status strings exactly, because they are looked up
     * with valueOf.
     */
    private enum class BookingNotificationStatus {
        CANCELED,
        DRIVER_COMING,
        DRIVER_AT_PICK_UP,
        PICKUP_DELAY,
        LATE_VEHICLE_COMING,
        PICKUP_SOON,
        CANCELLATION_CONFIRMATION,
        BOOKING_ACCEPTED,
        BOOKING_REMINDER;

        companion object {
            /**
             * The function is declared inside the companion as an extension, so callers need the
             * companion in scope, as processMessage arranges with with().
             */
            fun BookingNotificationStatus.getTitleAndText(
                context: Context,
                bookingId: String,
                operatorName: String
            ) = when (this) {
                // CANCELED and CANCELLATION_CONFIRMATION produce identical title and text.
                CANCELED -> context.getString(R.string.maas_booking_info_cancelled_title) to
                        context.getString(
                            R.string.maas_booking_info_cancelled_description,
                            operatorName,
                            bookingId
                        )
                // DRIVER_COMING uses the "accepted" strings, which are different from the
                // "booking_accepted" strings used for BOOKING_ACCEPTED.
                DRIVER_COMING -> context.getString(R.string.maas_booking_info_accepted_title) to
                        context.getString(
                            R.string.maas_booking_info_accepted_description,
                            operatorName,
                            bookingId
                        )
                // The title comes from the trip-status label used elsewhere, while the description
                // uses the notification string.
                DRIVER_AT_PICK_UP -> context.getString(R.string.maas_booking_trip_status_driver_at_pick_up) to
                        context.getString(
                            R.string.maas_booking_info_taxi_arrived_description,
                            operatorName,
                            bookingId
                        )
                PICKUP_DELAY -> context.getString(R.string.maas_booking_info_pickup_delay_title) to
                        context.getString(
                            R.string.maas_booking_info_pickup_delay_description,
                            operatorName,
                            bookingId
                        )
                // Both statuses map to the same "pickup soon" wording.
                LATE_VEHICLE_COMING, PICKUP_SOON ->
                    context.getString(R.string.maas_booking_info_pickup_soon_title) to
                            context.getString(
                                R.string.maas_booking_info_pickup_soon_description,
                                operatorName,
                                bookingId
                            )
                CANCELLATION_CONFIRMATION ->
                    context.getString(R.string.maas_booking_info_cancelled_title) to
                            context.getString(
                                R.string.maas_booking_info_cancelled_description,
                                operatorName,
                                bookingId
                            )
                BOOKING_ACCEPTED ->
                    context.getString(R.string.maas_booking_info_booking_accepted_title) to
                            context.getString(
                                R.string.maas_booking_info_booking_accepted_description,
                                operatorName,
                                bookingId
                            )
                BOOKING_REMINDER ->
                    context.getString(R.string.maas_booking_info_reminder_title) to
                            context.getString(
                                R.string.maas_booking_info_reminder_description,
                                operatorName,
                                bookingId
                            )
            }
        }
    }

    companion object {
        const val BOOKING_ID_KEY = "bookingId"
        const val BOOKING_STATUS_KEY = "status"
        const val OPERATOR_KEY = "operatorName"
        /**
         * This key is the fallback source for the status, read only when the "status" key yields
         * nothing valid.
         */
        const val BOOKING_INFO_STATUS_KEY = "code"
    }
}
