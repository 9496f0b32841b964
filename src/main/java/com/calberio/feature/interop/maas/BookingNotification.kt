/*
 * Takes the raw string map of the push data and a Context to post with.
 */
package com.calberio.feature.interop.maas

import android.content.Context

/**
 * Shows the notification of a booking push message (its data payload).
 */
interface BookingNotification {
    fun processMessage(context: Context, messageData: Map<String, String>)
}
