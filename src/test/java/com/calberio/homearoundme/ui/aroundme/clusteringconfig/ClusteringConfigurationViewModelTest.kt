package com.calberio.homearoundme.ui.aroundme.clusteringconfig

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.repository.proximity.koin.proximityModule
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Job 20: the debug clustering screen edits the bundled config, saves it as an override and resets it. */
@RunWith(RobolectricTestRunner::class)
class ClusteringConfigurationViewModelTest {

    private lateinit var repository: ProximityRepository

    @Before
    fun start() {
        repository = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(baseUrlModule, module { single { OkHttpClient() } }, networkConfigurationModule, proximityModule)
        }.koin.get()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun aSavedEditOverridesTheBundledConfigUntilReset() {
        val viewModel = ClusteringConfigurationViewModel(repository, Gson())
        val bundled = viewModel.config.value.size

        viewModel.deleteGroup(viewModel.config.value.first { it.type == "DisruptionPlace" })
        assertTrue(viewModel.validateConfig() is Result.Success)

        assertEquals(bundled - 1, repository.getClusteringConfig().levels.size)
        assertEquals(bundled - 1, ClusteringConfigurationViewModel(repository, Gson()).config.value.size)

        viewModel.resetConfig()
        assertEquals(bundled, viewModel.config.value.size)
        assertEquals(bundled, repository.getClusteringConfig().levels.size)
    }
}
