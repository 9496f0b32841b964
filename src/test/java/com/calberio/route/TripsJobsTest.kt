package com.calberio.route

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.model.core.data.layouts.RouteTabs
import com.calberio.model.core.data.place.Poi
import com.calberio.repository.searchplace.data.PlaceRepository
import com.calberio.route.data.journey.model.JourneyItem
import com.calberio.route.domain.JourneySearch
import com.calberio.route.ui.result.ResultViewModel
import com.calberio.stubs.backend.StandInServer
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.core.koin.coreModule
import com.calberio.core.koin.networkModules
import com.calberio.features.Route
import com.calberio.features.Search
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.searchplace.koin.placeModule
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.`is`.android.appModule
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.koin.remoteDataSourceModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import com.`is`.android.views.guiding.guidingModule
import com.`is`.android.views.roadmapv2.roadMapModule
import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.trip.Journey
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.domain.trip.results.step.WalkStep
import com.`is`.android.views.guiding.GuidingJourney
import com.`is`.android.views.guiding.GuidingViewModel
import com.`is`.android.views.guiding.usecase.SetGuidingUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Trips jobs through the app's own Koin modules (as ISApp loads them) and the stand-in backend:
 * place search (22), itinerary results of a tab (23) and the guidance state (27).
 */
@RunWith(RobolectricTestRunner::class)
class TripsJobsTest {

    private lateinit var server: StandInServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        stopKoin()
        server = StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The modules of ISAppInjection that the trips screens use (the whole list waits on other
        // features' module classes), with Route's and Search's loaded by name as it does.
        fun byName(name: String) = (Class.forName(name).getDeclaredConstructor().newInstance() as KoinModuleInterface).koinModules()
        koin = startKoin {
            androidContext(context)
            modules(
                listOf(coreModule, sdkTagManagerModule, appModule, favoriteModule, legacyFavoritesModule, remoteDataSourceModule,
                    roadMapModule, guidingModule, placeModule) + coreModules + networkModules +
                    byName(Route.KOIN_MODULES) + byName(Search.KOIN_MODULES)
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun placeSearchFindsPlacesByLabelAndKeepsTheSearchId() = runBlocking {
        val repository = koin.get<PlaceRepository>()
        val places = (repository.searchPlaces("gare", 10, "ALL") as Result.Success).data
        assertEquals(2, places.size)
        assertEquals("search-gare", repository.getCachedResultId())
    }

    @Test
    fun theTransportTabListsTheJourneysOfTheSearch() {
        val viewModel = koin.get<ResultViewModel> { parametersOf(RouteTabs.Itinerary.TRANSPORT) }
        val gare = Poi(name = "Gare", city = "Grenoble", latLng = LatLng(45.19, 5.71), id = "STOP|1")
        val campus = Poi(name = "Campus", city = "Saint-Martin-d'Hères", latLng = LatLng(45.19, 5.77), id = "STOP|2")
        koin.get<JourneySearch>().search(JourneyRequest(from = JourneyRequest.From(gare), to = JourneyRequest.To(campus)))

        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.list.value == null && viewModel.errorEvent.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNull(viewModel.errorEvent.value?.peekContent())
        // The stand-in's one result: bus C3 from Gare Centrale to Gare Part-Dieu in 18 minutes.
        val routes = viewModel.list.value.orEmpty().filterIsInstance<JourneyItem.Result>().flatMap { it.journeys }
        assertEquals(listOf("J1" to 18), routes.map { it.id to it.totalTime })
        assertEquals(false, viewModel.isLoading.value)
    }

    @Test
    fun theGuidanceScreenFollowsTheStepsOfTheJourneySetForIt() {
        val walk = { to: String -> WalkStep().apply { mode = Modes.WALK; this.to = Stop().apply { setName(to) } } }
        val journey = Journey().apply { steps = listOf(walk("Gare"), walk("Campus")) }
        koin.get<SetGuidingUseCase>().invoke(GuidingJourney(journey, null, null, null))

        val viewModel = koin.get<GuidingViewModel>()
        viewModel.init()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, viewModel.journeySteps.value?.size)
        assertEquals(0, viewModel.currentStepIndex.value)
        viewModel.incrementStepIndex()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, viewModel.currentStepIndex.value)
    }
}
