/*
 * Builds the alert shown when a guided step is ending and posts it under
 * GuidingNotifHelper.ENDING_STEP_NOTIF, so that a tap opens the given intent;
 * GuidingNotifHelper.sendStepEndingAlertNotification calls it and then reads the same text aloud,
 * and removeEndingStepNotif cancels it by that id.
 */
package com.`is`.android.views.guiding.geofencing

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calberio.core.R
import com.`is`.android.sharedextensions.getCompatColor

const val GUIDANCE_MAXIMUM_POINTS_IN_SHAPE = 200

/** [notificationIntent]: what a tap opens, the main activity with the guidance deep link. */
internal fun internalSendStepEndingAlertNotification(context: Context, notificationIntent: Intent){
    // Request code 0 is shared with the foreground notification's pending activity intent, which
    // opens the same screen.
    val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    // Uses channel "4", the same one as the foreground notification; auto-cancel removes the alert
    // once it is tapped, and high priority lets it show more prominently than the permanent
    // notification.
    val pedometerNotif : Notification = NotificationCompat.Builder(context, "4")
        .setSmallIcon(com.calberio.design.R.drawable.notification_icon)
        .setLargeIcon(BitmapFactory.decodeResource(context.resources, com.`is`.android.R.mipmap.ic_launcher))
        .setColor(context.getCompatColor(com.calberio.design.R.color.networkPrimaryColor))
        .setContentTitle(context.getString(R.string.guiding_ending_step_notif_title))
        .setContentText(context.getString(R.string.guiding_ending_step_notif_text))
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .build()

    // Id 56 differs from FOREGROUND_NOTIF_ID (55), so the alert never replaces the foreground
    // notification; posting it again replaces the previous alert rather than stacking a second
    // one.
    NotificationManagerCompat.from(context).notify(
        GuidingNotifHelper.ENDING_STEP_NOTIF,
        pedometerNotif)
}
