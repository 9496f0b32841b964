/*
 * Describes the JSON body of a journey search reply as nested immutable data classes that Gson
 * fills by reflection, with each @SerializedName binding a JSON key to a property even where the
 * names differ, such as groupId to id. Data nests top-down: a reply holds info and groups, each
 * group holds wrapped journeys, each journey holds a list of paths, and each path may carry
 * optional ride, address, service, update and disruption parts. The classes hold no logic and no
 * shared state, so changes come down to matching wire key names and nullability.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.model.core.data.schedules.DisruptionPattern

data class JourneysResponse(
    @SerializedName("info") val info: Info,
    @SerializedName("groups") val groups: List<Group>,
) {
    data class Group(
        @SerializedName("groupId") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("journeys") val journeys: List<ResultJourney>,
    ) {
        /**
         * Wraps one journey under the "journey" key, so reaching it takes an extra hop, for
         * example groups[0].journeys[0].journey.
         */
        data class ResultJourney(
            @SerializedName("journey") val journey: Journey,
        ) {
            data class Journey(
                @SerializedName("id") val id: String,
                @SerializedName("duration") val duration: Long,
                @SerializedName("walkDuration") val walkDuration: Long,
                @SerializedName("type") val type: String,
                @SerializedName("origin") val origin: Origin,
                @SerializedName("destination") val destination: Destination,
                @SerializedName("paths") val paths: List<Path>,
                @SerializedName("additionalInfo") val additionalInfo: AdditionalInfo
            ) {
                /**
                 * Departure and arrival times stay as raw strings and are not parsed here.
                 * footPath and id are nullable but have no default, so Kotlin callers must pass
                 * them explicitly, while the other optional parts default to null.
                 */
                data class Path(
                    @SerializedName("duration") val duration: Long,
                    @SerializedName("waitDuration") val waitDuration: Long,
                    @SerializedName("departureDateTime") val departureDateTime: String,
                    @SerializedName("arrivalDateTime") val arrivalDateTime: String,
                    @SerializedName("origin") val origin: Origin,
                    @SerializedName("destination") val destination: Destination,
                    @SerializedName("type") val type: String,
                    @SerializedName("travelMode") val travelMode: String,
                    @SerializedName("footPath") val footPath: FootPath?,
                    @SerializedName("taxi") val taxi: Taxi? = null,
                    @SerializedName("carSharing") val carSharing: Taxi? = null,
                    @SerializedName("carPooling") val carPooling: Taxi? = null,
                    @SerializedName("address") val address: Address? = null,
                    @SerializedName("service") val service: Service? = null,
                    @SerializedName("updatedAt") val updatedAt: DateTime? = null,
                    @SerializedName("disruption") val disruption: Disruption? = null,
                    @SerializedName("id") val id: String?,
                ) {
                    /**
                     * When built in Kotlin with these arguments left out, category becomes
                     * "TRAFFIC", criticity becomes "MEDIUM" and patterns becomes an empty list.
                     * The JSON key applicationPatterns maps to patterns.
                     */
                    data class Disruption(
                        @SerializedName("id") val id: String,
                        @SerializedName("title") val title: String?,
                        @SerializedName("category") val category: String = "TRAFFIC",
                        @SerializedName("criticity") val criticity: String = "MEDIUM",
                        @SerializedName("message") val message: String?,
                        @SerializedName("applicationPatterns") val patterns: List<DisruptionPattern>? = listOf()
                    )

                    /**
                     * The same shape serves the taxi, carSharing and carPooling fields of Path.
                     * Its keys max_time and min_time use snake_case, unlike the camelCase keys
                     * elsewhere.
                     */
                    data class Taxi(
                        @SerializedName("max_time") val maxTime: Int,
                        @SerializedName("min_time") val minTime: Int,
                        @SerializedName("rides") val rides: List<Ride>
                    ) {
                        data class Ride(
                            @SerializedName("carDuration") val carDuration: Int,
                            @SerializedName("driver") val driver: Driver,
                            @SerializedName("waitDuration") val waitDuration: Int
                        )

                        data class Driver(
                            @SerializedName("association") val association: String,
                            @SerializedName("city") val city: String,
                            @SerializedName("name") val name: String,
                            @SerializedName("phoneNumber") val phoneNumber: String
                        )
                    }
                }
            }
        }
    }
}
