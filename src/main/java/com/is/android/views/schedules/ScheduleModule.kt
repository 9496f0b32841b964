/*
 * Koin module that registers three Retrofit service singletons on different InstantCore path
 * prefixes, a LineManager built on the v1 service, the schedule view models and the on-demand zone
 * use case. Every get() here must resolve to a definition in this module or in another loaded
 * module.
 */
package com.`is`.android.views.schedules

import com.`is`.android.Parameters
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.data.remote.InstantCoreV2Service
import com.`is`.android.data.remote.InstantService
import com.`is`.android.data.remote.instantRetrofit
import com.`is`.android.domain.network.location.line.LineManager
import com.`is`.android.domain.usecases.GetTodZoneDetailUseCase
import com.`is`.android.views.schedules.stops.LineDetailViewModel
import com.`is`.android.views.schedules.stops.LineStopPointsDirectionViewModel
import com.`is`.android.views.schedules.toddetail.TodDetailViewModel
import com.calberio.core.util.map.MapKitViewModelDelegate
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.create

/**
 * Schedules: the InstantCore web services, the lines, and the view models of the line screens
 * (the line directions come from the ScheduleRepository of flightsModule).
 * HandleFavoriteScheduleClickUseCase (it opens the next departures and timetable screens) joins
 * this module when it compiles. LineStopPointsDirectionViewModel reads its line from the saved
 * state (the arguments of LineDetailTabFragment).
 */
val scheduleModule = module {

    single<InstantCoreService> { instantRetrofit("InstantCore/v1/").create() }

    single<InstantService> { instantRetrofit("InstantCore/v3/").create() }

    /** The v2 service's paths are relative to the current network. */
    single<InstantCoreV2Service> {
        // The network is read once, when the singleton is first created. The path prefix then
        // stays fixed for as long as the Koin container lives.
        instantRetrofit("InstantCore/v2/networks/${Parameters.getNetwork(androidContext())}/").create()
    }

    single { LineManager(get<InstantCoreService>()) }

    viewModel { SharedSchedulesViewModel(get(), get(), get(), get()) }

    viewModel { LineDetailViewModel() }

    viewModel { LineStopPointsDirectionViewModel(get(), get(), get()) }

    viewModel { SchedulesTabFragmentViewModel() }

    // Unlike single, factory builds a new use case on each injection.
    factory { GetTodZoneDetailUseCase(androidContext(), get(), get()) }

    // The MapKitViewModelDelegate is built inline, so each TodDetailViewModel gets its own.
    viewModel { TodDetailViewModel(androidContext(), get(), MapKitViewModelDelegate(androidContext(), get())) }
}
