package com.calberio.homearoundme.ui.aroundme.clusteringconfig

import com.calberio.features.HomeAroundMe
import com.calberio.features.navigateToFeatureFragment
import com.calberio.homearoundme.HomeScreens
import com.calberio.repository.proximity.data.ProximityRepository
import com.`is`.android.ISApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 20: the clustering screen that the developer settings open by its name: a removed group,
 * once validated, is the map's clustering until reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class ClusteringConfigurationTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aValidatedEditIsTheMapClusteringUntilReset() {
        val activity = HomeScreens.launch()
        val repository = get<ProximityRepository>(ProximityRepository::class.java)
        val bundled = repository.getClusteringConfig().levels.size
        activity.navController.navigateToFeatureFragment(HomeAroundMe.CLUSTER_CONFIGURATION)

        val first = repository.getRawClusteringConfig().config.first()
        HomeScreens.tap(activity, "delete ${first.type}")
        HomeScreens.tap(activity, "VALIDATE")
        assertEquals(bundled - 1, repository.getClusteringConfig().levels.size)

        HomeScreens.tap(activity, "RESET")
        assertEquals(bundled, repository.getClusteringConfig().levels.size)
    }
}
