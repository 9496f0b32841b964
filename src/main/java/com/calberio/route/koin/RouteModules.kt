package com.calberio.route.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.route.domain.GetJourneyUseCase
import com.calberio.route.domain.JourneySearch
import com.calberio.route.domain.StartRoadMapUseCase
import com.calberio.route.ui.result.ResultViewModel
import com.calberio.model.core.data.layouts.RouteTabs
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Trip results: the current search, its use cases and one result view model per itinerary tab.
 */
val routeModule = module {
    single { JourneySearch() }
    factory { GetJourneyUseCase(journeyRepository = get(), journeySearch = get(), appNetworkManager = get()) }
    factory { StartRoadMapUseCase(journeySearch = get(), journeyRepository = get()) }
    viewModel { (itineraryType: RouteTabs.Itinerary) ->
        ResultViewModel(
            tagManager = get(),
            itineraryType = itineraryType,
            appNetworkManager = get(),
            performance = getOrNull(),
            appContext = androidContext(),
            actionInterop = getOrNull()
        )
    }
}

/** Loaded by class name through the Route feature descriptor. */
class RouteModules : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(routeModule)
}
