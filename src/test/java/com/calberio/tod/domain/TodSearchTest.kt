package com.calberio.tod.domain

import android.widget.EditText
import com.calberio.maps.MapKit
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.Marker
import com.calberio.maps.model.MarkerOptions
import com.calberio.maps.model.Polygon
import com.calberio.stubs.backend.StandInServer
import com.calberio.tod.data.TodState
import com.calberio.tod.ui.search.TodSearchFragment
import com.calberio.tod.ui.search.TodSearchUiEvent
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.R
import com.`is`.android.views.MainCalbeRio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Job 56, the way a signed-in user goes: Menu, on-demand transport, the zone's pick-up points on
 * the map, a departure and an arrival picked in the point search, the stand-in's quotes for the
 * requested time, then a booking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ISApp::class)
class TodSearchTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** What the map shows: markers (by position) and zones. */
    private val markers = mutableListOf<MarkerOptions>()
    private var zones = 0

    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty()) ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })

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
    fun aZonePointLeadsToQuotesAndTheBookingIsAsked() {
        val driver = ProgramDriver.start().tap("Skip").tap("Menu").tap("Sign in")
        driver.activity.findViewById<EditText>(R.id.email_input).setText("alice@example.org")
        driver.activity.findViewById<EditText>(R.id.password_input).setText("alice-password")
        driver.tap("Log in").tap("On-demand transport")
        val search = (driver.activity as MainCalbeRio).navController.currentFragment as TodSearchFragment
        val state = search.viewModel.state

        // The zone and its pick-up points (the one without a position left out), on the map once it is ready.
        search.viewModel.onEvent(TodSearchUiEvent.MapReady(map))
        driver.settle()
        assertEquals(1, zones)
        assertEquals(listOf(LatLng(45.21, 5.71), LatLng(45.215, 5.72)), markers.map { it.position })

        driver.tap("Departure stop").tap("Mairie")
        assertEquals("Mairie", state.value.from?.name)
        driver.tap("Continue").tap("Arrival stop").tap("Gare")
        assertEquals("Gare", state.value.to?.name)

        // The stand-in's quotes for the requested time: the first is shown, the other is its alternative.
        driver.tap("Continue").tap("Search")
        assertTrue(driver.texts().containsAll(listOf("Your search", "Available rides")))
        assertEquals(listOf(true, false), (state.value as TodState.TodBook).quotes.map { it.isShown })

        driver.tap("Book")
        val booked = StandInServer.start().log.map { it.first }.filter { it.endsWith("/bookings/tod") }
        assertEquals(1, booked.size)
        assertTrue(driver.texts().contains("See my booking"))
    }
}
