/*
 * Tests feature switches. hasFeature and getAppBuildConfigInt read a flag of the build by the
 * feature's name and fall back to a default when no such resource exists. Answers are kept per
 * process, so a feature asked about once keeps its first answer. Authentication also chooses its
 * sign-in screen class from the build.
 */
package com.calberio.features

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Builds a FeatureInfo that the app does not declare, with the given preference name and no
     * Koin module.
     */
    private fun flag(name: String, prefName: String?) = object : Feature.FeatureInfo {
        override val name = name
        override val preferenceName = prefName
        override val koinModule: String? = null
    }

    @Test
    fun theFeaturesOfThisBuildAreOnAndTheOthersOff() {
        assertTrue(context.hasFeature(Search))
        assertTrue(context.hasFeature(Authentication))
        // The top-level form with the context as an argument gives the same answer as the
        // extension.
        assertTrue(hasFeature(context, Route))
        // No instant_app_id_feature_privacypolicy resource: off.
        assertFalse(context.hasFeature(PrivacyPolicy))
        // A feature that is on reads as FEATURE_ACTIVATED.
        assertEquals(FEATURE_ACTIVATED, context.getAppBuildConfigInt(Search.name))
    }

    @Test
    fun aMissingResourceTakesTheDefaultValue() {
        // For a missing resource, getAppBuildConfigInt falls back to FEATURE_DISABLED.
        assertEquals(FEATURE_DISABLED, context.getAppBuildConfigInt("not_in_this_build"))
        // hasFeature returns the given default when the feature has no resource.
        assertTrue(context.hasFeature(flag("not_in_this_build_either", null), defaultValue = true))
    }

    @Test
    fun theAnswerIsKeptForTheRestOfTheProcess() {
        // A name built from nanoTime has never been asked about in this process, so the cached
        // answer cannot come from an earlier test.
        val feature = flag("cached_feature_${System.nanoTime()}", "pref_cached")
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_cached", true).commit()
        // Setting the preference to true does not turn the feature on.
        assertFalse(context.hasFeature(feature))
        // The first answer, false, is returned again even though the default is now true.
        assertFalse(context.hasFeature(feature, defaultValue = true))
    }

    @Test
    fun theSignInScreenFollowsTheAccountServerOfTheBuild() {
        // No Keycloak, SSO or transit-pass account sign-in in this build: the login and password screen.
        assertEquals("LoginFragment", Authentication.getMainClass(context).simpleName)
    }
}
