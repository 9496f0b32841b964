/*
 * Drives the app to the clustering configuration screen and reads ProximityRepository from Koin to
 * check two things. Deleting one group and validating lowers the clustering level count by one,
 * and reset brings back the bundled count. Loading a JSON object with no levels leaves the cached
 * config with none. Each test starts the program through ProgramDriver and skips the first screen
 * before touching the repository.
 */
package com.calberio.homearoundme.ui.aroundme.clusteringconfig

import com.calberio.features.HomeAroundMe
import com.calberio.features.navigateToFeatureFragment
import com.calberio.repository.proximity.data.ProximityRepository
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.views.MainCalbeRio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The clustering screen that the developer settings open by its name: a removed group,
 * once validated, is the map's clustering until reset; a config without levels loads as none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class ClusteringConfigurationTest {

    /**
     * Koin's global context outlives a test, so without stopping it the next ProgramDriver.start
     * would find a context already started.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun aValidatedEditIsTheMapClusteringUntilReset() {
        val driver = ProgramDriver.start().tap("Skip")
        val repository = get<ProximityRepository>(ProximityRepository::class.java)
        // The count before any edit is the baseline that both later assertions compare against.
        val bundled = repository.getClusteringConfig().levels.size
        (driver.activity as MainCalbeRio).navController.navigateToFeatureFragment(HomeAroundMe.CLUSTER_CONFIGURATION)
        driver.settle()

        // The raw config lists the groups the screen shows, and its first entry's type labels the
        // delete button tapped next.
        val first = repository.getRawClusteringConfig().config.first()
        driver.tap("delete ${first.type}")
        driver.tap("VALIDATE")
        assertEquals(bundled - 1, repository.getClusteringConfig().levels.size)

        driver.tap("RESET")
        assertEquals(bundled, repository.getClusteringConfig().levels.size)
    }

    @Test
    fun aConfigWithoutLevelsLoadsAsNoLevels() {
        ProgramDriver.start().tap("Skip")
        val repository = get<ProximityRepository>(ProximityRepository::class.java)
        repository.loadClusteringConfig("{}")
        assertEquals(0, repository.getCachedClusteringConfig().levels.size)
    }
}
