/*
 * Holds the Gson-mapped shape of a journeys search response. Gson fills the classes by their
 * SerializedName keys, from the outer groups, through each group's result journeys, down to the
 * path legs that make up each result. Dates stay as the raw strings from the payload, in both the
 * plain and the ISO 8601 form, and nothing here parses or checks them. Fields typed Any? keep
 * whatever JSON arrives, so objects become maps, arrays become lists and numbers become Double.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.core.data.StopPointResponse

/**
 * The root object. Gson creates this class without calling its constructor, because its one
 * parameter has no default. So a payload with no "groups" key leaves groups null even though the
 * type says it is non-null. A consumer that iterates it without a check would then throw.
 */
data class JourneysResponse(
    @SerializedName("groups")
    val groups: List<Group>
) {
    /**
     * One group of results, with optional information shared by the group. items has no default,
     * so it follows the same rule as groups: if the key is missing, the list is null rather than
     * empty.
     */
    data class Group(
        @SerializedName("information")
        val information: InformationResponse?,
        @SerializedName("items")
        val items: List<ResultJourney>
    ) {
        /**
         * One proposed journey. Its legs are in paths, which is typed with the nested Journey.Path
         * class. inputid is a primitive Long, so a missing key reads as 0 and not null. There is
         * no default on any field, so a missing "paths" key leaves the list null. A missing
         * "score" or any other nullable field simply stays null.
         */
        data class ResultJourney(
            @SerializedName("links")
            val links: Any?,
            @SerializedName("inputid")
            val inputid: Long,
            @SerializedName("fetchId")
            val fetchId: String?,
            @SerializedName("origin")
            val origin: String?,
            @SerializedName("departuredatetime")
            val departuredatetime: String?,
            @SerializedName("departureDateTimeIso8601")
            val departureDateTimeIso8601: String?,
            @SerializedName("arrivaldatetime")
            val arrivaldatetime: String?,
            @SerializedName("arrivalDateTimeIso8601")
            val arrivalDateTimeIso8601: String?,
            @SerializedName("paths")
            val paths: List<Journey.Path>,
            @SerializedName("score")
            val score: Score?,
            @SerializedName("partialSystemCoverage")
            val partialSystemCoverage: Boolean?,

            ) {
            /**
             * Holds a subset of ResultJourney's keys: origin, the two arrival times and score.
             * Gson fills these under the same JSON names used in ResultJourney. The class also
             * serves as the enclosing scope for Path.
             */
            data class Journey(
                @SerializedName("origin")
                val origin: String?,
                @SerializedName("arrivaldatetime")
                val arrivaldatetime: String?,
                @SerializedName("arrivalDateTimeIso8601")
                val arrivalDateTimeIso8601: String?,
                @SerializedName("score")
                val score: Score?,
            ) {
                /**
                 * One leg of a journey. Every parameter has a default, so Kotlin emits a
                 * no-argument constructor, and Gson uses it. As a result, keys missing from the
                 * JSON keep their defaults here, such as empty lists for stoppoints, indications,
                 * segments and notes. A key that is present with an explicit null still overwrites
                 * the default with null, even on a non-null List type. The JSON key "park" fills
                 * the property parking. operatorId accepts either "operatorid" or "operatorId". If
                 * both keys appear, the one read later wins. The primitive-free numeric fields
                 * (waittime, commutetime, duration, cost) stay null when absent rather than
                 * reading as 0.
                 */
                data class Path(
                    @SerializedName("mode")
                    val mode: String? = null,
                    @SerializedName("actions")
                    val actions: List<ActionResponse>? = null,
                    @SerializedName("start")
                    val start: StopPointResponse? = null,
                    @SerializedName("end")
                    val end: StopPointResponse? = null,
                    @SerializedName("startdatetime")
                    val startdatetime: String? = null,
                    @SerializedName("startDateTimeIso8601")
                    val startDateTimeIso8601: String? = null,
                    @SerializedName("arrivaldatetime")
                    val arrivaldatetime: String? = null,
                    @SerializedName("arrivalDateTimeIso8601")
                    val arrivalDateTimeIso8601: String? = null,
                    @SerializedName("waittime")
                    val waittime: Int? = null,
                    @SerializedName("commutetime")
                    val commutetime: Int? = null,
                    @SerializedName("duration")
                    val duration: Int? = null,
                    @SerializedName("distance")
                    val distance: Double? = null,
                    @SerializedName("score")
                    val score: Score? = null,
                    @SerializedName("stoppoints")
                    val stoppoints: List<Any?> = emptyList(),
                    @SerializedName("indications")
                    val indications: List<Indication> = emptyList(),
                    @SerializedName("information")
                    val information: InformationResponse? = null,
                    @SerializedName("shape")
                    val shape: String? = null,
                    @SerializedName("shapes")
                    val shapes: List<String>? = emptyList(),
                    @SerializedName("extendedShape")
                    val extendedShape: Any? = null,
                    @SerializedName("park")
                    val parking: Parking? = null,
                    @SerializedName("parkandride")
                    val parkandride: Any? = null,
                    @SerializedName("segments")
                    val segments: List<Any?> = emptyList(),
                    @SerializedName("userjourneys")
                    val userjourneys: List<UserJourney>? = null,
                    @SerializedName("vehiclejourney")
                    val vehiclejourney: VehicleJourney? = null,
                    @SerializedName("nextpaths")
                    val nextpaths: List<Any?> = emptyList(),
                    @SerializedName("ridesharingads")
                    val ridesharingads: List<RideSharingAdResponse> = emptyList(),
                    @SerializedName("roadinfos")
                    val roadinfos: Any? = null,
                    @SerializedName("elevation")
                    val elevation: Any? = null,
                    @SerializedName("bikesharingstation")
                    val bikesharingstation: BikeSharingStation? = null,
                    @SerializedName("kickScooterStation")
                    val kickScooterStation: KickScooterStationResponse? = null,
                    @SerializedName("freeFloatingVehicleInformation")
                    val freeFloatingVehicleInformation: FreeFloatingVehicleInformation? = null,
                    @SerializedName("freeFloatingVehicleInformationCheckIn")
                    val freeFloatingVehicleInformationCheckIn: FreeFloatingVehicleInformation? = null,
                    @SerializedName("rideHailingInformation")
                    val rideHailingInformation: RideHailingInformation? = null,
                    @SerializedName("vtcInformation")
                    val vtcInformation: VtcInformation? = null,
                    @SerializedName("carrental")
                    val carrental: CarRental? = null,
                    @SerializedName("carRentalStation")
                    val carRentalStation: CarRentalStation? = null,
                    @SerializedName("disruptions")
                    val disruptions: List<Disruption>? = null,
                    @SerializedName("taxiRides")
                    val taxiRides: Taxi? = null,
                    @SerializedName("origin")
                    val origin: String? = null,
                    @SerializedName(value = "operatorid", alternate = ["operatorId"])
                    val operatorId: String? = null,
                    @SerializedName("cost")
                    val cost: Int? = null,
                    @SerializedName("bikePark")
                    val bikePark: BikeParkWrapper? = null,
                    @SerializedName("secureBikePark")
                    val secureBikePark: SecureBikeParkWrapper? = null,
                    @SerializedName("booking")
                    val booking: BookingInfo? = null,
                    @SerializedName("notes")
                    val notes: List<Notes> = emptyList(),
                    @SerializedName("rideSharingPark")
                    val rideSharingPark: RideSharingParkWrapper? = null,
                    @SerializedName("fareInformation")
                    val fareInformation: FareInformation? = null,
                    @SerializedName("via")
                    val via: Via? = null,
                    @SerializedName("walkPathObstacles")
                    val walkPathObstacles: List<WalkPathObstacleResponse>? = null,
                    @SerializedName("type")
                    val type: String? = null,
                    @SerializedName("mapFile")
                    val mapFile: MapFile? = null,
                )
            }
        }
    }
}
