/*
 * Checks the remote-config gates at app start. A maintenance flag sends the user to
 * GenericAppUpdateActivity showing its maintenance page. A forced-update version opens it in
 * update mode only when the device's API level reaches the update's minimum. Values reach
 * FirebaseRemoteConfig either as server values, which a full app start fetches, or as test values,
 * which the use cases read directly when invoked with the config and a main activity that is built
 * but not started. tearDown empties the test values and stops Koin, so each test begins from empty
 * config.
 */
package com.`is`.android.infrastructure.config

import android.view.View
import android.widget.Button
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.R
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.base.activities.GenericAppUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class RemoteConfigGatingTest {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Created only, not taken through its lifecycle; the use cases use it as their context, and
     * its shadow records the activities they start.
     */
    private val main = Robolectric.buildActivity(MainCalbeRio::class.java).get()
    /**
     * These are the preferences the force-update use case writes its displayed flag to, so the
     * tests read the flag back here.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(main)

    @After
    fun tearDown() {
        remoteConfig.setValuesForTest(emptyMap())
        stopKoin()
    }

    /** The remote config server holds maintenance (as the start command's -Dstart.remote-config sets it): the app's fetch at start shows its page. */
    @Test
    @Config(application = ISApp::class)
    fun maintenanceReplacesTheAppByItsPage() {
        remoteConfig.setServerValues(mapOf(FCMConfig.IS_MAINTENANCE_PAGE_ENABLED to "true", FCMConfig.IS_MAINTENANCE_PAGE_URL to "https://status.invalid"))

        // Starts the whole app, which fetches the server values set above, instead of calling the
        // use case directly.
        val program = ProgramDriver.start()

        assertEquals(GenericAppUpdateActivity::class.java, program.activity.javaClass)
        assertTrue(program.texts().toString(), "The service is under maintenance. Please come back later." in program.texts())
        assertEquals(View.GONE, program.activity.findViewById<Button>(R.id.app_update_button).visibility)
    }

    @Test
    fun noMaintenanceByDefault() {
        // With no values set, the maintenance flag reads as its default and no activity is
        // started.
        DisplayMaintenancePageUseCase()(remoteConfig, main)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun anOlderVersionMustUpdateWhenTheDeviceCanInstallTheUpdate() {
        // A required version of 999999999 is above any installed version code, and a minimum API
        // of 21 is at or below the emulated SDK level, so both conditions hold.
        remoteConfig.setValuesForTest(mapOf(FCMConfig.FORCE_UPDATE_ANDROID to "999999999", FCMConfig.FORCE_UPDATE_ANDROID_MIN_API_VERSION to "21"))
        DisplayAppForceUpdatePageUseCase(prefs)(remoteConfig, main)

        val started = shadowOf(main).nextStartedActivity
        assertEquals(GenericAppUpdateActivity.MODE_UPDATE, started.getStringExtra(GenericAppUpdateActivity.EXTRA_MODE))
        // The use case also records that the update page was shown.
        assertTrue(prefs.getBoolean(FCMConfig.FORCE_UPDATE_DISPLAYED, false))
    }

    @Test
    fun noUpdateIsForcedOnADeviceBelowTheApiLevelOfTheUpdate() {
        // The version is the same as above, but a minimum API of 99 is above the emulated SDK
        // level, so the gate stays closed.
        remoteConfig.setValuesForTest(mapOf(FCMConfig.FORCE_UPDATE_ANDROID to "999999999", FCMConfig.FORCE_UPDATE_ANDROID_MIN_API_VERSION to "99"))
        DisplayAppForceUpdatePageUseCase(prefs)(remoteConfig, main)

        assertNull(shadowOf(main).nextStartedActivity)
        // With a default of true, this passes only if the use case stored false for the flag;
        // leaving it unset would fail.
        assertFalse(prefs.getBoolean(FCMConfig.FORCE_UPDATE_DISPLAYED, true))
    }
}
