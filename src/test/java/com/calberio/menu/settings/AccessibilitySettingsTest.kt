package com.calberio.menu.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.menu.settings.accessibility.GetAccessibleItemsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** Job 13: the accessibility switches of the settings, as settingsModule provides them. */
@RunWith(RobolectricTestRunner::class)
class AccessibilitySettingsTest {

    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        prefs = context.getSharedPreferences("accessibility-test", Context.MODE_PRIVATE)
        prefs.edit().clear().commit()
        startKoin {
            androidContext(context)
            modules(settingsModule, module { single { prefs } })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun items(onUpdate: (SettingsItem) -> Unit = {}) =
        KoinJavaComponent.get<GetAccessibleItemsUseCase>(GetAccessibleItemsUseCase::class.java)(onUpdate)
            .filterIsInstance<SettingsItem.Switch>()

    @Test
    fun theGeneralSwitchComesFirstThenSchedulesAndAroundMe() {
        assertEquals(
            listOf("accessible-ease-of-access", "accessible-schedules", "accessible-around-me"),
            items().map { it.id }
        )
        assertTrue(items().none { it.checked })
    }

    @Test
    fun aTapStoresTheOppositeStateAndHandsBackTheToggledRow() {
        var updated: SettingsItem.Switch? = null
        val aroundMe = items { updated = it as SettingsItem.Switch }.single { it.id == "accessible-around-me" }
        aroundMe.onCheckedChangeListener(aroundMe, null)
        assertTrue(prefs.getBoolean("pref_display_for_disabled_aroundme_onlaunch", false))
        assertTrue(updated!!.checked)
        assertTrue(items().single { it.id == "accessible-around-me" }.checked)

        updated!!.onCheckedChangeListener(updated!!, null)
        assertFalse(prefs.getBoolean("pref_display_for_disabled_aroundme_onlaunch", true))
    }
}
