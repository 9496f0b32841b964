package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.DirectionResponse

/** The next departures at a place, by stop area, then by line (see WsSchedulesStopArea.kt for the reading). */
data class WsSchedulesResponse(
    @SerializedName("stopAreas") val stopAreas: List<WsSchedulesStopArea>? = null,
)

/** The departures of one stop area; [types] tells which lists are filled ("LINE", "TIMESBOARD"). */
data class WsSchedulesStopArea(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("types") val types: List<String>? = null,
    @SerializedName("lines") val lines: List<WsSchedulesLineResponse>? = null,
    @SerializedName("departures") val departures: List<WsSchedulesLineTimeResponse>? = null,
)

/** One departure time of a vehicle at a stop point, theoretical or real time. */
data class WsSchedulesTimeResponse(
    @SerializedName("businessDate") val businessDate: String? = null,
    @SerializedName("vehicleJourneyId") val vehicleJourneyId: String? = null,
    @SerializedName("vehicleJourneyName") val vehicleJourneyName: String? = null,
    @SerializedName("destinationId") val destinationId: String? = null,
    @SerializedName("destinationDisplay") val destinationDisplay: String? = null,
    @SerializedName("stopAreaId") val stopAreaId: String? = null,
    @SerializedName("stopPointId") val stopPointId: String? = null,
    @SerializedName("stopPointName") val stopPointName: String? = null,
    @SerializedName("stopPointLat") val stopPointLat: Double? = null,
    @SerializedName("stopPointLon") val stopPointlon: Double? = null,
    @SerializedName("departureDateTime") val departureDateTime: String? = null,
    @SerializedName("departureWait") val departureWait: Long? = null,
    @SerializedName("precision") val precision: Int? = null,
    @SerializedName("boarding") val boarding: String? = null,
    @SerializedName("alighting") val alighting: String? = null,
    @SerializedName("realTime") val realTime: Int? = null,
    @SerializedName("maj") val maj: String? = null,
    @SerializedName("majIso8601") val majIso8601: String? = null,
    @SerializedName("departureDet") val departureDet: String? = null,
    @SerializedName("info") val info: String? = null,
)

/** How crowded the vehicles of a direction are, as travellers report it. */
data class WsCrowdsourcingReportResponse(
    @SerializedName("congestionRating") val congestionRating: Int? = null,
    @SerializedName("realTime") val realTime: Boolean? = null,
    @SerializedName("crowdsourced") val crowdsourced: Boolean? = null,
)

/** The departures of a line in one direction. */
data class WsSchedulesDirectionResponse(
    @SerializedName("direction") val direction: DirectionResponse? = null,
    @SerializedName("times") val times: List<WsSchedulesTimeResponse>? = null,
    @SerializedName("crowdsourcingReport") val crowdsourcingReport: WsCrowdsourcingReportResponse? = null,
)

/** The departures of a line towards one destination display. */
data class WsScheduleDestinationDisplayResponse(
    @SerializedName("display") val display: String? = null,
    @SerializedName("times") val times: List<WsSchedulesTimeResponse> = emptyList(),
    @SerializedName("crowdsourcingReport") val crowdsourcingReport: WsCrowdsourcingReportResponse? = null,
)

/** The departures of a line with no stop (direct) to a destination. */
data class WsSchedulesDirectResponse(
    @SerializedName("destinationId") val destinationId: String? = null,
    @SerializedName("destinationDisplay") val destinationDisplay: String? = null,
    @SerializedName("times") val times: List<WsSchedulesTimeResponse> = emptyList(),
)

/** A destination of a line at this stop area. */
data class WsScheduleDestinationsResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("display") val display: String? = null,
)

/** A departure of the time board of a stop area. */
data class WsSchedulesLineTimeResponse(
    @SerializedName("time") val time: WsSchedulesTimeResponse? = null,
)
