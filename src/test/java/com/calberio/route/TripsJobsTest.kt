package com.calberio.route

import android.app.Application
import android.text.format.DateFormat
import android.view.View
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.test.core.app.ApplicationProvider
import com.calberio.features.Route
import com.calberio.model.core.data.place.Poi
import com.calberio.route.ui.result.ResultFragment
import com.calberio.tod.ui.search.TodSearchFragment
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.R
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.guiding.GuidingFragment
import com.`is`.android.views.guiding.GuidingViewModel
import com.`is`.android.views.guiding.geofencing.GuidingService
import com.`is`.android.views.guiding.usecase.GetGuidingUseCase
import com.`is`.android.views.roadmapv2.RoadmapV2Fragment
import com.`is`.android.views.roadmapv2.RoadmapV2MapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/**
 * Trips jobs as a user reaches them from the main activity, on the stand-in backend's data: home's
 * search bar, a destination then an origin picked in the search screen, the journeys found
 * (23: times, line icons, fares, groups, information, operator, disruptions; none between places
 * that no journey joins), a journey's roadmap (26), its steps' actions and its step map, its guidance (27) and the
 * journeys kept (38).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ISApp::class)
class TripsJobsTest {

    @After
    fun stop() {
        stopKoin()
    }

    /** Home's search bar, then the destination and the origin picked in the search screen. */
    private fun results(driver: ProgramDriver = ProgramDriver.start().tap("Skip")) = driver.tap("Where are you going?")
        .type("Part-Dieu").tap("Gare Part-Dieu")
        .type("Centrale").tap("Gare Centrale")

    private fun shownFragment(driver: ProgramDriver) = (driver.activity as MainCalbeRio).navController.currentFragment

    @Test
    fun theJourneysBetweenTheTwoPlacesPickedAreListedFromTheTimeAsked() {
        val asked = System.currentTimeMillis()
        val driver = results()
        val texts = driver.texts()
        listOf("Public transport", "Secure bike parking at Gare Part-Dieu", "18 min", "€1.90", "Ticket 1h", "25 min", "€2.50",
            "30 min", "T1: works at Part-Dieu", "Taxi", "12 min", "Taxi Lyon", "€24.00", "Indicative price")
            .forEach { assertTrue("$it in $texts", texts.contains(it)) }
        // The search asks for now: the first journey leaves then (at the next minute), the others as the data spaces them.
        val format = DateFormat.getTimeFormat(driver.activity)
        val departure = texts[texts.indexOf("18 min") - 2]
        val minutes = (asked / 60_000..System.currentTimeMillis() / 60_000 + 1).map { it * 60_000 }
        val leaves = minutes.firstOrNull { format.format(Date(it)) == departure } ?: error("$departure is not the time asked, in $texts")
        assertEquals(format.format(Date(leaves + 18 * 60_000)), texts[texts.indexOf("18 min") - 1])
        assertEquals(format.format(Date(leaves + 10 * 60_000)), texts[texts.indexOf("25 min") - 2])
        // Lines are drawn as icons named for screen readers; the disrupted one carries the disruption's icon.
        val icons = descriptions(driver.activity.window.decorView)
        assertTrue(icons.toString(), icons.containsAll(listOf("Line C3", "Line T1")))
        assertEquals("Disrupted line", icons[icons.indexOf("Line T1") + 1])
    }

    @Test
    fun placesThatNoJourneyJoinsShowTheNoResultMessage() {
        val driver = ProgramDriver.start().tap("Skip").tap("Where are you going?")
            .type("Part-Dieu").tap("Gare Part-Dieu")
            .type("Bellecour").tap("Place Bellecour")
        assertTrue(driver.texts().toString(), driver.texts().contains(driver.activity.getString(R.string.itinerary_tabs_empty)))
    }

    private fun descriptions(view: View): List<String> =
        listOfNotNull(view.takeIf { it.isShown }?.contentDescription?.toString()) + ProgramDriver.children(view).flatMap { descriptions(it) }

    @Test
    fun aJourneyTappedShowsItsStepsOnTheRoadmapAndARideOnTheStepMap() {
        val driver = results().tap("C3")
        assertTrue(driver.screen, shownFragment(driver) is RoadmapV2Fragment)
        val texts = driver.texts()
        listOf("Departure: Gare Centrale", "Walk to Cordeliers", "4 min", "C3 Gare Saint-Paul - Vaulx", "Towards Part-Dieu",
            "Get off at Gare Part-Dieu", "Arrival: Gare Part-Dieu", "Fare", "1.90 €")
            .forEach { assertTrue("$it in $texts", texts.contains(it)) }

        // The ride's "see on map" opens the step map, whose buttons move between the journey's steps.
        driver.tap("Show step")
        assertTrue(driver.screen, shownFragment(driver) is RoadmapV2MapFragment)
        assertTrue(driver.texts().contains("Step 2 of 2 · Get off at Gare Part-Dieu"))
        assertTrue(driver.tap("Previous step").texts().contains("Step 1 of 2 · Walk to Cordeliers"))
        assertTrue(driver.tap("Next step").texts().contains("Step 2 of 2 · Get off at Gare Part-Dieu"))
    }

    @Test
    fun aRideLeftBeforeTheEndOfItsLineShowsTheLineDirectionOnTheRoadmap() {
        // The T1 ride of the 30 min journey heads for IUT Feyssine and is left at Gare Part-Dieu.
        val texts = results().tap("30 min").texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Towards IUT Feyssine", "Get off at Gare Part-Dieu")))
        assertFalse(texts.toString(), texts.contains("Towards Gare Part-Dieu"))
    }

    @Test
    fun theOnDemandSearchActionOfAStepOpensTheOnDemandSearchOfItsZone() {
        // Signed in, as the zone's search form is the user's: the stand-in refuses it to nobody, and that error's
        // event may replace the zone's success before the screen reads it.
        val driver = results(ProgramDriver.start().tap("Skip").signIn("alice@example.org", "alice-password").tap("Home"))
            .tap("25 min").tap("SEARCH")
        val search = shownFragment(driver)
        assertTrue(driver.screen, search is TodSearchFragment)
        assertEquals("L_TAD", search!!.arguments?.getString("arg_tod_search_zone"))
    }

    @Test
    fun theGuidanceShowsTheStepsCardByCardThenStopsOrSearchesANewJourney() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val asked = System.currentTimeMillis()
        val driver = results().tap("C3").tap("Start guidance")
        assertTrue(driver.screen, shownFragment(driver) is GuidingFragment)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Step 1 of 2", "Walk to Cordeliers", "4 min", "Itinerary")))

        // The ride's card: its line, direction and next departure, the real-time one once fetched.
        driver.tap("Next step")
        listOf("Step 2 of 2", "C3 Gare Saint-Paul - Vaulx", "Towards Part-Dieu", "Next departures", "Get off at Gare Part-Dieu")
            .forEach { assertTrue("$it in ${driver.texts()}", driver.texts().contains(it)) }
        assertTrue(driver.texts().toString(), driver.until { driver.texts().any { it.startsWith("Updated at") } })
        // The stand-in's next departure of C3 from Cordeliers, in real time: the ride's, 4 min after the journey leaves (the next minute asked).
        val wait = driver.texts()[driver.texts().indexOf("Next departures") + 1]
        val leaves = (asked / 60_000 + 1) * 60_000 + 4 * 60_000
        assertTrue(wait, wait in ((leaves - System.currentTimeMillis()) / 60_000..4).map { "${it}min" })
        assertFalse(driver.texts().contains("Walk to Cordeliers"))

        driver.tap("Stop guidance")
        assertTrue(driver.screen, shownFragment(driver) is RoadmapV2Fragment)

        // The guidance service's notification opens the main activity on the guidance.
        val guidance = shownFragment(driver.tap("Start guidance"))
        val service = Robolectric.buildService(GuidingService::class.java).create().startCommand(0, 1).get()
        shadowOf(service).lastForegroundNotification.contentIntent.send()
        driver.settle()
        assertTrue(driver.screen, shownFragment(driver) is GuidingFragment)
        assertNotSame(guidance, shownFragment(driver))

        // A new journey from where the current step starts to the destination.
        driver.tap("New journey")
        val results = shownFragment(driver)
        assertTrue(driver.screen, results is ResultFragment)
        assertEquals("Gare Centrale", results!!.arguments?.getParcelable<Poi>(Route.ARG_FROM)?.name)
        assertEquals("Gare Part-Dieu", results.arguments?.getParcelable<Poi>(Route.ARG_TO)?.name)
        assertTrue(driver.texts().toString(), driver.texts().contains("18 min"))
    }

    @Test
    fun aGuidanceByGeofencesStartedWithoutTheLocationPermissionSaysItCannotWork() {
        val driver = results().tap("C3").tap("Start guidance")
        // The same journey as a public transport one (type 1) with a ride: it is guided by geofences.
        GlobalContext.get().get<GetGuidingUseCase>().invoke()!!.journey.journeyType = 1
        val told = mutableListOf<Boolean>()
        // Posts are handed on at once: the geofences' own add failure, which the play services
        // report from another thread, would otherwise replace a post still waiting for the looper.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        try {
            GlobalContext.get().get<GuidingViewModel>().apply { notifyGeofenceException.observeForever { told += it.arePermissionsGranted } }.init()
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        driver.settle()
        assertTrue(told.toString(), false in told)
    }

    @Test
    fun aJourneyOpenedAndOneAddedToTheFavouritesShowOnHomeAndOpenTheirRoadmap() {
        val driver = results().tap("C3").tap("Add to favourite journeys").tap("Home")
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Favourite journeys", "Recent journeys")))
        assertEquals(texts.toString(), 2, texts.count { it == "Gare Centrale → Gare Part-Dieu" })

        driver.tap("Gare Centrale → Gare Part-Dieu")
        assertTrue(driver.screen, shownFragment(driver) is RoadmapV2Fragment)
        assertTrue(driver.texts().containsAll(listOf("Departure: Gare Centrale", "Arrival: Gare Part-Dieu")))
    }
}
