/*
 * Gson body of a journey search, with nested types for each group of options. The Boolean fields
 * and the two evict lists are non-null, so they are always written. A Boolean goes out as false or
 * true, and an empty evict list goes out as [] rather than being omitted. The nullable lists and
 * objects are written only when set.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName

/**
 * Body of a journey search as the server reads it. Null members are left out of the JSON, so an
 * empty list is sent as null to leave the server default in force.
 */
data class JourneyRequest(
    @SerializedName("accessible") val accessible: Boolean = false,
    @SerializedName("bike") val bike: Bike? = null,
    @SerializedName("criterion") val criterion: String? = null,
    @SerializedName("calendars") val calendars: List<String>? = null,
    @SerializedName("from") val from: From? = null,
    @SerializedName("dateDepartureAt") val dateDepartureAt: String? = null,
    @SerializedName("dateArrivalBy") val dateArrivalBy: String? = null,
    @SerializedName("excludedModes") val excludedModes: List<String>? = null,
    @SerializedName("excludedOperators") val excludedOperators: List<String>? = null,
    @SerializedName("to") val to: To? = null,
    @SerializedName("via") val via: List<Via>? = null,
    @SerializedName("walk") val walk: Walk? = null,
    @SerializedName("car") val car: Car? = null,
    @SerializedName("routeParkingParameters") val routeParkingParameters: ParkParameters? = null,
    @SerializedName("line6BEnabled") val line6BEnabled: Boolean = false,
    @SerializedName("shape") val shape: Boolean? = null,
    @SerializedName("evictLines") val evictLines: List<EvictLine> = emptyList(),
    @SerializedName("evictStops") val evictStops: List<EvictStop> = emptyList(),
    @SerializedName("avoidDisruption") val avoidDisruption: Boolean = false,
    @SerializedName("summaryCodes") val summaryCodes: List<String>? = null,
    @SerializedName("estimatedResults") val estimatedResults: Boolean = true
) {
    /**
     * The speed is sent as a string, exactly as given.
     */
    data class Bike(@SerializedName("speed") val speed: String)

    /**
     * The single avoidTolls flag is always sent whenever a Car is present.
     */
    data class Car(@SerializedName("avoidTolls") val avoidTolls: Boolean)

    /**
     * maxDistance is nullable and is left out of the JSON when null. The speed and walkMore are
     * always sent.
     */
    data class Walk(
        @SerializedName("speed") val speed: String,
        @SerializedName("walkMore") val walkMore: Boolean,
        @SerializedName("maxDistance") val maxDistance: Int?
    )

    /**
     * park is nullable, so leaveCarAtPark can be sent without a chosen park.
     */
    data class ParkParameters(
        @SerializedName("leaveCarAtPark") val leaveCarAtPark: Boolean,
        @SerializedName("park") val park: Park?
    ) {
        /**
         * Only the park's id is sent.
         */
        data class Park(@SerializedName("id") val id: String)
    }

    /**
     * The coordinates are always required, while poiId and zoneId are optional and omitted when
     * null.
     */
    data class From(
        @SerializedName("poiId") val poiId: String?,
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("zoneId") val zoneId: String?
    )

    /**
     * Same shape as From, kept as a separate type for the destination.
     */
    data class To(
        @SerializedName("poiId") val poiId: String?,
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("zoneId") val zoneId: String?
    )

    /**
     * A stop along the way, with the same required coordinates. The optional duration is omitted
     * when null.
     */
    data class Via(
        @SerializedName("poiId") val poiId: String?,
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("duration") val duration: Int?
    )

    /**
     * id and name are required, and mode is omitted when null.
     */
    data class EvictLine(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("mode") val mode: String?
    )

    /**
     * A stop is excluded by its id alone.
     */
    data class EvictStop(@SerializedName("id") val id: String)
}
