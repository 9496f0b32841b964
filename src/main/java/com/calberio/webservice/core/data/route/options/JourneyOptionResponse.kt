/*
 * Gson models for the trip planner's settings: a loose key and value option, and the
 * flexible-departure layout, which nests days inside the layout and time ranges inside each day.
 */
package com.calberio.webservice.core.data.route.options

import com.google.gson.annotations.SerializedName
import java.util.Date

/** An option of the trip planner the network offers (legacy). */
data class JourneyOptionResponse(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null,
)

/** The trip planner's layout: the days and time ranges offered for flexible departures. */
data class LayoutItineraryResponse(
    @SerializedName("flextimeDates") val flextimeDates: List<FlextimeDateResponse> = emptyList(),
) {
    /**
     * One offered day. The day is kept as the raw string the server sends, and its ranges stay in
     * the order the server lists them.
     */
    data class FlextimeDateResponse(
        @SerializedName("day") val day: String? = null,
        @SerializedName("times") val times: List<TimesResponse> = emptyList(),
    )

    /**
     * One departure range of a day. Either end may be null, and Gson builds the Date values with
     * whatever date setup its instance has.
     */
    data class TimesResponse(
        @SerializedName("startDate") val startDate: Date? = null,
        @SerializedName("endDate") val endDate: Date? = null,
    )
}
