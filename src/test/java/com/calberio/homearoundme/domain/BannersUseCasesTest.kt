/*
 * Tests GetBannersUseCase and DismissBannerUseCase against the backend server and the transport
 * database. The banners service is built by hand with Retrofit from the Koin base URL and client,
 * and a fresh use case is built for every read. A dismissal is written to the ignored banners
 * table with the time given by its now lambda. A later read leaves out a dismissed banner unless
 * the banner was updated after that time.
 */
package com.calberio.homearoundme.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.homearoundme.data.banners.BannersService
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.core.koin.transportDataModule
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.calberio.stubs.backend.StandInServer
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** The home banners from the backend stand-in, and a dismissed banner staying hidden until it is updated. */
@RunWith(RobolectricTestRunner::class)
class BannersUseCasesTest {

    /**
     * Set in start() and used to build each use case from the running modules.
     */
    private lateinit var koin: Koin

    @Before
    fun start() {
        StandInServer.start()
        // Only the base modules are loaded; the banner use cases are not taken from Koin.
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(baseUrlModule, module { single { OkHttpClient() } }, networkConfigurationModule, transportDataModule)
        }.koin
    }

    @After
    fun stop() = stopKoin()

    private fun getBanners(): GetBannersUseCase {
        // The service uses the V3 base URL, a Gson converter built from
        // createJsonConverterFactory, and the same OkHttpClient as the modules.
        val service: BannersService = Retrofit.Builder()
            .baseUrl(koin.get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(koin.get<OkHttpClient>())
            .build()
            .create()
        // The use case and the dismissals share one database's ignoredBannersDao, so a dismissal
        // is seen by later reads.
        return GetBannersUseCase(service, koin.get<AppNetworkManager>(), koin.get<TransportDatabase>().ignoredBannersDao())
    }

    /**
     * The stream emits StoreResponse values. Loading and error values are skipped, and the first
     * Data value is returned.
     */
    private suspend fun GetBannersUseCase.firstBanners() =
        asStream().filterIsInstance<StoreResponse.Data<List<com.calberio.model.core.data.transport.Banner>>>().first().value

    @Test
    fun bannersComeByPositionAndADismissedOneStaysHidden() = runBlocking {
        // Both banners come back, in the server's position order.
        assertEquals(listOf("B_APP", "B_WORKS"), getBanners().firstBanners().map { it.id })

        // The now lambda fixes the dismissal time instead of reading the clock.
        DismissBannerUseCase(koin.get<TransportDatabase>().ignoredBannersDao(), now = { 1_700_000_000_001 }).dismiss("B_APP")

        // A new use case still reads the same table, so the dismissed banner is left out.
        assertEquals(listOf("B_WORKS"), getBanners().firstBanners().map { it.id })
    }

    @Test
    fun aBannerUpdatedAfterItsDismissalShowsAgain() = runBlocking {
        // This dismissal is stamped earlier than the one above. The expected result relies on
        // B_WORKS having been updated after this stamp, so the dismissal no longer hides it.
        DismissBannerUseCase(koin.get<TransportDatabase>().ignoredBannersDao(), now = { 1_600_000_000_000 }).dismiss("B_WORKS")

        // Both banners are returned, since the dismissal is older than the update.
        assertEquals(listOf("B_APP", "B_WORKS"), getBanners().firstBanners().map { it.id })
    }
}
