/*
 * Koin wiring for the on-demand transport feature: four view models, three search delegates and
 * the use cases they depend on. Each view model receives its SavedStateHandle as a resolution
 * parameter. It reads the TodType stored under "arg_tod_search_type" and uses that value as a
 * qualifier to fetch the matching delegate. The delegates are singletons, so every screen that
 * resolves the same type shares one delegate instance. The result is a list that also carries
 * schedulesRepoModule.
 */
package com.calberio.tod.koin

import androidx.lifecycle.SavedStateHandle
import com.calberio.model.maas.data.tod.TodType
import com.calberio.repository.schedules.koin.schedulesRepoModule
import com.calberio.tod.domain.BookTodTripsUseCase
import com.calberio.tod.domain.BookVirtualTodTripsUseCase
import com.calberio.tod.domain.GetVirtualTodBookableTimesheetUseCase
import com.calberio.tod.domain.SearchTodFormUseCase
import com.calberio.tod.domain.SearchTodTripUseCase
import com.calberio.tod.domain.TodDetailsUseCase
import com.calberio.tod.domain.TodDropOffPointsUseCase
import com.calberio.tod.domain.TodPickupPointsUseCase
import com.calberio.tod.domain.searchdelegate.TodFlexibleSearchDelegate
import com.calberio.tod.domain.searchdelegate.TodPrmSearchDelegate
import com.calberio.tod.domain.searchdelegate.TodSearchDelegate
import com.calberio.tod.domain.searchdelegate.TodVirtualSearchDelegate
import com.calberio.tod.ui.search.TodSearchViewModel
import com.calberio.tod.ui.searchline.TodSearchLineViewModel
import com.calberio.tod.ui.searchpoint.TodSearchPointViewModel
import com.calberio.tod.ui.todalternatives.TodAlternativesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Adding two Modules with plus gives a List<Module>, so anything that loads todModule also loads
 * schedulesRepoModule.
 */
val todModule: List<Module> = module {
    // The search delegate is picked by the TOD type stored in the saved state
    viewModel {
        // The caller must pass the SavedStateHandle as a parameter when resolving the view model.
        // The !! throws if the handle has no type stored, and resolution fails for any type
        // without a delegate bound below.
        val handle: SavedStateHandle = it.get()
        TodSearchViewModel(
            handle = handle,
            mapDelegate = get(),
            todSearchDelegate = get(named(handle.get<TodType>("arg_tod_search_type")!!)),
            paulAlerts = get(),
            getPoi = getOrNull()
        )
    }

    viewModel {
        val handle: SavedStateHandle = it.get()
        TodAlternativesViewModel(
            handle = handle,
            todSearchDelegate = get(named(handle.get<TodType>("arg_tod_search_type")!!))
        )
    }

    viewModel {
        val handle: SavedStateHandle = it.get()
        TodSearchPointViewModel(
            handle = handle,
            todSearchDelegate = get(named(handle.get<TodType>("arg_tod_search_type")!!))
        )
    }

    viewModel {
        val handle: SavedStateHandle = it.get()
        TodSearchLineViewModel(
            handle = handle,
            todSearchDelegate = get(named(handle.get<TodType>("arg_tod_search_type")!!)),
            getLines = get()
        )
    }

    // The cast registers the delegate under the TodSearchDelegate type, so the typed
    // get(named(type)) calls above match it. For example, a handle holding TodType.VIRTUAL
    // resolves the TodVirtualSearchDelegate singleton.
    single(named(TodType.FLEXIBLE)) {
        TodFlexibleSearchDelegate(
            searchTods = get(),
            bookTodTrips = get(),
            todDetails = get(),
            todPickupPoints = get(),
            todDropOffPoints = get(),
            paulAlerts = get(),
            maasRepository = get(),
            searchTodForm = get()
        ) as TodSearchDelegate
    }

    single(named(TodType.VIRTUAL)) {
        TodVirtualSearchDelegate(
            getLine = get(),
            searchTodForm = get(),
            getBookableTimesheet = get(),
            paulAlerts = get(),
            maasRepository = get(),
            bookTodTrips = get(),
            dispatcherProvider = get(),
            appNetworkManager = get(),
        ) as TodSearchDelegate
    }

    single(named(TodType.PMR)) {
        TodPrmSearchDelegate(
            searchTods = get(),
            bookTodTrips = get(),
            todDetails = get(),
            paulAlerts = get(),
            maasRepository = get(),
            searchTodForm = get()
        ) as TodSearchDelegate
    }

    // As factories, use cases are created fresh on each get, but each singleton delegate keeps the
    // instances it received when first built.
    factory { SearchTodTripUseCase(get()) }
    factory { BookTodTripsUseCase(get()) }
    factory { BookVirtualTodTripsUseCase(get(), get()) }
    factory { TodDetailsUseCase(get(), get()) }
    factory { TodPickupPointsUseCase(get()) }
    factory { TodDropOffPointsUseCase(get()) }
    factory { SearchTodFormUseCase(get()) }
    factory { GetVirtualTodBookableTimesheetUseCase(get()) }
} + schedulesRepoModule
