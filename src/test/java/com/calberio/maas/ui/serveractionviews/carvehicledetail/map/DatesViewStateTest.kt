/*
 * Checks how DatesViewState rounds the rental start and end to quarter hours and which label each
 * form gets. Dates are built on one fixed day, and the test reads the form for START_DATE and for
 * END_DATE.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.Date

/** The rental dates bar of the car-sharing map: start rounded down, end rounded up to the quarter. */
class DatesViewStateTest {

    /**
     * Sets only the date fields and the hour, minute and second on the current calendar.
     */
    private fun at(hour: Int, minute: Int, second: Int = 0): Date =
        Calendar.getInstance().apply { set(2026, Calendar.MARCH, 12, hour, minute, second) }.time

    @Test
    fun startIsRoundedDownAndEndUpToTheQuarterHour() {
        // 09:07:42 rounds down to 09:00, while 17:52:10 rounds up to 18:00, crossing into the next
        // hour.
        val state = DatesViewState(startDate = at(9, 7, 42), endDate = at(17, 52, 10))

        val start = state.getDateForm(CarSharingStationFormDate.START_DATE)
        val end = state.getDateForm(CarSharingStationFormDate.END_DATE)

        assertEquals(R.string.start_date, start.labelResId)
        assertEquals("09:00", start.timeText)
        assertEquals(R.string.end_date, end.labelResId)
        assertEquals("18:00", end.timeText)
    }

    @Test
    fun aQuarterHourIsKeptAsItIs() {
        // Times that already fall on a quarter hour are not moved in either direction.
        val state = DatesViewState(startDate = at(10, 30), endDate = at(12, 45))

        assertEquals("10:30", state.getDateForm(CarSharingStationFormDate.START_DATE).timeText)
        assertEquals("12:45", state.getDateForm(CarSharingStationFormDate.END_DATE).timeText)
    }
}
