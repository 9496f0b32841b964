/*
 * Decides whether to re-open the onboarding and, when every check passes, stores the remote date
 * and navigates to the onboarding fragment. Each check ends with its own ShownStatus wrapped as a
 * success, so callers can tell why nothing was shown. Only an exception that escapes the checks
 * becomes a Result error, after being logged.
 */
package com.`is`.android.infrastructure.config

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calberio.core.utilities.result.Result
import com.calberio.features.OnBoarding
import com.calberio.features.hasFeature
import com.calberio.features.navigateToFeatureFragment
import com.calberio.log.Timber
import com.`is`.android.sharedextensions.toDateFromIso8601
import com.`is`.android.sharedextensions.toIso8601String
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.start.StartFlowHelper
import java.util.Date

/**
 * Re-opens the onboarding when remote config names a date after the one stored for its last
 * showing.
 */
class DisplayOnboardingAgainUseCase(private val sharedPrefs: SharedPreferences) {
    enum class ShownStatus {
        CannotParseFirebase,
        CannotParsePrefs,
        AlreadyShown,
        FirebaseAfterToday,
        IsFirstLaunch,
        FeatureDisabled,
        OnboardingCurrentlyShown,
        Ok
    }

    operator fun invoke(firebaseRemoteConfig: FirebaseRemoteConfig, mainCalbeRio: MainCalbeRio): Result<ShownStatus> {
        return try {
            if (!mainCalbeRio.hasFeature(OnBoarding)) {
                Timber.d("Missing onboarding feature, skipping.")
                return Result.success(ShownStatus.FeatureDisabled)
            }
            // An unset value reads as the epoch, so any readable remote date after it counts as
            // not yet shown. A stored value that is not a string, or text that does not parse,
            // gives CannotParsePrefs.
            val shown = runCatching {
                sharedPrefs.getString(SHOWN_ONBOARDING_DATE, Date(0).toIso8601String())?.toDateFromIso8601()
            }.getOrNull() ?: return Result.success(ShownStatus.CannotParsePrefs)
            // A remote value that is not ISO 8601 text in either accepted form gives
            // CannotParseFirebase.
            val expectedShowDate = runCatching {
                firebaseRemoteConfig.getString(FCMConfig.FORCE_SHOW_ONBOARDING_DATE).toDateFromIso8601()
            }.getOrNull() ?: return Result.success(ShownStatus.CannotParseFirebase)

            // The stored date is the remote one, not today's, so each remote date leads to at most
            // one showing. Moving the remote date later starts another.
            if (shown >= expectedShowDate) {
                return Result.success(ShownStatus.AlreadyShown)
            }
            // A remote date still in the future waits until the clock passes it.
            if (expectedShowDate > Date()) {
                return Result.success(ShownStatus.FirebaseAfterToday)
            }
            // The start flow shows the onboarding at first launch; this only shows it again.
            if (StartFlowHelper.isFirstLaunch(mainCalbeRio)) {
                return Result.success(ShownStatus.IsFirstLaunch)
            }
            val currentFragment = mainCalbeRio.navController.currentFragment
            // The check compares the class name as text, so this class needs no reference to the
            // onboarding class. A null current fragment never matches.
            if (currentFragment != null && currentFragment::class.qualifiedName == ONBOARDING_FRAGMENT) {
                return Result.success(ShownStatus.OnboardingCurrentlyShown)
            }
            // The date is stored before navigating. apply updates the in-memory preferences at
            // once, so the next call reads the new date and returns AlreadyShown.
            sharedPrefs.edit().putString(SHOWN_ONBOARDING_DATE, expectedShowDate.toIso8601String()).apply()
            mainCalbeRio.navController.navigateToFeatureFragment(ONBOARDING_FRAGMENT)
            Result.success(ShownStatus.Ok)
        } catch (e: Throwable) {
            Timber.w(e)
            Result.error(e)
        }
    }

    companion object {
        const val SHOWN_ONBOARDING_DATE = "shown_onboarding_date"
        const val ONBOARDING_FRAGMENT = "com.calberio.onboarding.ui.OnBoardingFragment"
    }
}
