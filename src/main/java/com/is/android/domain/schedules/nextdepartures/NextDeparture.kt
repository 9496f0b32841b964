/*
 * Gson model of one departure at a stop, reading the server's camelCase keys into lowercase
 * properties through the SerializedName annotations. Its two hour getters parse departuredatetime
 * as ISO 8601 with an offset, then format it in the device's 24 h or 12 h style. The theoretical
 * hour subtracts departureDelay from the parsed time before formatting it. An unreadable or
 * missing date makes both getters return an empty string.
 */
package com.`is`.android.domain.schedules.nextdepartures

import android.content.Context
import android.text.format.DateFormat
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One departure at a stop: its date and time (ISO 8601), the wait as the server words it, whether it comes from
 * real time data ([realtime], the id of a RealTimeStatus), the destination shown on the vehicle and the
 * vehicle journey. [departureDelay] is the delay (in milliseconds) that real time data announces,
 * already included in [departuredatetime]; [boardingPoint] is where to board (a platform). The line
 * fields describe the departure's line, for a line that is not among the known lines.
 */
data class NextDeparture(
    @SerializedName("departureDateTime") val departuredatetime: String? = null,
    @SerializedName("departureWait") val departurewait: String? = null,
    @SerializedName("realTime") val realtime: Int = 0,
    @SerializedName("info") val info: String? = null,
    @SerializedName("destinationDisplay") val destinationdisplay: String? = null,
    @SerializedName("destinationId") val destinationid: String? = null,
    @SerializedName("vehicleJourneyId") val vehiclejourneyid: String? = null,
    @SerializedName("vehicleJourneyName") val vehiclejourneyname: String? = null,
    @SerializedName("stopPointId") val stoppointid: String? = null,
    @SerializedName("departureDelay") val departureDelay: Long = 0L,
    @SerializedName("boardingPoint") val boardingPoint: String? = null,
    @SerializedName("lineId") val lineid: String? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("lineLName") val linelname: String? = null,
    @SerializedName("lineSName") val linesname: String? = null,
    @SerializedName("lineTtsName") val linettsname: String? = null,
    @SerializedName("lineMode") val linemode: String? = null,
    @SerializedName("lineTextColor") val textcolor: String? = null,
    @SerializedName("lineColor") val color: String? = null
) {
    /** The departure hour as the device shows hours (24 h or 12 h), or "" if the date is unreadable. */
    fun getDepartureHour(context: Context): String = departureDate()?.let { hourFormat(context).format(it) }.orEmpty()

    /** The hour of the timetable: the departure hour less the announced delay. */
    fun getTheoriticalDepartureHour(context: Context): String =
        departureDate()?.let { hourFormat(context).format(Date(it.time - departureDelay)) }.orEmpty()

    /**
     * A new SimpleDateFormat is made on each call because that class is not thread-safe to share;
     * Locale.US keeps parsing independent of the device language, and a parse failure becomes null
     * instead of an exception.
     */
    private fun departureDate(): Date? = departuredatetime?.let {
        runCatching { SimpleDateFormat(ISO_8601, Locale.US).parse(it) }.getOrNull()
    }

    /**
     * The default locale supplies the AM/PM marker. Example: a departure at 14:05 with
     * departureDelay 120000 reads 14:05 with a theoretical 14:03, or 2:05 PM and 2:03 PM on a 12 h
     * device.
     */
    private fun hourFormat(context: Context) =
        SimpleDateFormat(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", Locale.getDefault())

    private companion object {
        // XXX accepts offsets such as +02:00 or Z, so a date string with no offset does not parse
        // and both hours come out empty.
        const val ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssXXX"
    }
}
