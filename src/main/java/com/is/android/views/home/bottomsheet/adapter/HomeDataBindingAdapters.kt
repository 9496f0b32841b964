/*
 * Binding adapters used from data-binding layouts to fill home screen cards. Each one reads a
 * bound value (a trip kind, a timestamp string, a Date, a disruption, a recent place, a trip
 * status or a ridesharing ad) and sets text, content description, color, a compound icon or
 * visibility on the target view. Timestamp strings are parsed through DateTools with fixed input
 * patterns, and shown times follow the device's 12/24-hour setting. The adapters share no state
 * and work only on the view and values they receive, so the binding layer can call them in any
 * order.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import com.calberio.core.R
import com.calberio.instantbase.model.disruptions.Disruption
import com.`is`.android.data.ridesharing.RidesharingAd
import com.`is`.android.data.userjourney.model.TripKind
import com.`is`.android.data.userjourney.model.TripStatus
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.sharedextensions.getCompatDrawable
import com.`is`.android.sharedextensions.parseDate
import com.`is`.android.sharedextensions.toString
import com.`is`.android.tools.date.DateTools
import com.`is`.android.views.disruptions.LineDisruptionLayout
import java.util.Date
import kotlin.jvm.JvmStatic

@Suppress("LocalFunctionName", "DefaultLocale")
object HomeDataBindingAdapters {

    @JvmStatic
    @BindingAdapter(
        "homeItem_journeyType"
    )
    /**
     * Maps each trip kind to its label; because this `when` is exhaustive, adding a TripKind value
     * stops compilation until a branch is added here.
     */
    fun TextView.userJourneyType(tripKind: TripKind) {
        text = when (tripKind) {
            TripKind.ONE_WAY -> context.getString(R.string.tod_home_item_oneway)
            TripKind.ROUND_TRIP -> context.getString(R.string.tod_home_item_roundtrip)
            TripKind.MULTI_TRIP -> context.getString(R.string.tod_home_item_multitrip)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["homeItem_journeyDepartureDate", "homeItem_dateFormat"],
        requireAll = false
    )
    /**
     * With no format bound, the date is rendered through a string resource pattern; otherwise the
     * bound pattern string is used. Either way the input must carry milliseconds to match the
     * parse pattern.
     */
    fun TextView.userJourneyDate(date: String, format: String? = null) {
        val dateString = if (format == null) {
            DateTools.getReadableDateAsString(
                date,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                R.string.home_user_journey_date_pattern,
                context
            )
        } else {
            DateTools.getReadableDateAsString(
                date,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                format,
                context
            )
        }
        // The spoken description uses its own output pattern and a seconds-only parse pattern, so
        // it is worked out independently of the visible text.
        val contentDescription = DateTools.getReadableDateAsString(
            date,
            "yyyy-MM-dd'T'HH:mm:ssZ",
            R.string.tod_ride_results_journey_date_format,
            context
        )
        text = dateString
        this.contentDescription = contentDescription
    }

    @JvmStatic
    @BindingAdapter("homeItem_todJourneyDate")
    fun TextView.userJourneyTodDate(date: String) {
        // Unlike userJourneyDate, the input is parsed without milliseconds and no custom format is
        // accepted.
        val dateString = DateTools.getReadableDateAsString(date, "yyyy-MM-dd'T'HH:mm:ssZ", R.string.home_user_journey_date_pattern, context)
        val contentDescription = DateTools.getReadableDateAsString(date, "yyyy-MM-dd'T'HH:mm:ssZ", R.string.tod_ride_results_journey_date_format, context)
        text = dateString
        this.contentDescription = contentDescription
    }

    @JvmStatic
    @BindingAdapter(
        value = ["homeItem_journeyDepartureTimeStart", "homeItem_journeyDepartureTimeEnd"],
        requireAll = false
    )
    fun TextView.userJourneyTime(timeStart: String, timeEnd: String) {
        // The output pattern follows the device's 12/24-hour preference, which is read again on
        // every binding.
        val timeFormat =
            if (DateFormat.is24HourFormat(context)) context.getString(R.string.trip_search_time_format_24_hours) else context.getString(
                R.string.trip_search_time_format_12_hours
            )

        val startDate = DateTools.getDate(timeStart, "yyyy-MM-dd'T'HH:mm:ssZ")
        val endDate = DateTools.getDate(timeEnd, "yyyy-MM-dd'T'HH:mm:ssZ")
        // A timestamp that cannot be parsed becomes an empty string, and that blanks the whole
        // text below.
        val formattedStartDate = startDate?.let { DateTools.getDateAsString(it, timeFormat) } ?: ""
        val formattedEndDate = endDate?.let { DateTools.getDateAsString(it, timeFormat) } ?: ""
        text =
            if (formattedStartDate.isNotEmpty() && formattedEndDate.isNotEmpty()) {
                // Equal formatted times collapse to one: 08:30 and 08:30 show "08:30", while 08:30
                // and 09:10 show "08:30 - 09:10".
                if (formattedStartDate != formattedEndDate) {
                    "$formattedStartDate - $formattedEndDate"
                } else {
                    formattedStartDate
                }
            } else ""
    }

    @JvmStatic
    @BindingAdapter(
        "formatTodHour"
    )
    /**
     * Returns null and leaves the current text untouched when the time is null or cannot be
     * parsed; otherwise it sets the formatted hour.
     */
    fun TextView.formatTodHour(time: String?): Unit? {
        val timeFormat =
            if (DateFormat.is24HourFormat(context)) context.getString(R.string.trip_search_time_format_24_hours) else context.getString(
                R.string.trip_search_time_format_12_hours
            )

        val endDate = DateTools.getDate(time, "yyyy-MM-dd'T'HH:mm:ssZ")

        return endDate?.let {
            text = DateTools.getDateAsString(it, timeFormat)
        }
    }

    @JvmStatic
    @BindingAdapter("disruption")
    fun LineDisruptionLayout.disruption(disruption: Disruption?) {
        // A null disruption returns at once, so the layout keeps whatever it showed before.
        disruption ?: return
        val linesDisruption = LinesDisruption(disruption)
        bindView(linesDisruption, true)
    }

    @JvmStatic
    @BindingAdapter(
        "homeItem_departureDate"
    )
    /**
     * The text is the departure-time label followed by the departure-date label, and each is
     * filled from its own format resource.
     */
    fun TextView.departureDate(date: Date) {
        val departureTime = context.getString(
            R.string.home_journey_item_departure_time_label,
            date.toString(context.getString(R.string.date_time_hour_format))
        )
        val departureDate = context.getString(
            R.string.home_journey_item_departure_date_label,
            date.toString(context.getString(com.calberio.sdk.R.string.date_format_ymd))
        )
        text = "$departureTime $departureDate"
    }

    @JvmStatic
    @BindingAdapter(
        "homeItem_departureDateV2"
    )
    fun TextView.departureDateV2(date: Date) {
        // Past departures are hidden. Visibility is set back on every time, so a view hidden for
        // an earlier past date shows again for a future one.
        if (date < Date()) {
            isVisible = false
            return
        }
        isVisible = true
        val departureTime = context.getString(
            R.string.home_journey_item_departure_time_label,
            date.toString(context.getString(R.string.date_time_hour_format))
        )
        val departureDate = context.getString(
            R.string.home_journey_item_departure_date_label,
            date.toString(context.getString(com.calberio.sdk.R.string.date_format_ymd))
        )
        text = "$departureTime $departureDate"
    }

    @JvmStatic
    @BindingAdapter(
        "recentTitle"
    )
    fun TextView.recentTitle(recent: Recent) {
        text = recent.title
    }

    @JvmStatic
    @BindingAdapter(
        "recentDescription"
    )
    fun TextView.recentDescription(recent: Recent) {
        // With both a city and a post code the text is "city (postcode)". Without a post code, the
        // city is followed by a single space. With no city, the text is cleared.
        @SuppressLint("SetTextI18n")
        text = if (recent.poi.data?.city != null) {
            "${recent.poi.data?.city} ${recent.poi.data?.postCode?.let { "($it)" } ?: ""}"
        } else {
            null
        }
    }

    @JvmStatic
    @BindingAdapter(
        "homeItem_tripStatus"
    )
    /**
     * Picks text, color and icon for the status, then applies them; black stays the color for any
     * status that does not set one.
     */
    fun TextView.tripStatus(status: TripStatus) {
        var textIdHolder: Int? = null
        var iconHolder: Int? = null
        @ColorRes var colorHolder: Int = com.calberio.design.R.color.black

        // Any status not listed here reaches the else branch and returns before the view is
        // touched.
        when (status) {
            TripStatus.COMPLETED -> {
                colorHolder = com.`is`.android.R.color.giro_green
                iconHolder = com.calberio.design.R.drawable.ic_valid
                textIdHolder = R.string.tod_trip_status_completed
            }
            TripStatus.PLANNED -> {
                colorHolder = com.`is`.android.R.color.giro_green
                iconHolder = com.calberio.design.R.drawable.ic_valid
                textIdHolder = R.string.tod_trip_status_planned
            }

            TripStatus.INPROGRESS -> {
                textIdHolder = R.string.tod_trip_status_in_progress
            }
            // This status sets no text, so the view ends up gone.
            TripStatus.INSESSION -> {
            }
            TripStatus.ONWAITINGLIST -> {
                colorHolder = com.`is`.android.R.color.giro_orange
                iconHolder = R.drawable.ic_alert_orange_24dp
                textIdHolder = R.string.tod_trip_status_on_waiting_list
            }
            TripStatus.INVALID -> {
                textIdHolder = R.string.tod_trip_status_invalid
            }
            TripStatus.EXPIRED -> {
                textIdHolder = R.string.tod_trip_status_expired
            }
            else -> return
        }

        textIdHolder?.let {
            text = context.getText(it)
            setTextColor(context.getCompatColor(colorHolder))
        }

        // The view is hidden exactly when the chosen status supplied no text.
        isGone = textIdHolder == null
        val drawable = context.getCompatDrawable(iconHolder)
        // The icon is sized as a square the height of the text size. setCompoundDrawables needs
        // its bounds set beforehand to draw the icon.
        drawable?.setBounds(0, 0, textSize.toInt(), textSize.toInt())

        drawable?.let {
            setCompoundDrawables(null, null, drawable, null)
            return
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["requestedTimeLabelDeparture", "requestedTimeLabelArrival"])
    fun TextView.formatRequestedTimeLabel(departure: String?, arrival: String?) {
        // Only whether a departure is bound decides the label; a null departure is treated as an
        // arrival request.
        text = if (departure != null) {
            context.getString(R.string.tod_requested_departure)
        } else {
            context.getString(R.string.tod_requested_arrival)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["requestedTimeDeparture", "requestedTimeArrival"])
    fun TextView.formatRequestedTime(departure: String?, arrival: String?) {
        val timeFormat =
            if (DateFormat.is24HourFormat(context)) context.getString(R.string.trip_search_time_format_24_hours) else context.getString(
                R.string.trip_search_time_format_12_hours
            )
        // Departure wins when both are bound. The chosen string is parsed with the seconds-only
        // pattern and formatted with the device's hour format.
        text = if (departure != null) {
            DateTools.getDateAsString(DateTools.getDate(departure, "yyyy-MM-dd'T'HH:mm:ssZ"), timeFormat)
        } else {
            DateTools.getDateAsString(DateTools.getDate(arrival, "yyyy-MM-dd'T'HH:mm:ssZ"), timeFormat)
        }
    }

    /** Ridesharing **/

    @JvmStatic
    @BindingAdapter("ridesharingTrip_tripDays")
    fun TextView.bindTripDays(trip: RidesharingAd) {
        // One-way ads show the weekday and date of the earliest outward departure. A single
        // calendar entry shows the occurrence label followed by its weekday. Several entries are
        // joined as weekday names, each followed by a space, so the text ends with a space.
        text = if (trip.isOneWayTrip) {
            DateTools.getWeekDayAndDateFormatted(trip.getOutwardmindeparturedate())
        } else if (trip.calendars.size == 1) {
            "${context.resources.getString(R.string.widget_ridesharing_proposed_trip_occurences)} ${DateTools.getWeekDayById(trip.calendars.first().day, false)}"
        } else {
            trip.calendars.joinToString("") {
                DateTools.getWeekDayById(it.day, true) + " "
            }
        }
    }

    @JvmStatic
    @BindingAdapter("ridesharingTrip_departureTime")
    fun TextView.departureTime(trip: RidesharingAd) {
        // Recurring ads take the outward hour from the first calendar entry, so the calendar list
        // must not be empty here; first() throws on an empty list.
        text = if (trip.isOneWayTrip) {
            DateTools.getTimeFormatted(trip.getOutwardmindeparturedate())
        } else {
            trip.calendars.first().outwardminhour
        }
    }

    @JvmStatic
    @BindingAdapter("ridesharingTrip_arrivalTime")
    fun TextView.arrivalTime(trip: RidesharingAd) {
        // One-way ads show no return time; recurring ads show the return hour from the first
        // calendar entry.
        text = if (trip.isOneWayTrip) {
            ""
        } else {
            trip.calendars.first().returnminhour
        }
    }

    /**
     * Both attributes must be bound for the binding layer to call this adapter.
     */
    @JvmStatic
    @BindingAdapter(value = ["date", "format"], requireAll = true)
    fun TextView.formatDate(date: String, format: String) {
        val inputDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        // A date that fails to parse falls back to the current moment rather than leaving the text
        // empty.
        val parsedDate = date.parseDate(inputDateFormat) ?: Date()
        text = parsedDate.toString(format)
    }
}
