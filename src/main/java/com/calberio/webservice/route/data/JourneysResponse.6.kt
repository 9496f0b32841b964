package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.core.data.StopPointResponse

/**
 * Empty holder class used only as a namespace for the nested response types. It declares no fields
 * of its own.
 */
class JourneysResponse {

    class Group(
        @SerializedName("name") val name: String?,
        @SerializedName("information") val information: InformationResponse?,
    ) {

        /**
         * Also a namespace only. It has no properties, so nothing is read from JSON at this level.
         */
        class ResultJourney {

            /**
             * Every property is nullable because Gson leaves a field null when its key is absent
             * from the payload.
             */
            class Journey(
                @SerializedName("origin") val origin: String?,
                @SerializedName("arrivaldatetime") val arrivaldatetime: String?,
                @SerializedName("arrivalDateTimeIso8601") val arrivalDateTimeIso8601: String?,
                @SerializedName("score") val score: Score?,
            ) {

                /**
                 * Properties typed Any are filled by Gson with its generic tree types: maps,
                 * lists, strings, doubles or booleans. Code that reads them has to cast. As a data
                 * class, equality compares every property, including those untyped ones.
                 */
                data class Path(
                    @SerializedName("mode") val mode: String?,
                    @SerializedName("actions") val actions: List<ActionResponse>?,
                    @SerializedName("start") val start: StopPointResponse?,
                    @SerializedName("end") val end: StopPointResponse?,
                    @SerializedName("startdatetime") val startdatetime: String?,
                    @SerializedName("startDateTimeIso8601") val startDateTimeIso8601: String?,
                    @SerializedName("arrivaldatetime") val arrivaldatetime: String?,
                    @SerializedName("arrivalDateTimeIso8601") val arrivalDateTimeIso8601: String?,
                    @SerializedName("waittime") val waittime: Int?,
                    @SerializedName("commutetime") val commutetime: Int?,
                    @SerializedName("duration") val duration: Int?,
                    @SerializedName("distance") val distance: Double?,
                    @SerializedName("score") val score: Score?,
                    @SerializedName("stoppoints") val stoppoints: List<Any>?,
                    @SerializedName("indications") val indications: List<Indication>?,
                    @SerializedName("information") val information: InformationResponse?,
                    @SerializedName("shape") val shape: String?,
                    @SerializedName("shapes") val shapes: List<String>?,
                    @SerializedName("extendedShape") val extendedShape: Any?,
                    @SerializedName("park") val parking: Parking?,
                    @SerializedName("parkandride") val parkandride: Any?,
                    @SerializedName("segments") val segments: List<Any>?,
                    @SerializedName("userjourneys") val userjourneys: List<UserJourney>?,
                    @SerializedName("vehiclejourney") val vehiclejourney: VehicleJourney?,
                    @SerializedName("nextpaths") val nextpaths: List<Any>?,
                    @SerializedName("ridesharingads") val ridesharingads: List<RideSharingAdResponse>?,
                    @SerializedName("roadinfos") val roadinfos: Any?,
                    @SerializedName("elevation") val elevation: Any?,
                    @SerializedName("bikesharingstation") val bikesharingstation: BikeSharingStation?,
                    @SerializedName("kickScooterStation") val kickScooterStation: KickScooterStationResponse?,
                    @SerializedName("freeFloatingVehicleInformation") val freeFloatingVehicleInformation: FreeFloatingVehicleInformation?,
                    @SerializedName("freeFloatingVehicleInformationCheckIn") val freeFloatingVehicleInformationCheckIn: FreeFloatingVehicleInformation?,
                    @SerializedName("rideHailingInformation") val rideHailingInformation: RideHailingInformation?,
                    @SerializedName("vtcInformation") val vtcInformation: VtcInformation?,
                    @SerializedName("carrental") val carrental: CarRental?,
                    @SerializedName("carRentalStation") val carRentalStation: CarRentalStation?,
                    @SerializedName("disruptions") val disruptions: List<Disruption>?,
                    @SerializedName("taxiRides") val taxiRides: Taxi?,
                    @SerializedName("origin") val origin: String?,
                    @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String?,
                    @SerializedName("cost") val cost: Int?,
                    @SerializedName("bikePark") val bikePark: BikeParkWrapper?,
                    @SerializedName("secureBikePark") val secureBikePark: SecureBikeParkWrapper?,
                    @SerializedName("booking") val booking: BookingInfo?,
                    @SerializedName("notes") val notes: List<Notes>?,
                    @SerializedName("rideSharingPark") val rideSharingPark: RideSharingParkWrapper?,
                    @SerializedName("fareInformation") val fareInformation: FareInformation?,
                    @SerializedName("via") val via: Via?,
                    @SerializedName("walkPathObstacles") val walkPathObstacles: List<WalkPathObstacleResponse>?,
                    @SerializedName("type") val type: String?,
                    @SerializedName("mapFile") val mapFile: MapFile?,
                ) {
                    // Every parameter has a default, so Kotlin generates a no-arg constructor.
                    // Gson uses it, and keys missing from the JSON keep these null defaults. That
                    // also holds for Via and BookingInfo.
                    data class MapFile(
                        @SerializedName("url") val url: String? = null,
                        @SerializedName("sizeInKo") val sizeInKo: Int? = null,
                        @SerializedName("name") val name: String? = null,
                    )

                    data class Via(
                        @SerializedName("code") val code: Int? = null,
                        @SerializedName("name") val name: String? = null
                    )

                    // With no defaults there is no no-arg constructor, so Gson builds this without
                    // running the Kotlin constructor. A missing code or description then ends up
                    // null at runtime despite the non-null types. Adding defaults would change
                    // that behaviour.
                    data class Notes(
                        @SerializedName("code") val code: String,
                        @SerializedName("description") val description: String,
                    )

                    // The duration value is taken as-is. The unit is not fixed by this class, so
                    // callers must not assume one from here.
                    data class BookingInfo(
                        @SerializedName("url") val url: String? = null,
                        @SerializedName("phoneNumber") val phoneNumber: String? = null,
                        @SerializedName("message") val message: String? = null,
                        @SerializedName("duration") val duration: Int? = null,
                    )
                }
            }
        }
    }
}
