/*
 * Holds the start and end of a date range and turns either one into a DateForm with a label, day
 * text and hour-minute text.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import com.calberio.core.R
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.roundMinutesToMultiplier
import com.`is`.android.sharedextensions.set
import com.`is`.android.sharedextensions.timeHourMinutes
import com.`is`.android.sharedextensions.weekDayMonth
import java.util.Date

data class DatesViewState(
    val startDate: Date,
    val endDate: Date
) {
    fun getDateForm(dateType: CarSharingStationFormDate): DateForm {
        return when (dateType) {
            // Seconds are set to zero before the minutes are rounded. Start uses multiplier -15
            // and end uses 15, so the two bounds are rounded with opposite signs before they are
            // formatted.
            CarSharingStationFormDate.START_DATE -> DateForm(R.string.start_date,
                startDate.weekDayMonth(),
                startDate.set(CalendarType.SECOND, 0)
                    .roundMinutesToMultiplier(-15)
                    .timeHourMinutes())

            CarSharingStationFormDate.END_DATE -> DateForm(R.string.end_date,
                endDate.weekDayMonth(),
                endDate.set(CalendarType.SECOND, 0)
                    .roundMinutesToMultiplier(15)
                    .timeHourMinutes())
        }
    }
}
