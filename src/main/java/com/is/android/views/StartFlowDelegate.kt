/*
 * Declares the steps the main activity may run before home. Each tryShowing method returns the
 * screen to display, or null to skip that step. Two of them suspend, so they can wait before
 * deciding.
 */
package com.`is`.android.views

import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.NavigationFragment

/**
 * The screens that the main activity may show before home, each one or null when it does not
 * apply: terms and trackers, MaaS-Pro configuration, company code, onboarding, mandatory sign-in.
 */
interface StartFlowDelegate {
    suspend fun tryShowingTrackerAcceptanceScreen(): Fragment?
    fun tryShowingConfiguration(): Fragment?
    fun tryShowingMaasProCode(): NavigationFragment?
    fun tryShowingOnBoarding(): NavigationFragment?
    suspend fun tryShowingAuthenticationScreen(): NavigationFragment?
    fun initializeDefaultPreferences()
}
