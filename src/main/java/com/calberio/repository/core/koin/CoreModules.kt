/*
 * Koin modules wiring the core data layer. baseUrlModule turns the server address of the settings
 * into each backend's base URL; the other modules build Retrofit services, data sources and
 * repositories from those URLs and from one another through get(). Every definition is a single,
 * created once on first request, so the address is read when a URL is first resolved and a later
 * change in the settings does not reach services already built.
 */
package com.calberio.repository.core.koin

import androidx.preference.PreferenceManager
import com.calberio.core.utilities.result.getOrThrow
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.repository.core.api.LoginService
import com.calberio.repository.core.data.keycloak.DefaultKeycloakRepository
import com.calberio.repository.core.data.keycloak.KeycloakRemoteDataSource
import com.calberio.repository.core.data.keycloak.KeycloakRepository
import com.calberio.repository.core.data.fcm.DefaultFCMTokenRepository
import com.calberio.repository.core.data.fcm.FCMTokenRepository
import com.calberio.repository.core.data.fcm.FCMTokenService
import com.calberio.repository.core.data.network.toAppNetwork
import com.calberio.repository.core.data.line.DefaultLineRepository
import com.calberio.repository.core.data.line.LineRepository
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.data.transport.disruptions.DisruptionRepository
import com.calberio.repository.core.data.transport.trippreferences.DefaultTripPreferences
import com.calberio.repository.core.data.transport.trippreferences.TripPreferences
import com.calberio.repository.core.data.transport.vehiclemonitoring.VehicleMonitoringRepository
import com.calberio.repository.core.data.token.DefaultTokenRepository
import com.calberio.repository.core.data.token.TokenLocalDataSource
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.layouts.data.DefaultLayoutsRepository
import com.calberio.repository.core.layouts.data.LayoutsLocalDataSource
import com.calberio.repository.core.layouts.data.LayoutsRemoteDataSource
import com.calberio.repository.core.layouts.data.LayoutsRepository
import com.calberio.repository.core.okhttpclients.interceptors.BasicInterceptor
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.calberio.sdk.result.parse
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import com.calberio.repository.core.util.DefaultSettingsEndpointProvider
import com.calberio.repository.core.util.SettingsEndpointProvider
import com.calberio.repository.core.util.getStoredServerAddress
import com.calberio.sdk.data.commons.BaseUrlString
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** The server address of the settings (see getStoredServerAddress), ending with "/". */
private fun Scope.serverAddress(): String = getStoredServerAddress(
    PreferenceManager.getDefaultSharedPreferences(androidContext()),
    androidContext().resources,
)

/** Base URLs of the backends, all under the server address of the settings. */
val baseUrlModule = module {
    // serverAddress ends with /, so each URL is the address plus a path also ending with /, which
    // Retrofit requires of a base URL used with relative endpoints.
    single { BaseUrlString.V3(serverAddress() + "InstantCore/v3/") }
    single { BaseUrlString.User(serverAddress() + "User/v1/") }
    single { BaseUrlString.ADDRESSES(serverAddress() + "addresses/v1/") }
    single { BaseUrlString.Login(serverAddress() + "auth/") }
    single<SettingsEndpointProvider> { DefaultSettingsEndpointProvider() }
}

/**
 * Tokens: the token endpoint is called with a client of its own (no token, no authenticator), so
 * fetching a token never waits on a token.
 */
val tokenModule = module {
    // A fresh BasicInterceptor and client here, not the shared OkHttpClient from get(), keep the
    // login calls out of whatever that client adds.
    single<LoginService> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.Login>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(OkHttpClient.Builder().addInterceptor(BasicInterceptor()).build())
            .build()
            .create()
    }
    single { TokenLocalDataSource(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    single { KeycloakRemoteDataSource(androidContext(), get(), get(), get()) }
    single<KeycloakRepository> { DefaultKeycloakRepository(get(), get()) }
    single<TokenRepository> {
        val remote: KeycloakRemoteDataSource = get()
        // The refresh step is handed over as a lambda on the remote source, so
        // DefaultTokenRepository only sees a function taking the refresh token.
        DefaultTokenRepository(get(), { refreshToken -> remote.refreshUserToken(refreshToken) }, get())
    }
}

/** The network the app serves and its configuration, read from InstantCore v3. */
val networkConfigurationModule = module {
    // The single instance for any get of BasicInterceptor; the login client above builds its own.
    single { BasicInterceptor() }
    single { LayoutsLocalDataSource(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    single { LayoutsRemoteDataSource(get(), get(), get()) }
    single<LayoutsRepository> { DefaultLayoutsRepository(androidContext(), get(), get(), get()) }
    // Unlike LoginService this uses the shared OkHttpClient.
    single<InstantCoreServiceV3> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create()
    }
    single {
        // by inject() resolves the service lazily, at the first network lookup, so creating
        // AppNetworkManager builds no Retrofit instance; a failed or unparsable response throws
        // from getOrThrow inside that lookup.
        val service: InstantCoreServiceV3 by inject()
        AppNetworkManager(androidContext()) { networkId ->
            service.getNetworkAsync(networkId).parse().getOrThrow().toAppNetwork()
        }
    }
}

/** The local transport data (trip settings, followed line, seen disruptions), the disruption boards, the lines and the device's push token endpoint. */
val transportDataModule = module {
    // One database for the process; the DAOs below all come from it.
    single { TransportDatabase.create(androidContext()) }
    single<TripPreferences> { DefaultTripPreferences(get<TransportDatabase>().tripPlannerDao()) }
    single { VehicleMonitoringRepository() }
    single { DisruptionRepository(get(), get(), get<TransportDatabase>().disruptionDao()) }
    single<LineRepository> { DefaultLineRepository(get(), get()) }
    // The push token service is built inline against the User base URL and the shared
    // OkHttpClient, and only this repository holds it.
    single<FCMTokenRepository> {
        val service: FCMTokenService = Retrofit.Builder()
            .baseUrl(get<BaseUrlString.User>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create()
        DefaultFCMTokenRepository(service, get())
    }
}

/**
 * All four are needed together: definitions call get() for types from the other modules, e.g.
 * LoginService needs BaseUrlString.Login from baseUrlModule.
 */
val coreModules: List<Module> = listOf(baseUrlModule, tokenModule, networkConfigurationModule, transportDataModule)
