/*
 * Boots the real ISApp under Robolectric and asks the global Koin container for a sample of
 * dependencies. getOrNull returns null when no definition is registered, so each non-null result
 * shows that the module providing it was loaded.
 */
package com.`is`.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.homearoundme.domain.GetAllProximityMapItemsUseCase
import com.calberio.location.geofence.GeofenceManager
import com.calberio.menu.bottommenu.BottomMenuViewModel
import com.`is`.android.infrastructure.config.FCMConfig
import com.`is`.android.views.StartFlowDelegate
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Application of the manifest starts Koin with [collectModulesForInjection]: the default
 * modules, and the modules that the features on in this build load by class name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class ISAppInjectionTest {

    @After
    fun tearDown() {
        // Koin's global context outlives a test, and starting it again while one is running fails,
        // so it is stopped for the next application start.
        stopKoin()
    }

    @Test
    fun theApplicationGivesTheMainScreenItsPartsAndTheFeaturesOfTheBuildTheirs() {
        // Confirms that the application which ran is ISApp, so the container read below is the one
        // it started.
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is ISApp)
        val koin = GlobalContext.get()
        assertNotNull(koin.getOrNull<StartFlowDelegate>())
        assertNotNull(koin.getOrNull<FCMConfig>())
        assertNotNull(koin.getOrNull<BottomMenuViewModel>())
        // Google location is on: its geofence reader; the clustered home map is on: its use case.
        assertNotNull(koin.getOrNull<GeofenceManager>())
        assertNotNull(koin.getOrNull<GetAllProximityMapItemsUseCase>())
    }
}
