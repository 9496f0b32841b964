package com.calberio.tod.domain

import android.os.Parcel
import android.view.View
import androidx.fragment.app.Fragment
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.ProgramDriver.Companion.proxy
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import com.`is`.android.sharedextensions.weekDayMonth
import com.`is`.android.sharedextensions.withoutTime
import com.`is`.android.views.MainCalbeRio
import com.calberio.maps.MapKit
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import com.calberio.maps.model.Polygon
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.tod.data.TodState
import com.calberio.tod.ui.search.TodSearchFragment
import com.calberio.tod.ui.search.TodSearchUiEvent
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The way a signed-in user goes (the MaaS server gives its search form to users only): Menu,
 * on-demand transport (the line search finds the stand-in's on-demand line and opens its zone), the zone
 * and its pick-up points on the map, a point picked each way, the quotes, booked, and the booking's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ISApp::class)
class TodSearchTest {

    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        stopKoin()
        TimeZone.setDefault(zone)
    }

    /** What the map shows: markers (by position) and zones. */
    private val markers = mutableListOf<MarkerOptions>()
    private var zones = 0

    private val map: MapKit = proxy(MapKit::class.java) { name, args ->
        when (name) {
            "addMarker" -> marker(args[0] as MarkerOptions)
            "addPolygon" -> { zones++; proxy(Polygon::class.java) { call, _ -> if (call == "remove") zones-- else null } }
            else -> null
        }
    }

    private fun marker(options: MarkerOptions): Marker {
        markers += options
        var tag: Any? = null
        return proxy(Marker::class.java) { name, args ->
            when (name) {
                "getPosition" -> options.position
                "getTag" -> tag
                "setTag" -> { tag = args[0]; null }
                "remove" -> { markers -= options; null }
                else -> null
            }
        }
    }

    @Test
    fun aSignedInUserBooksAQuoteOfTheZone() {
        val driver = ProgramDriver.start().tap("Skip").signIn("alice@example.org", "alice-password")
            .tap("On-demand transport")
        val search = (driver.activity as MainCalbeRio).navController.currentFragment as TodSearchFragment

        // The zone and its pick-up points (the one without a position left out), on the map once it is ready.
        search.viewModel.onEvent(TodSearchUiEvent.MapReady(map))
        driver.settle()
        assertEquals(1, zones)
        assertEquals(listOf(LatLng(45.21, 5.71), LatLng(45.215, 5.72)), markers.map { it.position })

        // A pick-up point, a drop-off point of it, then the quotes that the stand-in finds between them.
        driver.tap("Departure stop").tap("Mairie").tap("Continue").tap("Arrival stop").tap("Gare").tap("Continue")
        driver.tap("Search")
        listOf("From Mairie", "To Gare", "Available rides", "Book").forEach { text ->
            assertTrue("\"$text\" not in ${driver.texts()}", text in driver.texts())
        }

        // The quote booked at the stand-in: the success alert, then the booking's detail.
        driver.tap("Book")
        assertTrue(driver.texts().toString(), "Booking confirmed" in driver.texts())
        driver.tap("See my booking")
        assertTrue(driver.screen, driver.screen.endsWith("CommercialBrandItemDetailFragment"))
    }

    /** The search form of [form] between two picked points, its first date now, and its screen. */
    private fun searchForm(form: TodForm): Pair<ProgramDriver, TodSearchFragment> {
        val driver = ProgramDriver.start().tap("Skip").signIn("alice@example.org", "alice-password")
            .tap("On-demand transport")
        val search = (driver.activity as MainCalbeRio).navController.currentFragment as TodSearchFragment
        (search.viewModel.todForm as MutableStateFlow<TodForm?>).value = form
        driver.tap("Departure stop").tap("Mairie").tap("Continue").tap("Arrival stop").tap("Gare").tap("Continue")
        search.viewModel.onEvent(TodSearchUiEvent.DateEdited((search.viewModel.state.value as TodState.TodSearch).dates.first(), Date()))
        return driver.settle() to search
    }

    /** What the date picker reads out for [day]'s cell. */
    private fun label(day: Date): String = SimpleDateFormat("EEEE, MMMM d", Locale.US).format(day)

    /** The open date picker's cell of [day]. */
    private fun dayCell(driver: ProgramDriver, day: Date): View {
        fun find(view: View): View? =
            view.takeIf { it.contentDescription?.endsWith(label(day)) == true } ?: ProgramDriver.children(view).firstNotNullOfOrNull(::find)
        return driver.roots().asReversed().firstNotNullOf(::find)
    }

    /** The open date picker, its state saved into a parcel as the system keeps it, then shown anew from that parcel. */
    private fun reopenFromParcel(driver: ProgramDriver, search: TodSearchFragment) {
        val picker = ProgramDriver.fragments(search.parentFragmentManager).filterIsInstance<MaterialDatePicker<*>>().single()
        val parcel = Parcel.obtain().apply { writeParcelable(search.parentFragmentManager.saveFragmentInstanceState(picker), 0) }
        driver.tap("Cancel")
        parcel.setDataPosition(0)
        val restored = MaterialDatePicker.Builder.datePicker().build()
        restored.setInitialSavedState(parcel.readParcelable(Fragment.SavedState::class.java.classLoader))
        restored.show(search.parentFragmentManager, "restored")
        driver.settle()
    }

    @Test
    fun aDayPickedWestOfUtcIsTheDayOfTheDeparture() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val (driver, _) = searchForm(TodForm(maxDateTimes = 1))
        driver.tap("Departure on").tap(label(Date())).tap("OK").tap("OK")
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("Departure on ${Date().weekDayMonth()} at") })
    }

    @Test
    fun theDayOfAnotherDepartureIsBlockedWestOfUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val (driver, search) = searchForm(TodForm(maxDateTimes = 2))
        search.viewModel.onEvent(TodSearchUiEvent.DateAdded(Date().withoutTime()))
        driver.settle().tap("Departure on")
        assertFalse(dayCell(driver, Date()).isEnabled)
    }

    @Test
    fun theDeparturePickerComesBackFromItsParcelledState() {
        val (driver, search) = searchForm(TodForm(maxDateTimes = 2))
        search.viewModel.onEvent(TodSearchUiEvent.DateAdded(Date().withoutTime()))
        driver.settle().tap("Departure on")
        reopenFromParcel(driver, search)
        assertFalse(dayCell(driver, Date()).isEnabled)
    }

    @Test
    fun aDayPickedWestOfUtcIsTheDayShown() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val (driver, search) = searchForm(TodForm(maxDates = 1))
        val now = (search.viewModel.state.value as TodState.TodSearch).dates.first()
        search.viewModel.onEvent(TodSearchUiEvent.DateEdited(now, now.add(CalendarType.DAY, 1)))
        driver.settle().tap(now.add(CalendarType.DAY, 1).weekDayMonth()).tap(label(Date())).tap("OK")
        assertTrue(driver.texts().toString(), Date().weekDayMonth() in driver.texts())
    }

    @Test
    fun aChosenDayIsBlockedWestOfUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val (driver, _) = searchForm(TodForm(maxDates = 1))
        driver.tap(Date().weekDayMonth())
        assertFalse(dayCell(driver, Date()).isEnabled)
    }

    @Test
    fun theDatePickerComesBackFromItsParcelledState() {
        val (driver, search) = searchForm(TodForm(maxDates = 1))
        driver.tap(Date().weekDayMonth())
        reopenFromParcel(driver, search)
        assertFalse(dayCell(driver, Date()).isEnabled)
    }
}
