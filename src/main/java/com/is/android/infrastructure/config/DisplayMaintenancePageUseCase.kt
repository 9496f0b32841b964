/*
 * Checks the remote maintenance switch and, when it is on, opens the maintenance page with the
 * remote URL and closes the main activity; errors are logged and returned as an error result.
 */
package com.`is`.android.infrastructure.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.base.activities.GenericAppUpdateActivity

/**
 * Replaces the app by the maintenance page (IS_MAINTENANCE_PAGE_URL) while remote config says
 * that maintenance is on (IS_MAINTENANCE_PAGE_ENABLED).
 */
class DisplayMaintenancePageUseCase {

    operator fun invoke(firebaseRemoteConfig: FirebaseRemoteConfig, mainCalbeRio: MainCalbeRio): Result<Unit> {
        return try {
            // Remote Config gives false for a key with no value, so an unset switch leaves the app
            // running.
            val enabled = firebaseRemoteConfig.getBoolean(FCMConfig.IS_MAINTENANCE_PAGE_ENABLED)
            Timber.d("IS_MAINTENANCE_PAGE_ENABLED : $enabled")
            if (enabled) {
                val url = firebaseRemoteConfig.getString(FCMConfig.IS_MAINTENANCE_PAGE_URL)
                mainCalbeRio.startActivity(GenericAppUpdateActivity.maintenanceIntent(mainCalbeRio, url))
                // Finishing after starting the page removes the main activity, so going back does
                // not return to it.
                mainCalbeRio.finish()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.w(e)
            Result.error(e)
        }
    }
}
