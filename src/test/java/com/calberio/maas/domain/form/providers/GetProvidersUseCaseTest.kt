package com.calberio.maas.domain.form.providers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.maas.R
import com.calberio.maas.data.service.model.ServiceItem
import com.calberio.maas.koin.GetProvidersUseCaseDefinition
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.maas.api.MaasService
import com.calberio.repository.maas.data.providers.DefaultProviderRepository
import com.calberio.repository.maas.data.providers.ProviderRemoteDataSource
import com.calberio.repository.maas.data.providers.ProviderRepository
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.calberio.stubs.backend.StandInServer
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The services hub (job 46): the operators of the network, unlinked ones under "all", then the external services. */
@RunWith(RobolectricTestRunner::class)
class GetProvidersUseCaseTest {

    private val server = StandInServer.start()

    private fun providers(token: String?): GetProvidersUseCase = koinApplication {
        modules(module {
            single<ProviderRepository> {
                val client = OkHttpClient.Builder().addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    token?.let { request.header("Authorization", "Bearer $it") }
                    chain.proceed(request.build())
                }.build()
                val service = Retrofit.Builder().baseUrl(server.url + "maas/api/v1/").client(client)
                    .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory())).build()
                    .create(MaasService::class.java)
                val network = AppNetworkManager(ApplicationProvider.getApplicationContext<Context>()) { error("not loaded") }
                DefaultProviderRepository(ProviderRemoteDataSource(network, service))
            }
            factory(definition = GetProvidersUseCaseDefinition)
        })
    }.koin.get()

    private fun firstResult(useCase: GetProvidersUseCase) = runBlocking {
        useCase().first { it is StoreResponse.Data }.let { (it as StoreResponse.Data).value }
    }

    @Test
    fun unlinkedOperatorsComeUnderAllThenTheExternalServices() {
        val items = (firstResult(providers(server.issueAccessToken())) as Result.Success).data

        assertEquals(
            listOf(R.string.maas_services_section_all, null, R.string.maas_services_section_external, null),
            items.map { (it as? ServiceItem.Header)?.title }
        )
        val operator = items[1] as ServiceItem.Provider
        assertEquals("CARSHARE", operator.id)
        assertEquals(false, operator.isLinked)
        assertEquals("BIKESHARE", items[3].id)
    }

    @Test
    fun withoutASignedInUserTheHubGetsAnError() {
        assertTrue(firstResult(providers(null)) is Result.Error)
    }
}
