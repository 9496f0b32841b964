/*
 * Decides whether to reopen the privacy policy screen by comparing when it was last shown with a
 * cutoff date from remote config. The last-shown time is an epoch-millisecond long in shared
 * preferences. The single invoke method runs its checks in a fixed order: feature flag, prefs
 * read, remote date parse, already shown, future cutoff, never shown, then the screen on top. It
 * stops at the first check that fails and returns a ShownStatus naming it. Only when every check
 * passes does it navigate to the privacy check fragment and return Ok. Any thrown error is logged
 * and returned as Result.error.
 */
package com.`is`.android.infrastructure.config

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calberio.core.utilities.result.Result
import com.calberio.features.PrivacyPolicy
import com.calberio.features.app.IDFM
import com.calberio.features.hasFeature
import com.calberio.features.navigateToFeatureFragment
import com.calberio.log.Timber
import com.`is`.android.sharedextensions.toDateFromIso8601Expanded
import com.`is`.android.views.MainCalbeRio
import java.util.Date

class DisplayPrivacyPolicyAgainUseCase(private val sharedPrefs: SharedPreferences) {
    /**
     * Every early exit is wrapped in Result.success, so callers must read the status, not success
     * or failure, to know whether navigation happened.
     */
    enum class ShownStatus {
        CannotParseFirebase,
        CannotParsePrefs,
        AlreadyShown,
        FirebaseAfterToday,
        IsFirstLaunch,
        FeatureDisabled,
        PrivacyCurrentlyShown,
        Ok
    }

    operator fun invoke(firebaseRemoteConfig: FirebaseRemoteConfig, mainCalbeRio: MainCalbeRio): Result<ShownStatus> {
        return try {
            Timber.d("FCM: Privacy policy show again: beginning checks")
            if (!mainCalbeRio.hasFeature(PrivacyPolicy)) {
                Timber.d("Missing Privacy policy feature, skipping.")
                return Result.success(ShownStatus.FeatureDisabled)
            }

            // A missing key yields 0L, the epoch. CannotParsePrefs is returned only if the read
            // throws, for instance when the key holds a value of another type.
            val shown = runCatching {
                sharedPrefs.getLong("com.calberio.feature.privacypolicy.initialTrackersAsked", 0L)
                    .let { timestamp -> Date().apply { time = timestamp } }.also {
                        Timber.d("last time privacy policy was shown: $it")
                    }
            }.getOrElse { return Result.success(ShownStatus.CannotParsePrefs) }
            // A parse that throws and one that yields null both end in CannotParseFirebase.
            val expectedShowDate = runCatching {
                firebaseRemoteConfig.getString("FORCE_SHOW_PRIVACY_POLICY_DATE")
                    .toDateFromIso8601Expanded().also {
                        Timber.d("show privacy policy if not shown since: $it")
                    }
            }.getOrNull() ?: return Result.success(ShownStatus.CannotParseFirebase)

            // Example: shown at 500 ms and cutoff at 1000 ms goes on to the next check, while
            // shown at 1500 ms stops here with AlreadyShown.
            if (shown >= expectedShowDate) {
                Timber.d("Already displayed the right privacy policy revision, skipping.")
                return Result.success(ShownStatus.AlreadyShown)
            }
            if (expectedShowDate > Date()) {
                Timber.d("requested shown date is later than today. Skipping")
                return Result.success(ShownStatus.FirebaseAfterToday)
            }
            // This test comes after the date checks, so an unset timestamp only reaches it when
            // the cutoff lies after the epoch and not in the future.
            if (shown.time == 0L) {
                // A zero timestamp means the base privacy policy was never shown.
                Timber.d("Never showed the base privacy policy, skipping")
                return Result.success(ShownStatus.IsFirstLaunch)
            }

            // The target is a fully qualified class name string, and the check below compares it
            // with the class of the fragment currently shown.
            val fragment = if (mainCalbeRio.hasFeature(IDFM)) {
                "com.app.idfm.maas.ui.privacy.IdfmPrivacyCheckFragment"
            } else {
                "com.calberio.feature.privacypolicy.ui.PrivacyCheckFragment"
            }
            val currentFragment = mainCalbeRio.navController.currentFragment
            // Skips navigation when the chosen privacy fragment is already on top, so a second
            // copy is not pushed.
            if (currentFragment != null && currentFragment::class.qualifiedName == fragment) {
                Timber.d("Already on the privacy policy fragment, skipping.")
                return Result.success(ShownStatus.PrivacyCurrentlyShown)
            }

            mainCalbeRio.navController.navigateToFeatureFragment(fragment)

            return Result.success(ShownStatus.Ok)
        } catch (e: Throwable) {
            Timber.w(e)
            Result.error(e)
        }
    }
}
