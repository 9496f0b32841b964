package com.calberio.route

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import com.calberio.repository.searchplace.data.PlaceRepository
import com.calberio.stubs.backend.StandInServer
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.core.koin.coreModule
import com.calberio.design.compose.ui.designModule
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Trips jobs through the app's own Koin modules (as ISApp loads them) and the stand-in backend:
 * place search screen (22), the result screen of a trip (23) and the guidance state (27).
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
                listOf(coreModule, designModule, sdkTagManagerModule, appModule, favoriteModule, legacyFavoritesModule, remoteDataSourceModule,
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
    fun theSearchScreenHandsBackThePlacePickedAmongThoseFound() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val activity = Robolectric.buildActivity(
            Class.forName(Search.SEARCH_ACTIVITY).asSubclass(AppCompatActivity::class.java),
            Search.intent(context, Search.SearchMode.DESTINATION)
        ).setup().get()
        val input = findFirst(activity.window.decorView, EditText::class.java)!!
        val list = findFirst(activity.window.decorView, RecyclerView::class.java)!!
        input.setText("gare")
        waitUntil { list.adapter?.itemCount == 2 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()

        val result = shadowOf(activity).resultIntent
        @Suppress("DEPRECATION")
        assertEquals("Gare Centrale", result.getParcelableExtra<Poi>(Search.RESULT_POI)?.name)
        assertTrue(activity.isFinishing)
        assertEquals("search-gare", koin.get<PlaceRepository>().getCachedResultId())
    }

    private fun <T : View> findFirst(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findFirst(view.getChildAt(it), type) }
        else -> null
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theResultScreenListsTheJourneysBetweenTheTwoPlaces() {
        val gare = Poi(name = "Gare", city = "Grenoble", latLng = LatLng(45.19, 5.71), id = "STOP|1")
        val campus = Poi(name = "Campus", city = "Saint-Martin-d'Hères", latLng = LatLng(45.19, 5.77), id = "STOP|2")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, Route.RESULT_FRAGMENT)
        fragment.arguments = Route.resultArguments(gare, campus)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = activity.findViewById<RecyclerView>(com.calberio.route.R.id.recyclerView)
        waitUntil { list.adapter?.itemCount != 0 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The stand-in's one journey: bus C3 in 18 minutes.
        val row = (list.getChildAt(0) as TextView).text.toString()
        assertTrue(row, row.contains("18 min") && row.endsWith("C3"))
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
