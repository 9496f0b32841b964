package com.`is`.android.views.guiding.geofencing

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calberio.core.R
import com.`is`.android.helper.TTSHelper
import com.`is`.android.sharedextensions.getCompatColor

class GuidingNotifHelper(val context: Context, private val deepLink: NavigationDeepLink, private val mainActivityClass: Class<out Activity>, private val ttsHelper: TTSHelper) {

    fun getForegroundNotification() : Notification {
        var launchIntent: Intent? =
            context.packageManager.getLaunchIntentForPackage(
                context.packageName.toString()
            )
        if (launchIntent == null) launchIntent = Intent(context, mainActivityClass)
        // The deep link uri is set on both the package launch intent and the fallback to
        // mainActivityClass.
        launchIntent.data = deepLink.uri
        // Request code 0 with FLAG_UPDATE_CURRENT means each call replaces the extras of any
        // earlier pending activity intent with the same code.
        val startApp = PendingIntent.getActivity(context,0,launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Channel "4" is also used by the ending step alert, so both share its settings.
        val pedometerNotif : Notification = NotificationCompat.Builder(context, "4")
            .setSmallIcon(com.calberio.design.R.drawable.notification_icon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, com.`is`.android.R.mipmap.ic_launcher))
            .setColor(context.getCompatColor(com.calberio.design.R.color.networkPrimaryColor))
            .setContentTitle(context.getString(R.string.guiding_permanent_notif_title))
            .setContentText(context.getString(R.string.guiding_permanent_notif_text))
            .setContentIntent(startApp)
            .build()
        return pedometerNotif
    }

    /**
     * The alert is both shown and spoken, so the user gets it without looking at the screen.
     */
    fun sendStepEndingAlertNotification(){
        internalSendStepEndingAlertNotification(context, Intent(context, mainActivityClass).setData(deepLink.uri))
        ttsHelper.readString(context.getString(R.string.guiding_ending_step_notif_text))
    }

    fun removeEndingStepNotif(){
        NotificationManagerCompat.from(context).cancel(
            ENDING_STEP_NOTIF)
    }

    /**
     * Alarm mechanism used to trigger the ending step notification, even while the device is idle,
     * through a BroadcastReceiver registered for the passage time.
     * @see GuidingNotificationBroadcastReceiver
     * @see getPendingIntentForStepEndingNotifAlarm
     * @see setAlarmForStepEndingNotification
     * @see cancelAnyAlarmForStepEndingNotification
     */

    /**
     * Helper to prevent any future trigger for alarm taken here when the next step passage is canceled
     */
    fun cancelAnyAlarmForStepEndingNotification(){
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(getPendingIntentForStepEndingNotifAlarm())
    }

    /**
     * Helper to get usable pending intent from Manifest registered receiver
     */
    private fun getPendingIntentForStepEndingNotifAlarm(): PendingIntent {
        // The alarm PendingIntent is rebuilt on each call with the same component and request
        // code, so cancel matches the one set by setAlarmForStepEndingNotification.
        val alarmIntent = Intent(context, GuidingNotificationBroadcastReceiver::class.java)
        return PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    /**
     * Set the time for the triggerAt time for the ending step passage notification
     * @param triggerAt the wall clock time in ms when the alarm should trigger
     */
    fun setAlarmForStepEndingNotification(triggerAt : Long){
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, getPendingIntentForStepEndingNotifAlarm())
    }

    /**
     * The ids differ so the foreground notification and the ending step alert do not replace each
     * other.
     */
    companion object{
        const val FOREGROUND_NOTIF_ID = 55
        const val ENDING_STEP_NOTIF = 56
    }
}
