/*
 * Gson model holding schedules keyed by string under schedulesByLine, defaulting to an empty map.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName

data class WsSchedulesModeGroupedPointResponse(
    @SerializedName("schedulesByLine")
    val schedulesByLine: Map<String, WsSchedulesResponse> = emptyMap(),
)
