/*
 * startServiceInForeground starts the service in foreground mode. Each onStartCommand then builds
 * the ongoing notification from the manager's current deep link and promotes the service with it.
 * START_STICKY lets the system recreate the service after killing it. stopService, or any other
 * stop, ends in onDestroy, which clears the GuidingManager, so the service's lifetime bounds the
 * guidance.
 */
package com.`is`.android.views.guiding.geofencing

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.calberio.features.Widget
import com.calberio.log.Timber
import com.`is`.android.helper.TTSHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Foreground service that keeps the app alive while a journey is guided, so that geofence
 * transitions and step-ending alarms are still handled with the screen off. Its notification
 * opens the guidance again.
 */
class GuidingService : Service(), KoinComponent {

    private val guidingManager: GuidingManager by inject()
    private val ttsHelper: TTSHelper by inject()

    /**
     * The service cannot be bound; it is only started and stopped through the companion functions.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Every start command rebuilds the notification, so starting the service again while it runs
     * refreshes where the notification leads. The intent is not read, so the null intent of a
     * sticky restart works the same way.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("UNCHECKED_CAST")
        val mainActivityClass = Class.forName(Widget.MAIN_INSTANT_SYSTEM_CLASS_NAME) as Class<out Activity>
        val notification = GuidingNotifHelper(this, guidingManager.getDeepLink(), mainActivityClass, ttsHelper)
            .getForegroundNotification()
        // A service started with startForegroundService must call startForeground soon after, or
        // the system stops the app. The fixed id means repeated starts update one notification
        // instead of stacking new ones.
        startForeground(GuidingNotifHelper.FOREGROUND_NOTIF_ID, notification)
        // START_STICKY: if the system kills the process, it recreates the service and calls
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    /** Stopping the service ends the guidance: geofences and alerts are removed. */
    override fun onDestroy() {
        Timber.d("Guiding service stopped")
        // The manager is cleared before the base class runs, so stopping the service from anywhere
        // also ends the guidance.
        guidingManager.clear()
        super.onDestroy()
    }

    companion object {
        fun startServiceInForeground(context: Context) {
            // On newer Android versions this requires the startForeground call that onStartCommand
            // makes.
            ContextCompat.startForegroundService(context, Intent(context, GuidingService::class.java))
        }

        fun stopService(context: Context) {
            // Stopping a running service leads to onDestroy and so to clearing the guidance; if
            // the service is not running, nothing happens.
            context.stopService(Intent(context, GuidingService::class.java))
        }
    }
}
