/*
 * Defines the notification channel for booking alerts: createChannel builds a high-importance
 * channel whose title and description come from the context's string resources, under a fixed id.
 */
package com.calberio.maas.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.calberio.core.data.notification.NotificationChannelBuilderInterface
import com.calberio.maas.R

class BookingNotificationChannelBuilder(private val context: Context) :
    NotificationChannelBuilderInterface {
    override fun createChannel(): NotificationChannel =
        NotificationChannel(
            MAAS_BOOKING_CHANNEL_ID,
            context.getString(R.string.maas_booking_notification_channel_title),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.maas_booking_notification_channel_description)
        }

    companion object {
        /**
         * Booking notifications must be posted with this id to appear on this channel.
         */
        const val MAAS_BOOKING_CHANNEL_ID = "MAAS_BOOKING_CHANNEL"
    }
}
