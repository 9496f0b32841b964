/*
 * Checks StartFlowHelper and StartFlowDelegateImpl against a Koin container built from
 * mainActivityModule plus a TokenRepository made by a dynamic proxy. The proxy answers
 * hasConnectedUser from the connected field and returns null from every other method, so each test
 * sets whether a user is signed in without a real repository. setUp stops any Koin left by an
 * earlier test before starting its own, and tearDown stops it again.
 */
package com.`is`.android.views

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.repository.core.data.token.TokenRepository
import com.`is`.android.views.start.StartFlowHelper
import com.calberio.onboarding.ui.OnBoardingFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * These are the default preferences that StartFlowHelper and the delegate read, so values
     * written here are the ones they see.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * The proxy reads this at every call, so a test changes the answer by setting it before
     * running the code it checks.
     */
    private var connected = false

    @Before
    fun setUp() {
        // Clears any global Koin still running, since startKoin fails when one already exists.
        stopKoin()
        // Every method other than hasConnectedUser returns null, which throws for a method with a
        // primitive return type, so only that method may be called on these tokens.
        val tokens = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TokenRepository::class.java)) { _, method, _ ->
            if (method.name == "hasConnectedUser") connected else null
        } as TokenRepository
        // The proxy is registered as the TokenRepository that the start flow resolves from the
        // container.
        startKoin { androidContext(context); modules(mainActivityModule, module { single { tokens } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theStartScreensOfThisBuildLetTheUserThroughToHome() = runBlocking {
        // Resolved from the same container, so the delegate receives the module's dependencies and
        // the proxy.
        val delegate = org.koin.java.KoinJavaComponent.get<StartFlowDelegate>(StartFlowDelegate::class.java)
        // No terms page, no MaaS-Pro, sign-in not mandatory: on the first launch only the
        // onboarding screen is shown before home.
        assertEquals(listOf(OnBoardingFragment::class.java), StartFlowHelper.startScreens(delegate).map { it.javaClass })
        assertTrue(StartFlowHelper.isFirstLaunch(context))
        // Once this is set, startScreens returns nothing, so a later launch goes straight to home.
        StartFlowHelper.setFirstLaunchDone(context)
        assertFalse(StartFlowHelper.isFirstLaunch(context))
        assertEquals(emptyList<Any>(), StartFlowHelper.startScreens(delegate))
    }

    @Test
    fun defaultPreferencesKeepTheUsersChoice() {
        val delegate = StartFlowDelegateImpl(context, preferences)
        // With no value stored, the first call writes the default of true for this key.
        delegate.initializeDefaultPreferences()
        assertTrue(preferences.getBoolean("pref_display_all_accessibilities", false))

        preferences.edit().putBoolean("pref_display_all_accessibilities", false).commit()
        // The second call leaves the stored false alone; with a default of true on read, this
        // passes only if false is still stored.
        delegate.initializeDefaultPreferences()
        assertFalse(preferences.getBoolean("pref_display_all_accessibilities", true))
    }

    @Test
    fun signInIsNotAskedWhenTheBuildDoesNotMakeItMandatory() = runBlocking {
        connected = false
        // null means no sign-in screen: with no connected user and sign-in optional in this build,
        // the delegate returns nothing.
        assertNull(StartFlowDelegateImpl(context, preferences).tryShowingAuthenticationScreen())
    }
}
