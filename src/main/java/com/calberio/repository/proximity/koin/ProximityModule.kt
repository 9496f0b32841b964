/*
 * Koin module of the proximity stack. The Retrofit service, built on the V3 base URL, goes with
 * AppNetworkManager into ProximityRemoteDataSource. ProximityRepository gets that data source, the
 * file cache, the app resources, the files directory and the default shared preferences. The cache
 * and the repository share the same default preferences file and the same files directory, which
 * is how a timestamp written by one is visible to the other.
 */
package com.calberio.repository.proximity.koin

import android.content.Context
import androidx.preference.PreferenceManager
import com.calberio.repository.proximity.api.ProximityService
import com.calberio.repository.proximity.data.ProximityCache
import com.calberio.repository.proximity.data.ProximityRemoteDataSource
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * The proximity stack: one service, data source, file cache and repository shared app-wide.
 */
val proximityModule = module {

    single<ProximityService> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create()
    }

    single { ProximityRemoteDataSource(service = get(), networkManager = get()) }

    single {
        // No validityMillis is passed, so the cache keeps its one-day default.
        ProximityCache(
            filesDir = androidContext().filesDir,
            gson = Gson(),
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(androidContext()),
        )
    }

    single {
        // Gets its own Gson instance, separate from the cache's; both use the default
        // configuration.
        ProximityRepository(
            remote = get(),
            networkManager = get(),
            resources = androidContext().resources,
            gson = Gson(),
            proximityCache = get(),
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(androidContext()),
            filesDir = androidContext().filesDir,
        )
    }
}
