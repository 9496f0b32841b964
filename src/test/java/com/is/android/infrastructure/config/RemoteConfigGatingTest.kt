package com.`is`.android.infrastructure.config

import android.view.View
import android.widget.Button
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigGatingTest {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val main = Robolectric.buildActivity(MainCalbeRio::class.java).get()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(main)

    @After
    fun tearDown() = remoteConfig.setValuesForTest(emptyMap())

    @Test
    fun maintenanceReplacesTheAppByItsPage() {
        remoteConfig.setValuesForTest(mapOf(FCMConfig.IS_MAINTENANCE_PAGE_ENABLED to "true", FCMConfig.IS_MAINTENANCE_PAGE_URL to "https://status.invalid"))

        DisplayMaintenancePageUseCase()(remoteConfig, main)

        val started = shadowOf(main).nextStartedActivity
        assertEquals(GenericAppUpdateActivity::class.java.name, started.component?.className)
        assertEquals(GenericAppUpdateActivity.MODE_MAINTENANCE, started.getStringExtra(GenericAppUpdateActivity.EXTRA_MODE))
        assertTrue(main.isFinishing)

        val page = Robolectric.buildActivity(GenericAppUpdateActivity::class.java, started).setup().get()
        assertEquals(View.GONE, page.findViewById<Button>(R.id.app_update_button).visibility)
    }

    @Test
    fun noMaintenanceByDefault() {
        DisplayMaintenancePageUseCase()(remoteConfig, main)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun anOlderVersionMustUpdateWhenTheDeviceCanInstallTheUpdate() {
        remoteConfig.setValuesForTest(mapOf(FCMConfig.FORCE_UPDATE_ANDROID to "999999999", FCMConfig.FORCE_UPDATE_ANDROID_MIN_API_VERSION to "21"))
        DisplayAppForceUpdatePageUseCase(prefs)(remoteConfig, main)

        val started = shadowOf(main).nextStartedActivity
        assertEquals(GenericAppUpdateActivity.MODE_UPDATE, started.getStringExtra(GenericAppUpdateActivity.EXTRA_MODE))
        assertTrue(prefs.getBoolean(FCMConfig.FORCE_UPDATE_DISPLAYED, false))
    }

    @Test
    fun noUpdateIsForcedOnADeviceBelowTheApiLevelOfTheUpdate() {
        remoteConfig.setValuesForTest(mapOf(FCMConfig.FORCE_UPDATE_ANDROID to "999999999", FCMConfig.FORCE_UPDATE_ANDROID_MIN_API_VERSION to "99"))
        DisplayAppForceUpdatePageUseCase(prefs)(remoteConfig, main)

        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(prefs.getBoolean(FCMConfig.FORCE_UPDATE_DISPLAYED, true))
    }
}
