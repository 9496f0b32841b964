/*
 * Builds a private Koin application, separate from the global one, holding a
 * DefaultProviderRepository and the two login use cases. The tests set the login state directly on
 * the repository. They show that provider names match regardless of case, that a made login is
 * consumed by the first successful check, and that a login not yet made keeps succeeding.
 */
package com.calberio.maas.domain.form.providers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.maas.koin.CheckProviderLoginStateUseCaseDefinition
import com.calberio.maas.koin.SetLoginMadeForProviderUseCaseDefinition
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.maas.api.MaasService
import com.calberio.repository.maas.data.providers.DefaultProviderRepository
import com.calberio.repository.maas.data.providers.LoginToProviderState
import com.calberio.repository.maas.data.providers.ProviderRemoteDataSource
import com.calberio.repository.maas.data.providers.ProviderRepository
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Linking an operator account from a booking form: the form asks for a login, the web
 * page reports it made, and the next action runs once, then the state is gone.
 */
@RunWith(RobolectricTestRunner::class)
class ProviderLoginStateTest {

    /**
     * koinApplication keeps this container private to the test instance, so no stopKoin is needed.
     */
    private val koin = koinApplication {
        modules(module {
            single<ProviderRepository> {
                // The login state never reaches the server, so the service is never called.
                val service = Retrofit.Builder().baseUrl("http://localhost/").build().create(MaasService::class.java)
                // Any call of this lambda throws IllegalStateException.
                val network = AppNetworkManager(ApplicationProvider.getApplicationContext<Context>()) { error("not loaded") }
                DefaultProviderRepository(ProviderRemoteDataSource(network, service))
            }
            factory(definition = CheckProviderLoginStateUseCaseDefinition)
            factory(definition = SetLoginMadeForProviderUseCaseDefinition)
        })
    }.koin

    private val repository: ProviderRepository = koin.get()
    private val checkLogin: CheckProviderLoginStateUseCase = koin.get()
    private val setLoginMade: SetLoginMadeForProviderUseCase = koin.get()

    @Test
    fun aMadeLoginLetsTheActionRunOnceThenIsForgotten() {
        repository.setLoginToProviderState(LoginToProviderState(provider = "Carshare", loginAsked = true))

        // Provider names match regardless of case: the state holds Carshare, this call uses
        // carshare and the check uses CARSHARE.
        assertTrue(setLoginMade("carshare") is Result.Success)
        assertTrue(checkLogin("CARSHARE") is Result.Success)
        // The first check after a made login consumes the state, so a second check fails.
        assertTrue(checkLogin("carshare") is Result.Error)
    }

    @Test
    fun anAskedLoginNotYetMadeStaysAsked() {
        repository.setLoginToProviderState(LoginToProviderState(provider = "carshare", loginAsked = true))

        assertTrue(checkLogin("carshare") is Result.Success)
        // A login asked for but not made is not cleared by checking, so the check succeeds
        // repeatedly.
        assertTrue(checkLogin("carshare") is Result.Success)
    }

    @Test
    fun anotherBrandOrNoLoginAskedGivesAnError() {
        // Built without loginAsked = true, which makes the check fail just as a different brand
        // does.
        repository.setLoginToProviderState(LoginToProviderState(provider = "carshare"))

        assertTrue(checkLogin("carshare") is Result.Error)
        assertTrue(checkLogin("bikeshare") is Result.Error)
        assertTrue(setLoginMade("bikeshare") is Result.Error)
    }
}
