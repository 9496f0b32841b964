/*
 * Describes the journey-search JSON that Gson turns into objects: an optional error and an
 * optional group of result journeys. Each journey has times, a duration and a list of path legs,
 * and a leg may carry actions, a distance and a parking spot. The classes nest the same way the
 * JSON objects nest. There are no methods; Gson fills the fields by key, and callers read down
 * from the group to a journey's path and parking.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/**
 * Both fields are nullable, so callers check error and group separately.
 */
data class JourneysResponse(
    @SerializedName("error") val error: MessageResponse?,
    @SerializedName("group") val group: Group?,
) {

    /**
     * from, to and resolverId are private: Gson still fills them, but only this class can read
     * them. They still take part in the generated equals and toString.
     */
    data class Group(
        @SerializedName("other") val other: List<Location>?,
        @SerializedName("degraded") val degraded: List<String>?,
        @SerializedName("from") private val from: Location,
        @SerializedName("journeyModeInfos") val journeyModeInfos: List<JourneyModeInfo>?,
        @SerializedName("result") val results: List<ResultJourney>?,
        @SerializedName("messages") val messages: List<MessageResponse>?,
        @SerializedName("resolverId") private val resolverId: String,
        @SerializedName("to") private val to: Location,
        @SerializedName("name") val name: String,
    ) {

        /**
         * The JSON key for the list of these is "result", which maps onto the Kotlin field
         * results.
         */
        data class ResultJourney(
            @SerializedName("id") val id: String,
            @SerializedName("journey") val journey: Journey,
            @SerializedName("type") val type: String,
        ) {

            /**
             * Times stay as raw strings and duration as a Long, with no conversion here.
             */
            data class Journey(
                @SerializedName("arrivalTime") val arrivalTime: String,
                @SerializedName("departureTime") val departureTime: String,
                @SerializedName("duration") val duration: Long,
                @SerializedName("id") private val id: String,
                @SerializedName("path") val path: List<Path>?,
            ) {

                /**
                 * operatorId accepts both "operatorid" and "operatorId". If both keys appear, Gson
                 * keeps the one it reads last.
                 */
                data class Path(
                    @SerializedName("actions") val actions: List<ActionResponse>?,
                    @SerializedName("distance") val distance: Double?,
                    @SerializedName("park") val parking: Parking?,
                    @SerializedName(value = "operatorid", alternate = ["operatorId"]) private val operatorId: String?,
                ) {

                    /**
                     * Parking nests a ParkingChild under the JSON key "park" and may list
                     * alternatives of its own type. Keys match case-sensitively, so
                     * "availableparks" here differs from the "availableParks" key in ParkingChild.
                     */
                    data class Parking(
                        @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String,
                        @SerializedName("id") val id: String,
                        @SerializedName("lat") val lat: Double,
                        @SerializedName("lon") val lon: Double,
                        @SerializedName("name") val name: String?,
                        @SerializedName("distance") val distance: Int?,
                        @SerializedName("availability") val availability: Int?,
                        @SerializedName("availableparks") val availableParks: Int?,
                        @SerializedName("capacity") val capacity: Int?,
                        @SerializedName("access") val access: String?,
                        @SerializedName("actions") val actions: List<ActionResponse>? = null,
                        @SerializedName("park") val parkingChild: ParkingChild,
                        @SerializedName("alternatives") val alternatives: List<Parking> = emptyList()
                    ) {
                        /**
                         * Holds the same parking data as Parking, plus priceInfo and capacityPRM,
                         * but has no nested park or alternatives.
                         */
                        data class ParkingChild(
                            @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String,
                            @SerializedName("id") val id: String,
                            @SerializedName("lat") val lat: Double,
                            @SerializedName("lon") val lon: Double,
                            @SerializedName("name") val name: String?,
                            @SerializedName("distance") val distance: Int?,
                            @SerializedName("availability") val availability: Int?,
                            @SerializedName("availableParks") val availableParks: Int?,
                            @SerializedName("capacity") val capacity: Int?,
                            @SerializedName("access") val access: String?,
                            @SerializedName("actions") val actions: List<ActionResponse>? = null,
                            @SerializedName("priceInfo") val priceInfo: String? = null,
                            @SerializedName("capacityPRM") val capacityPRM: Int? = null
                        )
                    }
                }
            }
        }
    }
}
