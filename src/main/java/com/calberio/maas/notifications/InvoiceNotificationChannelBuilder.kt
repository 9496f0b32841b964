/*
 * Describes the channel for invoice download notifications: createChannel returns a low-importance
 * channel, named and described from the context's string resources and keyed by a public constant
 * id.
 */
package com.calberio.maas.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.calberio.core.data.notification.NotificationChannelBuilderInterface
import com.calberio.maas.R

class InvoiceNotificationChannelBuilder(private val context: Context) :
    NotificationChannelBuilderInterface {

    override fun createChannel(): NotificationChannel =
        NotificationChannel(
            INVOICE_DOWNLOAD_CHANNEL_ID,
            context.getString(R.string.invoice_download_channel_name),
            INVOICE_DOWNLOAD_CHANNEL_IMPORTANCE,
        ).apply {
            description = context.getString(R.string.invoice_download_channel_description)
        }

    companion object {
        const val INVOICE_DOWNLOAD_CHANNEL_ID = "INVOICE_DOWNLOAD_CHANNEL"
        /**
         * Low importance shows these notifications without sound.
         */
        private const val INVOICE_DOWNLOAD_CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_LOW
    }
}
