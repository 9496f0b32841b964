/*
 * Checks how NextDeparture turns parsed JSON fields into displayed hours, and how
 * NextDepartureAdapterItemFactory chooses the time rows for one direction. Each input is built
 * with Gson from inline JSON, so the keys in those strings are the serialized names the models
 * read. The formatted hours depend on both the default time zone and the 12/24 setting, so setUp
 * pins both before each test and tearDown puts the zone back.
 */
package com.`is`.android.domain.schedules

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.`is`.android.domain.schedules.nextdepartures.NextDeparture
import com.`is`.android.domain.schedules.nextdepartures.v3.SchedulesStopArea
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionTimeAdapterItem
import com.`is`.android.views.schedules.nextdeparturesv2.model.factory.NextDepartureAdapterItemFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** Next departures: the hour shown for a departure, and the timetable hour of a late one. */
@RunWith(RobolectricTestRunner::class)
class NextDepartureTest {

    /**
     * Read when the instance is built, before setUp changes the default, so tearDown restores the
     * zone the JVM had.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        // Set to 24 so the expected strings have the form "10:05" whatever the locale's default
        // clock format.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
    }

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    @Test
    fun lateDepartureShowsItsRealAndTimetableHours() {
        // Gson fills the fields from these keys, including the realTime flag and departureDelay
        // that the timetable hour uses.
        val departure = Gson().fromJson(
            """{"departureDateTime":"2026-12-14T10:05:00+01:00","departureWait":"3","realTime":1,"departureDelay":120000}""",
            NextDeparture::class.java
        )
        // The +01:00 offset matches Paris at that time, so 10:05 shows unchanged; subtracting the
        // 120000 delay, read as milliseconds, gives two minutes less, 10:03.
        assertEquals("10:05", departure.getDepartureHour(context))
        assertEquals("10:03", departure.getTheoriticalDepartureHour(context))
        assertEquals("3", departure.departurewait)
    }

    @Test
    fun unreadableDateShowsNoHour() {
        // Neither an unparsable date nor a missing one throws; both give an empty hour.
        assertEquals("", NextDeparture(departuredatetime = "soon").getDepartureHour(context))
        assertEquals("", NextDeparture().getTheoriticalDepartureHour(context))
    }

    @Test
    fun theRowsOfOneDirectionAreOnlyItsDepartures() {
        val stopArea = Gson().fromJson(
            """{"lines":[{"line":{"id":"L_A"},"times":[{"departureWait":"9"}],
               "directions":[{"direction":{"direction":"OUTWARD"},"times":[{"departureWait":"1"}]},{"direction":{"direction":"RETURN"},"times":[{"departureWait":"2"}]}],
               "displays":[{"display":"Campus","times":[{"departureWait":"5"}]}]}]}""",
            SchedulesStopArea::class.java
        )
        // The JSON holds four time lists: the line's "9", OUTWARD's "1", RETURN's "2" and the
        // display's "5". For line L_A and direction OUTWARD, only "1" may reach the direction time
        // rows.
        val rows = NextDepartureAdapterItemFactory().getAdapterItems(stopArea, "L_A", true, "OUTWARD")
        assertEquals(listOf("1"), rows.filterIsInstance<NextDepartureDirectionTimeAdapterItem>().map { it.nextDeparture.departurewait })
    }
}
