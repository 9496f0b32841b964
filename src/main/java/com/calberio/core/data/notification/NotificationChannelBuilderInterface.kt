/*
 * NotificationChannel exists only from Android 8 (API 26), so implementations can run only there.
 */
package com.calberio.core.data.notification

import android.app.NotificationChannel

/** A notification channel that a module needs; the Application creates every one bound in Koin. */
interface NotificationChannelBuilderInterface {
    fun createChannel(): NotificationChannel
}
