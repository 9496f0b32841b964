/*
 * Registers the schedules stack in Koin as singletons: a Retrofit service built from the shared
 * OkHttpClient and V3 base URL, a data source wrapping that service, and a repository combining
 * the source with the network manager.
 */
package com.calberio.repository.schedules.koin

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.schedules.DefaultSchedulesRepository
import com.calberio.repository.schedules.SchedulesDataSource
import com.calberio.repository.schedules.SchedulesRepository
import com.calberio.repository.schedules.api.SchedulesService
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

val schedulesRepoModule = module {

    single<SchedulesService> {
        val okHttpClient = get<OkHttpClient>()
        // OkHttpClient and BaseUrlString.V3 come from other modules, and Koin fails resolution if
        // either is missing.
        val baseUrl = get<BaseUrlString.V3>()
        Retrofit.Builder()
            .baseUrl(baseUrl.url)
            .addConverterFactory(
                GsonConverterFactory.create(
                    createJsonConverterFactory()
                )
            )
            .client(okHttpClient)
            .build()
            .create()
    }

    single {
        SchedulesDataSource(
            service = get(),
        )
    }

    // Bound to the interface, so callers must request SchedulesRepository rather than the concrete
    // class.
    single<SchedulesRepository> {
        DefaultSchedulesRepository(
            get<AppNetworkManager>(),
            get<SchedulesDataSource>()
        )
    }
}
