/*
 * Koin wiring for the route feature, handed out as a list through RouteModules. JourneySearch is
 * the only singleton, so the fragment, both use cases and both home panels share one request and
 * one set of results. The use cases and panels are built anew on each injection.
 */
package com.calberio.route.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.route.domain.GetJourneyUseCase
import com.calberio.route.domain.JourneySearch
import com.calberio.route.domain.KeptJourneysProvider
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.calberio.route.domain.StartRoadMapUseCase
import com.calberio.route.ui.result.ResultViewModel
import com.calberio.model.core.data.layouts.RouteTabs
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Trip results: the current search, its use cases, one result view model per itinerary tab and
 * home's panels of the journeys kept.
 */
val routeModule = module {
    single { JourneySearch() }
    factory { GetJourneyUseCase(journeyRepository = get(), journeySearch = get(), appNetworkManager = get()) }
    factory { StartRoadMapUseCase(journeySearch = get(), journeyRepository = get()) }
    // Home's recent and favourite journeys panels.
    factory(named("recentJourneys")) {
        KeptJourneysProvider(HomePanelsV2.RECENT_ROADMAP, journeyRepository = get(), journeySearch = get())
    } bind WidgetDataProvider::class
    // The named qualifiers tell the two providers apart, since both are also bound to
    // WidgetDataProvider.
    factory(named("favoriteJourneys")) {
        KeptJourneysProvider(HomePanelsV2.SAVED_ROADMAPS, journeyRepository = get(), journeySearch = get())
    } bind WidgetDataProvider::class
    // The itinerary comes from parametersOf in ResultFragment. getOrNull leaves performance and
    // actionInterop null when no definition for them exists.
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
