/*
 * Blocks ticketing on outdated installs. When a remote-config flag is on, it reads a minimum
 * version code from remote config and compares it with the installed app's version code. If the
 * installed code is lower, it shows a one-button dialog whose button pops the hosting navigation
 * stack back. The dialog is added to the child fragment manager under a fixed tag, so repeated
 * calls while it is open do not stack dialogs. The call returns success whether or not a dialog
 * appeared. Exceptions, such as a non-numeric version string, are logged and returned as
 * Result.error.
 */
package com.`is`.android.infrastructure.config

import android.os.Build
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.`is`.android.R
import com.`is`.android.views.base.fragments.GenericDialogFragment
import com.ncapdevi.fragnav.NavigationFragment

class DisplayTicketingForceUpdatePageUseCase {

    /**
     * Shows an update dialog if the installed app version is below the ticketing minimum version
     * @param firebaseRemoteConfig Firebase remote config with app version info
     * @param navigationFragment Fragment hosting the dialog
     * @return Result of the check
     */
    operator fun invoke(
        firebaseRemoteConfig: FirebaseRemoteConfig,
        navigationFragment: NavigationFragment
    ): Result<Unit> {
        return try {
            val enabled = firebaseRemoteConfig.getBoolean(TICKETING_MIN_ANDROID_APP_VERSION_ENABLED)
            Timber.d("TICKETING_MIN_ANDROID_APP_VERSION_ENABLED : $enabled")
            if (enabled) {
                val firebaseVersionCode = firebaseRemoteConfig.getString(TICKETING_MIN_ANDROID_APP_VERSION)
                Timber.d("TICKETING_MIN_ANDROID_APP_VERSION : $firebaseVersionCode")
                val ctx = navigationFragment.requireContext()
                // Flags of 0 ask for the basic package info only, which is enough to read the
                // version code.
                val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                // longVersionCode exists from API 28 (P) on, and older devices fall back to the
                // deprecated int versionCode widened to Long.
                @Suppress("DEPRECATION")
                val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()

                // toInt throws NumberFormatException on an empty or non-numeric string, which the
                // catch below turns into Result.error. Example: remote "120" with installed 118
                // shows the dialog, while installed 120 does not.
                if (firebaseVersionCode.toInt() > version) {
                    // Show Ticketing specific Dialog
                    if (navigationFragment.childFragmentManager
                            .findFragmentByTag(TICKETING_DIALOG_TAG) == null) {
                            // Only a positive button is configured, so the dialog offers just the
                            // update action.
                            val dialog = GenericDialogFragment.newInstance(
                                    GenericDialogFragment.Builder()
                                            .layoutId(R.layout.fragment_generic_dialog)
                                            .title(navigationFragment.getString(com.calberio.core.R.string.min_app_update_title))
                                            .message(navigationFragment.getString(com.calberio.core.R.string.min_ticketing_app_update_description))
                                            .positiveButton(R.id.rightButton, com.calberio.core.R.string.min_app_update_button)
                            )
                            // Pressing the button leaves the current ticketing screen by popping
                            // the hosting navigation stack.
                            dialog.setListener {
                                navigationFragment.findNavController().popBack()
                            }
                            dialog.show(navigationFragment.childFragmentManager, TICKETING_DIALOG_TAG)
                    }
                }
            }

            // Success is also returned when the flag is off or the installed version is high
            // enough.
            Result.success(Unit)
        } catch (e: Exception) {
            // Only Exception is caught here, so Error subclasses propagate to the caller.
            Timber.w(e)
            Result.error(e)
        }
    }

    /**
     * Keys for the remote config values and the tag used to find an already-shown dialog.
     */
    companion object {
        private const val TICKETING_MIN_ANDROID_APP_VERSION = "TICKETING_MIN_ANDROID_APP_VERSION"
        private const val TICKETING_MIN_ANDROID_APP_VERSION_ENABLED  = "TICKETING_MIN_ANDROID_APP_VERSION_ENABLED"
        private const val TICKETING_DIALOG_TAG = "TICKETING_DIALOG_TAG"
    }
}
