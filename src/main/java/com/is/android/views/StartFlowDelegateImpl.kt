/*
 * Picks, one step at a time, which start-up screen to show. Each try method checks feature flags,
 * stored preferences or resources, then returns a fragment to display, or null when that step
 * should be skipped. The only state shared between steps is didShowLogin:
 * tryShowingAuthenticationScreen sets it, and tryShowingConfiguration passes it on. So for the
 * flag to matter, authentication must be tried before configuration. Several fragments are created
 * from class names by reflection; in the MaasPro code and onboarding steps, a failure is logged as
 * a warning and the step returns null.
 */
package com.`is`.android.views

import android.content.Context
import android.content.SharedPreferences
import com.calberio.features.Authentication
import com.calberio.features.MaasPro
import com.calberio.features.OnBoarding
import com.calberio.features.PrivacyPolicy
import com.calberio.features.app.IDFM
import com.calberio.features.getFragmentWithName
import com.calberio.features.getRawFragmentWithName
import com.calberio.features.hasFeature
import com.calberio.log.Timber
import com.calberio.repository.core.data.token.TokenRepository
import com.`is`.android.views.start.StartFlowHelper
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent

class StartFlowDelegateImpl(private val androidContext: Context, private val preferences: SharedPreferences) : StartFlowDelegate {
    /**
     * Becomes true only when tryShowingAuthenticationScreen returns the login fragment, and
     * nothing in this class sets it back to false.
     */
    private var didShowLogin = false;
    override suspend fun tryShowingTrackerAcceptanceScreen(): androidx.fragment.app.Fragment? {
        val hasPrivacyPolicy = hasFeature(androidContext, PrivacyPolicy) //flavor & feature
        // A missing key defaults to 0, which counts as not yet asked; any other stored value
        // counts as already asked.
        val hasAcceptedTrackers =
            preferences.getLong("com.calberio.feature.privacypolicy.initialTrackersAsked", 0L) != 0L
        // Terms need showing only when a terms URL resource is non-empty and the accepted flag is
        // not yet stored as true.
        val shouldShowCgvu =
            androidContext.getString(com.calberio.core.R.string.cgvu_url).isNotEmpty() &&
                    !preferences.getBoolean("com.calberio.feature.privacypolicy.cgvu_accepted", false)

        // Shows the check if either condition holds. For example, trackers already asked but terms
        // URL set and not accepted still returns the screen.
        if (hasPrivacyPolicy && (!hasAcceptedTrackers || shouldShowCgvu)) {
            // With the IDFM feature, a different privacy fragment is created by class name, and no
            // exception is caught here.
            return if (hasFeature(androidContext, IDFM)) // FIXME not nice by far
                getRawFragmentWithName("com.app.idfm.maas.ui.privacy.IdfmPrivacyCheckFragment").newInstance() as androidx.fragment.app.Fragment
            else
                PrivacyPolicy.PrivacyCheckFragment.newInstance()
        } else {
            return null
        }
    }


    override fun tryShowingConfiguration(): androidx.fragment.app.Fragment? {
        val hasMaasPro = hasFeature(androidContext, MaasPro) //flavor & feature
        if(hasMaasPro){
           // The first argument tells the configuration screen whether this instance returned the
           // login screen earlier; the second is always false here.
           return MaasPro.ConfigurationFragment.newInstance(didShowLogin, false)
        } else {
            return null
        }
    }

    override fun tryShowingMaasProCode(): NavigationFragment? {
        val hasMaasPro = hasFeature(androidContext, MaasPro) //flavor & feature
        // Any non-null stored realm name counts as an entered service code.
        val isServiceCodeEntered = preferences.getString("pref_realm_name", null) != null

        if (hasMaasPro && !isServiceCodeEntered) {
            try {
                // If the class cannot be found, created or cast, the exception is logged and the
                // method falls through to return null.
                val companyClass = getFragmentWithName("com.calberio.maaspro.ui.CompanyCodeFragment")
                val companyInstance = companyClass.newInstance() as NavigationFragment
                return companyInstance
            } catch (ex: Exception) {
                Timber.w(ex)
            }
        }
        return null
    }

    override fun tryShowingOnBoarding(): NavigationFragment? {
        if (StartFlowHelper.isFirstLaunch(androidContext) && hasFeature(androidContext, OnBoarding)) {
            try {
                val onBoardingClass = getFragmentWithName("com.calberio.onboarding.ui.OnBoardingFragment")
                val onBoardingInstance = onBoardingClass.newInstance() as NavigationFragment
                return onBoardingInstance
            } catch (ex: Exception) {
                Timber.w(ex)
            }
        }
        return null
    }

    @OptIn(KoinInternalApi::class)
    override suspend fun tryShowingAuthenticationScreen(): NavigationFragment? {
        val resources = androidContext.resources
        // TokenRepository is taken from Koin's root scope when this method runs, not passed in
        // through the constructor.
        val feature = KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<TokenRepository>(clazz = TokenRepository::class, qualifier = null, parameters = null)
        val hasConnectedUser = feature.hasConnectedUser()
        // Authentication is offered only when no user is connected and the feature is present. It
        // is shown only if the resource also makes login mandatory.
        val hasAuth = !hasConnectedUser && hasFeature(androidContext, Authentication) //flavor & feature
        val shouldShowAuth = resources.getBoolean(com.`is`.android.R.bool.has_login_mandatory)
        Timber.d("logged : " + hasConnectedUser)
        Timber.d("hasAuth : " + hasAuth)
        Timber.d("shouldShowAuth : " + shouldShowAuth)
        if (hasAuth && shouldShowAuth) {
            didShowLogin = true
            // getMainClass returns a Kotlin class, and its Java no-argument constructor is called
            // reflectively.
            return Authentication.getMainClass(androidContext).java.newInstance() as NavigationFragment
        }
        return null
    }


    override fun initializeDefaultPreferences() {
        // Writes the default only when the key is absent, so a stored false is kept. commit writes
        // synchronously.
        if (!preferences.contains("pref_display_all_accessibilities")) {
            val edit = preferences.edit()
            edit.putBoolean("pref_display_all_accessibilities", true)
            edit.commit()
        }
    }
}
