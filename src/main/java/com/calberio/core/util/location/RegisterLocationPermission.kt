/*
 * Drives a location flow shared by the screens that implement it. A permission launcher's result
 * calls locateUser. That either reports true on locateUser or asks the location client to check
 * settings, handing any resolvable request to the settings-location launcher. Outcomes are
 * published as Event values on the two state flows. Refusals and settings results go to
 * locationUsability. Each register function has a fragment variant and an activity variant.
 */
package com.calberio.core.util.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.hasPermission
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.MutableStateFlow

interface RegisterLocationPermission {
    val locationClient: FusedLocationClient

    val locateUser: MutableStateFlow<Event<Boolean>>
    val locationUsability: MutableStateFlow<Event<Boolean>>

    fun locateUser(fragment: NavigationFragment) {
        locateUser(fragment.activity)
    }

    /**
     * First we check if the locations is active and usable. If not we open the native android location settings
     * Else explicitely inform the corresponding state
     * We can start fetching location now that we are sure we have this permission.
     */
    fun locateUser(activity: FragmentActivity?) {
        // A fragment that isn't attached to an activity stops here, and nothing is emitted.
        activity ?: return
        // The client's isOk path gives the same result as the enabled branch. Its onResolvable
        // path launches the intent sender request it receives.
        if (!FusedLocationClient.checkLocationEnabled(activity)) {
            locationClient.checkLocationSettings(
                activity,
                isOk = { locateUser.value = Event(true) },
                onResolvable = { settingsLocationResultLauncher.launch(it) }
            )
        } else {
            locateUser.value = Event(true)
        }
    }


    fun registerLocationPermission(
        fragment: NavigationFragment,
        onUserRefused: (() -> Unit)? = null
    ): ActivityResultLauncher<Array<String>> {
        // AndroidX only accepts registration before the fragment or activity is started, so call
        // this during setup and keep the launcher.
        return fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The all call is true on an empty result map, so a request that returns no entries
            // also goes on to locateUser.
            it.values.all { ok -> ok }.let { allOk ->
                if (allOk) {
                    locateUser(fragment)
                } else {
                    // The caller's callback runs before locationUsability is set to false.
                    onUserRefused?.invoke()
                    locationUsability.value = Event(false)
                }
            }
        }
    }

    fun registerLocationPermission(
        activity: FragmentActivity,
        onUserRefused: (() -> Unit)? = null
    ): ActivityResultLauncher<Array<String>> {
        return activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            it.values.all { ok -> ok }.let { allOk ->
                if (allOk) {
                    locateUser(activity)
                } else {
                    onUserRefused?.invoke()
                    locationUsability.value = Event(false)
                }
            }
        }
    }

    fun registerSettingsPermission(fragment: NavigationFragment): ActivityResultLauncher<Intent> {
        return fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code is ignored, and fine-location permission is checked directly. A null
            // context counts as not granted.
            if (fragment.context?.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) == true) {
                locateUser(fragment)
            } else {
                locationUsability.value = Event(false)
            }
        }
    }

    fun registerSettingsPermission(activity: FragmentActivity): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locateUser(activity)
            } else {
                locationUsability.value = Event(false)
            }
        }
    }

    /**
     * This emits true only when the resolution returns RESULT_OK. Cancelling or any other code
     * emits false.
     */
    fun registerSettingsLocation(activity: FragmentActivity): ActivityResultLauncher<IntentSenderRequest> {
        return activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { locationUsability.value = Event(it.resultCode == Activity.RESULT_OK) }
    }

    fun registerSettingsLocation(fragment: NavigationFragment): ActivityResultLauncher<IntentSenderRequest> {
        return fragment.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { locationUsability.value = Event(it.resultCode == Activity.RESULT_OK) }
    }

    /**
     * Each launcher should be assigned from its matching register function before a flow starts,
     * since locateUser launches settingsLocationResultLauncher directly.
     */
    var locationPermissionResultLauncher: ActivityResultLauncher<Array<String>>

    var settingsPermissionResultLauncher: ActivityResultLauncher<Intent>

    var settingsLocationResultLauncher: ActivityResultLauncher<IntentSenderRequest>

}
