/*
 * Handles the step-ending alarm. It first checks whether guidance is still running and stops if
 * not. Otherwise it builds a GuidingNotifHelper from the manager's current deep link and the main
 * activity class, then sends the step-ending alert.
 */
package com.`is`.android.views.guiding.geofencing

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calberio.features.Widget
import com.`is`.android.helper.TTSHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fired by the alarm set for the passage time at the step's last stops (see GuidingNotifHelper):
 * alerts the user that the step is about to end, unless the guidance has stopped meanwhile.
 */
class GuidingNotificationBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val guidingManager: GuidingManager by inject()
    private val ttsHelper: TTSHelper by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // A null value counts as not running, so an alarm that fires before any state is
        // published, or after guidance ends, shows nothing.
        if (guidingManager.isGuidingRunning.value != true) return
        @Suppress("UNCHECKED_CAST")
        val mainActivityClass = Class.forName(Widget.MAIN_INSTANT_SYSTEM_CLASS_NAME) as Class<out Activity>
        // The helper is built on each broadcast from the manager's current deep link, so the alert
        // leads back to the journey being guided when the alarm fires.
        GuidingNotifHelper(context, guidingManager.getDeepLink(), mainActivityClass, ttsHelper)
            .sendStepEndingAlertNotification()
    }
}
