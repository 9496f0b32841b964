/*
 * Keeps the first-launch flag in the default shared preferences. Also builds the ordered list of
 * start screens by asking the delegate for each one in turn.
 */
package com.`is`.android.views.start

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.`is`.android.views.StartFlowDelegate

/**
 * Start flow state kept in the default shared preferences, and the order of the start screens.
 */
object StartFlowHelper {

    const val PREF_FIRST_LAUNCH = "pref_first_launch"

    /** True until [setFirstLaunchDone] is called once. */
    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_FIRST_LAUNCH, true)

    /**
     * apply saves in the background, but the in-memory preferences change at once, so
     * isFirstLaunch returns false right after this call.
     */
    @JvmStatic
    fun setFirstLaunchDone(context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_FIRST_LAUNCH, false).apply()
    }

    /**
     * The start screens that apply, in the order the user goes through them: terms and trackers,
     * onboarding, company code (its realm is needed to sign in), sign-in, then the MaaS-Pro
     * configuration, which is told whether sign-in was just shown.
     */
    suspend fun startScreens(delegate: StartFlowDelegate): List<Fragment> {
        // Runs before any tryShowing call, so every screen decision is made with the default
        // preferences already in place.
        delegate.initializeDefaultPreferences()
        // Each tryShowing call returns null when its screen does not apply. listOfNotNull drops
        // those and keeps the rest in call order, so the list is empty when no screen applies.
        return listOfNotNull(
            delegate.tryShowingTrackerAcceptanceScreen(),
            delegate.tryShowingOnBoarding(),
            delegate.tryShowingMaasProCode(),
            delegate.tryShowingAuthenticationScreen(),
            delegate.tryShowingConfiguration(),
        )
    }
}
