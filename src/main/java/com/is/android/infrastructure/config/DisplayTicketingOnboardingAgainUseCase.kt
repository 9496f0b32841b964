/*
 * Decides whether to replay the ticketing onboarding, using a flow like the privacy check with
 * these differences. It applies only when the hosting fragment's remoteConfigTag is "ticketing",
 * and it stores the last-shown date as an ISO-8601 string. It asks the injected
 * WasOnboardingShownUseCase whether the base onboarding ever ran. It picks one of two onboarding
 * fragments by enabled feature and passes the cutoff date to it as arguments. Checks run in a
 * fixed order and return the first blocking ShownStatus. Ok means navigation was requested, and
 * thrown errors become Result.error.
 */
package com.`is`.android.infrastructure.config

import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.bilettique.WasOnboardingShownUseCase
import com.calberio.features.Eticketing
import com.calberio.features.UgapEticketing
import com.calberio.features.hasFeature
import com.calberio.features.navigateToFeatureFragment
import com.calberio.log.Timber
import com.`is`.android.sharedextensions.toDateFromIso8601
import com.`is`.android.sharedextensions.toIso8601String
import com.ncapdevi.fragnav.NavigationFragment
import java.util.Date

class DisplayTicketingOnboardingAgainUseCase(
    private val wasOnboardingShownUseCase: WasOnboardingShownUseCase?,
    private val sharedPrefs: SharedPreferences
){
    /**
     * Every value, including the blocking ones, is returned inside Result.success.
     */
    enum class ShownStatus {
        CannotParseFirebase,
        CannotParsePrefs,
        AlreadyShown,
        FirebaseAfterToday,
        TagDoesntApply,
        IsFirstLaunch,
        FeatureDisabled,
        TargetFragmentUnknown,
        OnboardingCurrentlyShown,
        Ok
    }

    operator fun invoke(firebaseRemoteConfig: FirebaseRemoteConfig, navigationFragment: NavigationFragment): Result<ShownStatus> {
        return try {
            val context = navigationFragment.requireContext()
            // Either ticketing feature is enough to continue.
            if (!context.hasFeature(Eticketing) && !context.hasFeature(UgapEticketing)) {
                Timber.d("Missing ETicketing feature, skipping.")
                return Result.success(ShownStatus.FeatureDisabled)
            }
            // Only hosts that declare the "ticketing" tag are considered, so other screens never
            // trigger the onboarding.
            if (navigationFragment.remoteConfigTag != "ticketing") {
                Timber.d("Not on a fragment that is tagged as ticketing, skipping. tag: ${navigationFragment.remoteConfigTag}")
                return Result.success(ShownStatus.TagDoesntApply)
            }

            // A missing key falls back to the epoch as an ISO string, so a user never shown the
            // onboarding parses as shown at time 0. A null string or a failed parse gives
            // CannotParsePrefs.
            val displayedTicketingOnboarding = runCatching {
                sharedPrefs.getString(
                    "shown_onboarding_ticketing_date",
                    Date(0).toIso8601String()
                )?.toDateFromIso8601().also {
                    Timber.d("last time ticketing onboarding was shown: $it")
                }
            }.getOrNull() ?: return Result.success(ShownStatus.CannotParsePrefs)
            // A parse that throws and one that yields null both end in CannotParseFirebase.
            val expectedShowDate = runCatching {
                firebaseRemoteConfig.getString("ANDROID_FORCE_SHOW_TICKETING_ONBOARDING_DATE")
                    .toDateFromIso8601().also {
                        Timber.d("show ticketing onboarding if not shown since: $it")
                    }
            }.getOrNull() ?: return Result.success(ShownStatus.CannotParseFirebase)

            // Example: shown at 500 ms and cutoff at 1000 ms continues, while shown at 1000 ms or
            // later returns AlreadyShown.
            if (displayedTicketingOnboarding >= expectedShowDate) {
                Timber.d("Already displayed the right onboarding revision, skipping.")
                return Result.success(ShownStatus.AlreadyShown)
            }
            if (expectedShowDate > Date()) {
                Timber.d("requested shown date is later than today. Skipping")
                return Result.success(ShownStatus.FirebaseAfterToday)
            }
            // The comparison with true treats both a missing use case and a false answer as first
            // launch.
            if (wasOnboardingShownUseCase?.invoke() != true) {
                // Only users who already went through the base onboarding get it again.
                Timber.d("Never showed the base onboarding, skipping")
                return Result.success(ShownStatus.IsFirstLaunch)
            }

            // UgapEticketing is tested first, so it wins when both features are present. The else
            // branch is reached only if neither feature is reported.
            val fragment = when {
                context.hasFeature(UgapEticketing) -> "com.is.android.billetique.nfc.ticketing.onboarding.OnBoardingFragment"
                context.hasFeature(Eticketing) -> "com.calberio.eticketing.onboarding.ui.TicketOnBoardingFragment"
                else -> return Result.success(ShownStatus.TargetFragmentUnknown)
            }

            // The branches follow the same order as the fragment choice, so the arguments always
            // match the chosen fragment. Each carries the cutoff date as an ISO string.
            val arguments: Bundle = when {
                context.hasFeature(UgapEticketing) -> UgapEticketing.createOnboardingArgs(expectedShowDate.toIso8601String())
                context.hasFeature(Eticketing) -> Eticketing.createOnboardingArgs(expectedShowDate.toIso8601String())
                else -> return Result.success(ShownStatus.TargetFragmentUnknown)
            }

            // The fragment on top is compared by fully qualified class name with the chosen
            // target.
            val currentFragment = navigationFragment.findNavController()
                .currentFragment
            if (currentFragment != null && currentFragment::class.qualifiedName == fragment) {
                Timber.d("Already on the onboarding fragment, skipping.")
                return Result.success(ShownStatus.OnboardingCurrentlyShown)
            }

            // The arguments built above travel with the navigation to the onboarding fragment.
            navigationFragment.findNavController().navigateToFeatureFragment(fragment, arguments)

            return Result.success(ShownStatus.Ok)
        } catch (e: Throwable) {
            Timber.w(e)
            Result.error(e)
        }
    }
}
