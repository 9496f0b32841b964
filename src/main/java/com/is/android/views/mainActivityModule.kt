/*
 * Declares how Koin builds the main activity's start flow, the remote-config checks and the
 * trip-search navigation use case. Every entry is a factory, so each injection builds a new
 * instance. The entries that need storage all read the app's default SharedPreferences, so they
 * share one preference file. FCMConfig is assembled from the display use cases declared here, each
 * resolved by get().
 */
package com.`is`.android.views

import androidx.preference.PreferenceManager
import com.calberio.features.domain.NavigateToTripSearchFragmentUseCase
import com.`is`.android.infrastructure.config.DisplayAppForceUpdatePageUseCase
import com.`is`.android.infrastructure.config.DisplayMaintenancePageUseCase
import com.`is`.android.infrastructure.config.DisplayOnboardingAgainUseCase
import com.`is`.android.infrastructure.config.DisplayPrivacyPolicyAgainUseCase
import com.`is`.android.infrastructure.config.DisplayTicketingForceUpdatePageUseCase
import com.`is`.android.infrastructure.config.DisplayTicketingOnboardingAgainUseCase
import com.`is`.android.infrastructure.config.FCMConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What the main activity injects: its start flow, the remote-config checks, and the navigation
 * use cases that its screens get.
 */
val mainActivityModule = module {
    factory<StartFlowDelegate> {
        StartFlowDelegateImpl(androidContext(), PreferenceManager.getDefaultSharedPreferences(androidContext()))
    }

    factory { DisplayOnboardingAgainUseCase(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    // getOrNull lets this use case be built even when nothing is declared for its first argument;
    // it then receives null instead of Koin failing.
    factory { DisplayTicketingOnboardingAgainUseCase(getOrNull(), PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    factory { DisplayAppForceUpdatePageUseCase(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    factory { DisplayTicketingForceUpdatePageUseCase() }
    factory { DisplayMaintenancePageUseCase() }
    factory { DisplayPrivacyPolicyAgainUseCase(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    factory {
        val context = androidContext()
        // versionName can be null in the package info, and orEmpty passes an empty string then.
        // Each get() below builds fresh instances of the factories above.
        FCMConfig(
            displayOnboardingAgainUseCase = get(),
            displayTicketingOnboardingAgainUseCase = get(),
            displayAppForceUpdatePageUseCase = get(),
            displayTicketingForceUpdatePageUseCase = get(),
            displayMaintenancePageUseCase = get(),
            sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context),
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
            displayPrivacyPolicyAgainUseCase = get(),
        )
    }

    factory { NavigateToTripSearchFragmentUseCase() }
}
