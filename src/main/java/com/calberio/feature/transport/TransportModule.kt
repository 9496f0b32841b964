/*
 * Wires the network-plans stack for Koin: a Retrofit service on the V3 base URL with the shared
 * OkHttp client, and one repository over that service, the plan table of the transport database
 * and the network manager. It also provides fresh use cases on each request and the screen's view
 * model. The view model takes its source and an optional category name as creation parameters, so
 * callers must pass both, as NetworkPlansFragment does with parametersOf.
 */
package com.calberio.feature.transport

import com.calberio.feature.transport.networkplans.data.NetworkPlansRepository
import com.calberio.feature.transport.networkplans.data.NetworkPlansService
import com.calberio.feature.transport.networkplans.domain.GetPlansBySourceAndNameUseCase
import com.calberio.feature.transport.networkplans.domain.GetPlansBySourceUseCase
import com.calberio.feature.transport.networkplans.domain.GetPlansFromNetworkUseCase
import com.calberio.feature.transport.networkplans.ui.NetworkPlansViewModel
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** Transport: the network plans (maps of the network) and their screen. */
val transportModule = module {

    single<NetworkPlansService> {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create()
    }

    // A single instance, so every use case reads and refreshes through the same repository.
    single { NetworkPlansRepository(get(), get<TransportDatabase>().networkPlanDao(), get()) }

    factory { GetPlansFromNetworkUseCase(get()) }
    factory { GetPlansBySourceUseCase(get()) }
    factory { GetPlansBySourceAndNameUseCase(get()) }

    viewModel { (source: PlanInfo.Source, name: String?) ->
        NetworkPlansViewModel(source, name, get(), get(), get(), get(), get())
    }
}
