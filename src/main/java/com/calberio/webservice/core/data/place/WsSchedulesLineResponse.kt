/*
 * Gson-mapped model of one line's schedule data, with each property bound to its JSON key by
 * @SerializedName. Because every parameter has a default, Kotlin also emits a no-argument
 * constructor, so keys absent from the JSON keep these null or empty defaults.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.LineResponse

data class WsSchedulesLineResponse(
    @SerializedName("line")
    val line: LineResponse? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("types")
    val types: List<String> = emptyList(),

    @SerializedName("times")
    val times: List<WsSchedulesTimeResponse> = emptyList(),

    @SerializedName("directions")
    val directions: List<WsSchedulesDirectionResponse> = emptyList(),

    @SerializedName("directs")
    val directs: List<WsSchedulesDirectResponse> = emptyList(),

    @SerializedName("destinations")
    val destinations: List<WsScheduleDestinationsResponse> = emptyList(),

    @SerializedName("departures")
    val departures: List<WsSchedulesLineTimeResponse> = emptyList(),

    @SerializedName("displays")
    val displays: List<WsScheduleDestinationDisplayResponse> = emptyList(),
) {
    /**
     * Named companion of string constants, reachable as WsSchedulesLineResponse.LINE or through
     * Types without any instance.
     */
    companion object Types {
        const val LINE = "LINE"

        const val DIRECTION = "DIRECTION"

        const val TIMESBOARD = "TIMESBOARD"

        const val DISPLAY = "DISPLAY"
    }
}
