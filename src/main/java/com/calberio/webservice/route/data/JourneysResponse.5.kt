package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.core.data.StopPointResponse

class JourneysResponse {

    class Group {
        /**
         * Private vals with a null default are still filled by Gson through reflection, so they
         * cannot be read from outside these classes.
         */
        @SerializedName("information")
        private val information: InformationResponse? = null

        class ResultJourney {

            /**
             * These private fields have no getter here, so only code inside Journey can use
             * origin, arrival times or score.
             */
            class Journey {
                /**
                 * Path also declares an origin field; the two are bound independently from their
                 * own JSON objects.
                 */
                @SerializedName("origin")
                private val origin: String? = null
                /**
                 * Arrival time comes in two encodings, the lowercase key and an ISO 8601 string;
                 * both are kept because Gson maps each key separately.
                 */
                @SerializedName("arrivaldatetime")
                private val arrivaldatetime: String? = null
                /**
                 * Both arrival keys can be present at once; nothing here reconciles them if they
                 * differ.
                 */
                @SerializedName("arrivalDateTimeIso8601")
                private val arrivalDateTimeIso8601: String? = null
                /**
                 * Score is nullable because Gson leaves the field at null when the key is missing.
                 */
                @SerializedName("score")
                private val score: Score? = null

                /**
                 * Gson creates data classes without calling the constructor, so a non-null type
                 * such as stoppoints, indications, segments, nextpaths, ridesharingads or notes
                 * can still hold null when its key is absent from the JSON. Check these before use
                 * even though Kotlin types them as non-null.
                 */
                data class Path(
                    @SerializedName("mode")
                    val mode: String?,

                    @SerializedName("actions")
                    val actions: List<ActionResponse>?,

                    @SerializedName("start")
                    val start: StopPointResponse?,

                    @SerializedName("end")
                    val end: StopPointResponse?,

                    @SerializedName("startdatetime")
                    val startdatetime: String?,
                    @SerializedName("startDateTimeIso8601")
                    val startDateTimeIso8601: String?,
                    @SerializedName("arrivaldatetime")
                    val arrivaldatetime: String?,
                    @SerializedName("arrivalDateTimeIso8601")
                    val arrivalDateTimeIso8601: String?,

                    @SerializedName("waittime")
                    val waittime: Int?,
                    @SerializedName("commutetime")
                    val commutetime: Int?,
                    @SerializedName("duration")
                    val duration: Int?,
                    @SerializedName("distance")
                    val distance: Double?,
                    @SerializedName("score")
                    val score: Score?,

                    @SerializedName("stoppoints")
                    val stoppoints: List<Any>,
                    @SerializedName("indications")
                    val indications: List<Indication>,
                    @SerializedName("information")
                    val information: InformationResponse?,

                    @SerializedName("shape")
                    val shape: String?,

                    @SerializedName("shapes")
                    val shapes: List<String>?,

                    @SerializedName("extendedShape")
                    val extendedShape: Any?,

                    @SerializedName("park")
                    val parking: Parking?,
                    @SerializedName("parkandride")
                    val parkandride: Any?,
                    @SerializedName("segments")
                    val segments: List<Any>,

                    @SerializedName("userjourneys")
                    val userjourneys: List<UserJourney>?,
                    @SerializedName("vehiclejourney")
                    val vehiclejourney: VehicleJourney?,
                    @SerializedName("nextpaths")
                    val nextpaths: List<Any>,

                    @SerializedName("ridesharingads")
                    val ridesharingads: List<RideSharingAdResponse>,

                    @SerializedName("roadinfos")
                    val roadinfos: Any?,
                    @SerializedName("elevation")
                    val elevation: Any?,

                    @SerializedName("bikesharingstation")
                    val bikesharingstation: BikeSharingStation?,

                    @SerializedName("kickScooterStation")
                    val kickScooterStation: KickScooterStationResponse?,

                    @SerializedName("freeFloatingVehicleInformation")
                    val freeFloatingVehicleInformation: FreeFloatingVehicleInformation?,

                    @SerializedName("freeFloatingVehicleInformationCheckIn")
                    val freeFloatingVehicleInformationCheckIn: FreeFloatingVehicleInformation?,

                    @SerializedName("rideHailingInformation")
                    val rideHailingInformation: RideHailingInformation?,
                    @SerializedName("vtcInformation")
                    val vtcInformation: VtcInformation?,

                    @SerializedName("carrental")
                    val carrental: CarRental?,
                    @SerializedName("carRentalStation")
                    val carRentalStation: CarRentalStation?,

                    @SerializedName("disruptions")
                    val disruptions: List<Disruption>?,
                    @SerializedName("taxiRides")
                    val taxiRides: Taxi?,

                    @SerializedName("origin")
                    val origin: String?,
                    @SerializedName(value = "operatorid", alternate = ["operatorId"])
                    val operatorId: String?,
                    @SerializedName("cost")
                    val cost: Int?,

                    @SerializedName("bikePark")
                    val bikePark: BikeParkWrapper?,

                    @SerializedName("secureBikePark")
                    val secureBikePark: SecureBikeParkWrapper?,

                    @SerializedName("booking")
                    val booking: BookingInfo?,

                    @SerializedName("notes")
                    val notes: List<Notes>,

                    @SerializedName("rideSharingPark")
                    val rideSharingPark: RideSharingParkWrapper?,

                    @SerializedName("fareInformation")
                    val fareInformation: FareInformation?,

                    @SerializedName("via")
                    val via: Via?,

                    @SerializedName("walkPathObstacles")
                    val walkPathObstacles: List<WalkPathObstacleResponse>?,

                    @SerializedName("type")
                    val type: String?,
                    @SerializedName("mapFile")
                    val mapFile: MapFile?,
                )
            }
        }
    }
}
