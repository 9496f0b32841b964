/*
 * Builds the date and hour texts of a booking card as StringResource values. Both functions make
 * the same choice through showsRemaining: an ongoing booking with an end date is described by its
 * end, any other booking by its start. dateString names the day; hourString gives the start time
 * or the time left, along with its label.
 */
package com.calberio.maas.booking.ui

import androidx.annotation.StringRes
import com.calberio.maas.R
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.booking.Booking
import com.`is`.android.sharedextensions.isToday
import com.`is`.android.sharedextensions.isTomorrow
import com.`is`.android.sharedextensions.toString
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Texts of a booking card: an ongoing booking with an end date shows the time left until that
 * end, any other booking the day and hour it starts.
 */
object BookingExt {

    private fun showsRemaining(status: Booking.Status, endDate: Date?) =
        status == Booking.Status.ONGOING && endDate != null

    /**
     * Today and tomorrow are named; other days are written out.
     */
    fun dateString(status: Booking.Status, startDate: Date, endDate: Date?): StringResource {
        // The non-null assertion holds because showsRemaining has already checked endDate.
        val date = if (showsRemaining(status, endDate)) endDate!! else startDate
        return when {
            date.isToday() -> StringResource(R.string.maas_bookings_today)
            date.isTomorrow() -> StringResource(R.string.maas_bookings_tomorrow)
            else -> StringResource(date.toString("EEE d MMM"))
        }
    }

    /**
     * The hour text, and the label that goes with it: "remaining" for an ongoing booking with an
     * end date, none otherwise.
     */
    fun hourString(
        status: Booking.Status,
        startDate: Date,
        endDate: Date?,
        now: Date = Date()
    ): Pair<StringResource, Int?> {
        if (!showsRemaining(status, endDate)) {
            // The pair's second value is null here, so no label goes with the start time.
            return StringResource(R.string.maas_bookings_time, startDate.toString("HH':'mm")) to null
        }
        // An end already in the past gives 0 rather than a negative span, so the card shows 0
        // minutes left.
        val left = (endDate!!.time - now.time).coerceAtLeast(0L)
        val days = TimeUnit.MILLISECONDS.toDays(left)
        // Modulo keeps only what lies below the next unit: 98,400,000 ms gives days 1, hours 27 %
        // 24 = 3 and minutes 1640 % 60 = 20.
        val hours = TimeUnit.MILLISECONDS.toHours(left) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
        // Only the two largest units are shown: 1 d 3 h 20 min shows days and hours, 2 h 5 min
        // shows hours and minutes, and 45 min shows minutes alone.
        val text = when {
            days > 0 -> StringResource(R.string.maas_bookings_remaining_day_time, days, hours)
            hours > 0 -> StringResource(R.string.maas_bookings_remaining_hour_time, hours, minutes)
            else -> StringResource(R.string.maas_bookings_remaining_time, minutes)
        }
        return text to R.string.maas_bookings_remaining
    }
}
