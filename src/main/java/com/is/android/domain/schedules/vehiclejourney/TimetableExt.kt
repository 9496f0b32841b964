/*
 * Formats the departure time of a timetable entry for display in the device's time style.
 */
package com.`is`.android.domain.schedules.vehiclejourney

import android.content.Context
import android.text.format.DateFormat
import com.calberio.instantbase.model.schedules.vehiclejourney.Timetable
import java.text.SimpleDateFormat
import java.util.Locale

/** The departure time in the device's time format; the raw value when it does not parse. */
fun Timetable.getDepartureHour(context: Context): String {
    val time = departuretime ?: return ""
    // The time is parsed without an offset, in the device's time zone; when parsing fails, the raw
    // string is shown instead of an error.
    return runCatching { DateFormat.getTimeFormat(context).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(time)!!) }
        .getOrDefault(time)
}
