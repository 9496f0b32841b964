/*
 * Maps the JSON body of a journey search into nested data classes that Gson fills by reflection.
 * create passes the string to Gson, which descends from the root into groups, then each group's
 * ResultJourney, its journeys and their Path legs, where optional blocks hold details for
 * particular kinds of transport. The @SerializedName keys, not the property names, bind JSON
 * fields, so editing an annotation string changes which key is read. Classes whose parameters all
 * have defaults get a no-argument constructor that Gson calls, so defaults fill missing keys;
 * other classes are allocated without any constructor, leaving absent references null and absent
 * primitives zero or false.
 */
package com.calberio.webservice.route.data

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.calberio.model.core.data.schedules.DisruptionPattern
import com.calberio.model.core.data.transport.Line
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.core.data.LineResponse
import com.calberio.webservice.core.data.StopPointResponse
import com.calberio.webservice.core.data.msp.FleetInfoResponse
import com.calberio.webservice.core.data.place.RideSharingAdResponse.Address
import com.calberio.webservice.core.data.place.RideSharingAdResponse.Rating
import org.intellij.lang.annotations.Language

/**
 * Root of the parsed response. All four parameters have defaults, so Gson builds it through the
 * generated no-argument constructor: a body without these keys yields estimatedResults false,
 * empty groups and errors, and a null header. An explicit JSON null for groups or errors is still
 * written into the field, so the non-null List type can hold null at runtime. These root errors
 * are separate from the per-group errors in Group, and neither list is merged into the other.
 */
data class JourneysResponse(
    @SerializedName("estimatedResults")
    val estimatedResults: Boolean = false,
    @SerializedName("groups")
    val groups: List<Group> = emptyList(),
    @SerializedName("errors")
    val errors: List<Error> = emptyList(),
    @SerializedName("header")
    val header: Header? = null){

    /**
     * Optional header text for the whole response; it reads null both when the key is absent and
     * when it is sent as null.
     */
    data class Header(
        @SerializedName("text")
        val text: String? = null)

    /**
     * One error entry, used both at the root and inside each Group; all four fields are nullable,
     * and action reuses the shared ActionResponse type, so a change to that type also changes how
     * errors are read.
     */
    data class Error(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("action")
        val action: ActionResponse? = null)

    /**
     * One named block of results. name, display and results have no defaults, so Kotlin generates
     * no no-argument constructor and Gson allocates the object without running one. The emptyList
     * default for errors is therefore not applied: a missing errors key leaves the field null
     * despite its type, and a missing results key leaves results null as well. Code reading a
     * Group needs to null-check errors and results even though the types say otherwise.
     */
    data class Group(
        @SerializedName("name")
        val name: String?,
        @SerializedName("display")
        val display: Boolean?,
        @SerializedName("information")
        val information: InformationResponse? = null,
        @SerializedName("errors")
        val errors: List<Error> = emptyList(),
        @SerializedName("results")
        val results: ResultJourney){

        /**
         * Titled list of information items attached to a group. It is a different type from
         * Path.InformationResponse even though both have the same fields, so a value of one cannot
         * be passed where the other is expected.
         */
        data class InformationResponse(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("values")
            val values: List<InformationItemResponse> = emptyList()
        )

        /**
         * A title, description and type triple inside a group's information block; type stays a
         * raw string, with no mapping to a fixed set of values.
         */
        data class InformationItemResponse(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("type")
            val type: String? = null
        )

        /**
         * Result set of one group. All parameters default, so missing keys give nulls and an empty
         * journeys list. Each boundary date is carried twice, as nextStartDate or
         * previousArrivalDate and as its Iso8601 twin; both are raw strings, neither is parsed nor
         * checked against the other, so callers pick the form they need. from and to reuse the
         * shared StopPointResponse type.
         */
        data class ResultJourney(
            @SerializedName("journeys_id")
            val journeysId: String? = null,
            @SerializedName("timestamp")
            val timestamp: String? = null,
            @SerializedName("journeycount")
            val journeycount: Int? = null,
            @SerializedName("errorcode")
            val errorcode: Int? = null,
            @SerializedName("errormessagefr")
            val errormessagefr: String? = null,
            @SerializedName("nextStartDate")
            val nextStartDate: String? = null,
            @SerializedName("nextStartDateIso8601")
            val nextStartDateIso8601: String? = null,
            @SerializedName("previousArrivalDate")
            val previousArrivalDate: String? = null,
            @SerializedName("previousArrivalDateIso8601")
            val previousArrivalDateIso8601: String? = null,
            @SerializedName("from")
            val from: StopPointResponse? = null,
            @SerializedName("to")
            val to: StopPointResponse? = null,
            @SerializedName("journeys")
            val journeys: List<Journey> = emptyList()
        ){

            // One proposed journey, its legs held in paths. All parameters default, so Gson uses
            // the no-argument constructor. co2 and carco2 are strings; if the body sends a number,
            // Gson's string adapter keeps its text, so 12.5 reads as "12.5". Cost and fare data
            // appear twice, directly in totalcost, fareAvailability and fareinformations and again
            // inside pricing, and the two copies are not reconciled. header is a var inside the
            // constructor, so changing it after parsing alters equals and hashCode, which breaks
            // lookups if the journey is a key in a hash-based set or map.
            data class Journey(
                @SerializedName("id") val id: String? = null,
                @SerializedName("origin") val origin: String? = null,
                @SerializedName("realstartdatetime") val realstartdatetime: String? = null,
                @SerializedName("realStartDateTimeIso8601") val realStartDateTimeIso8601: String? = null,
                @SerializedName("arrivaldatetime") val arrivaldatetime: String? = null,
                @SerializedName("arrivalDateTimeIso8601") val arrivalDateTimeIso8601: String? = null,
                @SerializedName("totaltime") val totaltime: Int? = null,
                @SerializedName("totaltimewalker") val totaltimewalker: Int? = null,
                @SerializedName("totalTimeCar") val totalTimeCar: Int? = null,
                @SerializedName("totaldistancewalker") val totaldistancewalker: Int? = null,
                @SerializedName("co2") val co2: String? = null,
                @SerializedName("carco2") val carco2: String? = null,
                @SerializedName("carPrice") val carPrice: Int? = null,
                @SerializedName("changescount") val changescount: Int? = null,
                @SerializedName("farezone") val fareZone: String? = null,
                @SerializedName("fareAvailability") val fareAvailability: String? = null,
                @SerializedName("fareinformations") val fareinformations: List<FareInformation> = emptyList(),
                @SerializedName("criterion") val criterion: String? = null,
                @SerializedName("score") val score: Score? = null,
                @SerializedName("paths") val paths: List<Path> = emptyList(),
                @SerializedName("totalcost") val totalcost: Int? = null,
                @SerializedName("ridesharingOperator") val ridesharingOperator: String? = null,
                @SerializedName("modes") val modes: List<String> = emptyList(),
                @SerializedName("partners") val partners: List<TripJourneyPartnerResponse> = emptyList(),
                @SerializedName("pricing") val pricing: PricingResponse? = null,
                @SerializedName("journeySummaryCode") val summaryCode: String? = null,
                @SerializedName("header") var header: String? = null,
            ) {
                // Price block of a journey. displayFareDetails defaults to true, and because it
                // maps to a primitive boolean, an explicit JSON null leaves that true in place
                // rather than clearing it, so only an explicit false turns it off. totalcost and
                // totalPublicTransportCost are Ints with currency kept as a separate string, and
                // no amount is converted here.
                data class PricingResponse(
                    @SerializedName("totalcost")
                    val totalcost: Int? = null,
                    @SerializedName("totalPublicTransportCost")
                    val totalPublicTransportCost: Int? = null,
                    @SerializedName("currency")
                    val currency: String? = null,
                    @SerializedName("fareAvailability")
                    val fareAvailability: String? = null,
                    @SerializedName("fareinformations")
                    val fareinformations: List<FareInformation> = emptyList(),
                    @SerializedName("pricingInformation")
                    val pricingInformation: PricingInformationResponse? = null,
                    @SerializedName("fareSubscriptionCoverage")
                    val fareSubscriptionCoverage: String? = null,
                    @SerializedName("fareLabels")
                    val fareLabels: List<String> = emptyList(),
                    @SerializedName("displayFareDetails")
                    val displayFareDetails: Boolean = true,
                    @SerializedName("actions")
                    val actions: List<ActionResponse> = emptyList()
                )

                // Explanatory text shown with pricing plus an optional link; title, description
                // and link can each be null independently.
                data class PricingInformationResponse(
                    @SerializedName("title")
                    val title: String? = null,
                    @SerializedName("description")
                    val description: String? = null,
                    @SerializedName("link")
                    val link: LinkResponse? = null
                ) {

                    // Link target and its label; url is kept as a raw string without validation.
                    data class LinkResponse(
                        @SerializedName("url")
                        val url: String? = null,
                        @SerializedName("label")
                        val label: String? = null
                    )
                }

                // Partner entry listed in Journey.partners, holding just an id and a name.
                data class TripJourneyPartnerResponse(
                    @SerializedName("id")
                    val id: String? = null,
                    @SerializedName("name")
                    val name: String? = null
                )

                // Fare for one stretch between start and end. unavailable is a nullable Boolean,
                // so a missing key gives null rather than false, and callers must choose how to
                // treat that third state.
                data class FareInformation(
                    @SerializedName("start")
                    val start: FareInformationLocation? = null,
                    @SerializedName("end")
                    val end: FareInformationLocation? = null,
                    @SerializedName("ticket")
                    val ticket: FareInformationTicket? = null,
                    @SerializedName("unavailable")
                    val unavailable: Boolean? = null
                ) {
                    /**
                     * Location at one end of a fare stretch, with every field nullable. realtime
                     * is an Int while wheelchairboarding and haselevator are strings, so those
                     * values are not converted to booleans here.
                     */
                    data class FareInformationLocation(
                        @SerializedName("type")
                        val type: String? = null,
                        @SerializedName("id")
                        val id: String? = null,
                        @SerializedName("name")
                        val name: String? = null,
                        @SerializedName("lat")
                        val lat: Double? = null,
                        @SerializedName("lon")
                        val lon: Double? = null,
                        @SerializedName("city")
                        val city: String? = null,
                        @SerializedName("postalCode")
                        val postalCode: String? = null,
                        @SerializedName("wheelchairboarding")
                        val wheelchairboarding: String? = null,
                        @SerializedName("haselevator")
                        val haselevator: String? = null,
                        @SerializedName("stopareaid")
                        val stopareaid: String? = null,
                        @SerializedName("simUrl")
                        val simUrl: String? = null,
                        @SerializedName("extid")
                        val extid: String? = null,
                        @SerializedName("timetableid")
                        val timetableid: String? = null,
                        @SerializedName("realtime")
                        val realtime: Int? = null,
                        @SerializedName("timetableinfo")
                        val timetableinfo: String? = null
                    )
                    /**
                     * Ticket for a fare stretch. cost is an Int with currency kept apart;
                     * isTransitPass is nullable, so absent differs from false, and otherFareOffers
                     * is a list of plain strings.
                     */
                    data class FareInformationTicket(
                        @SerializedName("name")
                        val name: String? = null,
                        @SerializedName("cost")
                        val cost: Int? = null,
                        @SerializedName("currency")
                        val currency: String? = null,
                        @SerializedName("isTransitPass")
                        val isTransitPass: Boolean? = null,
                        @SerializedName("actions")
                        val actions: List<ActionResponse> = emptyList(),
                        @SerializedName("otherFareOffers")
                        val otherFareOffers: List<String> = emptyList()
                    )
                }

                // Wrapper around one Int score, used by both Journey and Path; the wrapper itself
                // is null when the key is absent, and value is null when the wrapper has no value
                // key.
                data class Score(
                    @SerializedName("value")
                    val value: Int? = null
                )

                // Closed set of mode tags. Journey.modes and Path.mode stay plain strings;
                // mapFromString turns such a string into one of these constants.
                enum class ModeEnum {BIKE_PARK, BIKE_SHARE, CAR_PARK, CAR_PICKPUP, CAR_SHARING, SMART_BIKE, DEFAULT;

                    /**
                     * Holds the lookup so it is called on the enum type itself, without an
                     * instance.
                     */
                    companion object {
                        /**
                         * Exact, case-sensitive match against constant names, with DEFAULT for
                         * null or any other text. Unlike valueOf it cannot throw: "BIKE_SHARE"
                         * gives BIKE_SHARE, "bike_share" and null give DEFAULT, and "DEFAULT"
                         * falls into the else branch with the same result.
                         */
                        fun mapFromString(value: String?): ModeEnum =
                            when (value) {
                                // Each branch compares with the constant's own name, so renaming a
                                // constant changes which string it accepts; CAR_PICKPUP matches
                                // only that exact spelling.
                                BIKE_PARK.name -> BIKE_PARK
                                BIKE_SHARE.name -> BIKE_SHARE
                                CAR_PARK.name -> CAR_PARK
                                CAR_SHARING.name -> CAR_SHARING
                                CAR_PICKPUP.name -> CAR_PICKPUP
                                SMART_BIKE.name -> SMART_BIKE
                                else -> DEFAULT
                            }
                    }
                }

                // Bare id plus coordinates, nested under Journey; the root class defines another
                // Place with the same fields, and the two are separate types.
                data class Place(
                    @SerializedName("id")
                    val id: String? = null,
                    @SerializedName("lat")
                    val lat: Double? = null,
                    @SerializedName("lon")
                    val lon: Double? = null,
                )

                // One leg of a journey. All parameters default, so Gson uses the no-argument
                // constructor: lists that default to emptyList stay empty when absent, while
                // objects and the null-defaulted lists stay null; an explicit JSON null still
                // overrides a default. Nothing here checks that the filled blocks agree with mode.
                // Fields typed Any? or List<Any?> receive Gson's generic form, with objects as
                // LinkedTreeMap, arrays as ArrayList and numbers as Double. The keys operatorid
                // and operatorId both bind operatorId, and if a body carries both, the one read
                // last wins.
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
                ) {
                    // Turn-by-turn instruction along a leg. distance is an Int while duration is a
                    // Double, and latStart with lonStart mark where the instruction begins.
                    data class Indication(
                        @SerializedName("distance") val distance: Int? = null,
                        @SerializedName("duration") val duration: Double? = null,
                        @SerializedName("lat_start") val latStart: Double? = null,
                        @SerializedName("lon_start") val lonStart: Double? = null,
                        @SerializedName("instruction") val instruction: String? = null,
                        @SerializedName("icon") val icon: String? = null
                    )

                    // Leg-level information block; Path.information resolves to this type, which
                    // is not interchangeable with Group.InformationResponse despite the identical
                    // fields.
                    data class InformationResponse(
                        @SerializedName("title") val title: String? = null,
                        @SerializedName("values") val values: List<InformationItemResponse> = emptyList()
                    )

                    // Item of the leg-level information block, a separate type from the
                    // group-level class of the same name.
                    data class InformationItemResponse(
                        @SerializedName("title") val title: String? = null,
                        @SerializedName("description") val description: String? = null,
                        @SerializedName("type") val type: String? = null
                    )

                    // Ride-hailing offer on a leg. All parameters default, so a missing
                    // waitingTime or nbSeats reads 0, and since both are primitive Ints an
                    // explicit null also leaves 0, making a real 0 indistinguishable from an
                    // absent value. fleetInfo reuses the shared FleetInfoResponse type.
                    data class RideHailingInformation(
                        @SerializedName("id") val id: String? = null,
                        @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String? = null,
                        @SerializedName("fleetInfo") val fleetInfo: FleetInfoResponse? = null,
                        @SerializedName("serviceName") val serviceName: String? = null,
                        @SerializedName("waitingTime") val waitingTime: Int = 0,
                        @SerializedName("bookingLink") val bookingLink: String? = null,
                        @SerializedName("nbSeats") val nbSeats: Int = 0
                    )

                    // Same shape as RideHailingInformation without id and fleetInfo; waitingTime
                    // and nbSeats follow the same rule of reading 0 when absent or null.
                    data class VtcInformation(
                        @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String? = null,
                        @SerializedName("serviceName") val serviceName: String? = null,
                        @SerializedName("waitingTime") val waitingTime: Int = 0,
                        @SerializedName("bookingLink") val bookingLink: String? = null,
                        @SerializedName("nbSeats") val nbSeats: Int = 0
                    )

                    // Map file for a leg: url as a raw string, sizeInKo as an optional Int and a
                    // name, each nullable on its own.
                    data class MapFile(
                        @SerializedName("url") val url: String? = null,
                        @SerializedName("sizeInKo") val sizeInKo: Int? = null,
                        @SerializedName("name") val name: String? = null,
                    )

                    // Intermediate point of a leg given by an optional Int code and a name.
                    data class Via(
                        @SerializedName("code") val code: Int? = null,
                        @SerializedName("name") val name: String? = null
                    )

                    // Note on a leg. Neither field has a default, so Gson allocates it without a
                    // constructor, and a missing code or description stays null despite the
                    // non-null String type.
                    data class Notes(
                        @SerializedName("code") val code: String,
                        @SerializedName("description") val description: String,
                    )

                    // Booking details for a leg: url, phone number, message and an Int duration,
                    // all optional and independent of one another.
                    data class BookingInfo(
                        @SerializedName("url") val url: String? = null,
                        @SerializedName("phoneNumber") val phoneNumber: String? = null,
                        @SerializedName("message") val message: String? = null,
                        @SerializedName("duration") val duration: Int? = null,
                    )

                    // Free-floating vehicle, referenced by both freeFloatingVehicleInformation and
                    // freeFloatingVehicleInformationCheckIn on Path. All parameters default, so
                    // absent flags read false and absent numbers 0, and the primitive vars
                    // autonomy, batteryLevel, isLocked, isReserved and isDisabled also keep those
                    // values on an explicit null. Because these vars sit in the constructor,
                    // changing one alters equals and hashCode. lastupdate and status are Any? and
                    // arrive in Gson's generic form.
                    data class FreeFloatingVehicleInformation(
                        @SerializedName("alternatives") val alternatives: List<Alternative> = emptyList(),
                        @SerializedName("distance") val distance: Int? = null,
                        @SerializedName("id") val id: String? = null,
                        @SerializedName("lastupdate") val lastupdate: Any? = null,
                        @SerializedName("lat") val lat: Double? = null,
                        @SerializedName("lon") val lon: Double? = null,
                        @SerializedName("mode") val mode: String? = null,
                        @SerializedName("name") val name: String? = null,
                        @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String? = null,
                        @SerializedName("status") val status: Any? = null,
                        @SerializedName("walkPath") val walkPath: WalkPath? = null,
                        @SerializedName("autonomy") var autonomy: Int = 0,
                        @SerializedName("batteryLevel") var batteryLevel: Int = 0,
                        @SerializedName("plateNumber") var plateNumber: String? = null,
                        @SerializedName("isLocked") var isLocked: Boolean = false,
                        @SerializedName("isReserved") var isReserved: Boolean = false,
                        @SerializedName("isDisabled") var isDisabled: Boolean = false,
                    )

                    // Nearby alternative to a station or vehicle. No parameter has a default, so
                    // Gson creates it without a constructor: absent distance, lat and lon read 0,
                    // and absent strings, lists or walkPath stay null despite their non-null
                    // types. alternatives is a List<Any>, so nested entries arrive as generic
                    // maps, not as Alternative objects.
                    data class Alternative(
                        @SerializedName("alternatives") val alternatives: List<Any>,
                        @SerializedName("distance") val distance: Int,
                        @SerializedName("id") val id: String,
                        @SerializedName("lastupdate") val lastupdate: Any?,
                        @SerializedName("lat") val lat: Double,
                        @SerializedName("lon") val lon: Double,
                        @SerializedName("mode") val mode: String,
                        @SerializedName("name") val name: String,
                        @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String?,
                        @SerializedName("status") val status: Any?,
                        @SerializedName("walkPath") val walkPath: WalkPath
                    )

                    // Bike-sharing station on a leg. It has no no-argument constructor, so absent
                    // Int counts such as bikes, stands, bikeStands, banking, bonus and
                    // availableChance read 0 and cannot be told from a real zero, while eBikes and
                    // mechanicalBikes are nullable and read null. A missing id, name, mode,
                    // walkPath or alternatives stays null despite its type. The JSON key
                    // electricalBikes binds the property eBikes.
                    data class BikeSharingStation(

                        @SerializedName("access")
                        val access: String?,

                        @SerializedName("alternatives")
                        val alternatives: List<Alternative>,

                        @SerializedName("distance")
                        val distance: Int,

                        @SerializedName("id")
                        val id: String,

                        @SerializedName("lastupdate")
                        val lastupdate: Any?,

                        @SerializedName("lat")
                        val lat: Double,

                        @SerializedName("lon")
                        val lon: Double,

                        @SerializedName("mode")
                        val mode: String,

                        @SerializedName("name")
                        val name: String,

                        @SerializedName(value = "operatorid", alternate = [ "operatorId" ])
                        val operatorId: String?,

                        @SerializedName("status")
                        val status: Any?,

                        @SerializedName("walkPath")
                        val walkPath: WalkPath,

                        @SerializedName("bikestands")
                        val bikeStands: Int,

                        @SerializedName("bikes")
                        val bikes: Int,

                        @SerializedName("electricalBikes")
                        val eBikes: Int? = null,

                        @SerializedName("mechanicalBikes")
                        val mechanicalBikes: Int? = null,

                        @SerializedName("stands")
                        val stands: Int,

                        @SerializedName("banking")
                        val banking: Int,

                        @SerializedName("bonus")
                        val bonus: Int,

                        @SerializedName("availablechance")
                        val availableChance: Int,

                        @SerializedName("chance")
                        val chance: BikeSharingStationChance?,
                    )

                    // Kick-scooter station on a leg, built the same way as BikeSharingStation:
                    // absent distance, lat and lon read 0, and absent id, name or walkPath stay
                    // null despite their types. status is a String here, unlike the Any? status of
                    // the vehicle types.
                    data class KickScooterStationResponse(

                        @SerializedName("access")
                        val access: String?,

                        @SerializedName("distance")
                        val distance: Int,

                        @SerializedName("id")
                        val id: String,

                        @SerializedName("lat")
                        val lat: Double,

                        @SerializedName("lon")
                        val lon: Double,

                        @SerializedName("name")
                        val name: String,

                        @SerializedName(value = "operatorid", alternate = [ "operatorId" ])
                        val operatorId: String?,

                        @SerializedName("status")
                        val status: String?,

                        @SerializedName("walkPath")
                        val walkPath: WalkPath,
                    )

                    // Block bound to BikeSharingStation.chance. bikes and stands are Doubles here
                    // while the station's own counts are Ints; date and origin are raw strings and
                    // stay null when missing, since no no-argument constructor exists.
                    data class BikeSharingStationChance(
                        @SerializedName("date")
                        val date: String,

                        @SerializedName("bikes")
                        val bikes: Double,

                        @SerializedName("stands")
                        val stands: Double,

                        @SerializedName("origin")
                        val origin: String,
                    )

                    // Walk to a station or vehicle as mode, origin and shape strings, none of them
                    // decoded here; without defaults, a missing field stays null despite its type.
                    data class WalkPath(
                        @SerializedName("mode")
                        val mode: String,
                        @SerializedName("origin")
                        val origin: String,
                        @SerializedName("shape")
                        val shape: String,
                    )

                    // Transit vehicle run serving a leg, with every parameter defaulted.
                    // destinationdisplay accepts both the destinationdisplay and
                    // destinationDisplay keys, the last one read winning when both are present.
                    // color and textColor stay raw strings, so any colour parsing and its failure
                    // handling belong to the caller. line reuses the shared LineResponse type,
                    // while lineid, linesname and linelname are separate flat values that are not
                    // kept in step with it.
                    data class VehicleJourney(
                        @SerializedName("line")
                        val line: LineResponse? = null,
                        @SerializedName("operatorid")
                        val operatorid: String? = null,
                        @SerializedName("lineid")
                        val lineid: String? = null,
                        @SerializedName("linesname")
                        val linesname: String? = null,
                        @SerializedName("linelname")
                        val linelname: String? = null,
                        @SerializedName("subnetworkid")
                        val subnetworkid: String? = null,
                        @SerializedName("subnetworkname")
                        val subnetworkname: String? = null,
                        @SerializedName("id")
                        val id: String? = null,
                        @SerializedName("name")
                        val name: String? = null,
                        @SerializedName(
                            value = "destinationdisplay",
                            alternate = ["destinationDisplay"]
                        )
                        val destinationdisplay: String? = null,
                        @SerializedName("direction")
                        val direction: String? = null,
                        @SerializedName("color")
                        val color: String? = null,
                        @SerializedName("textColor")
                        val textColor: String? = null,
                        @SerializedName("schedulesearchmode")
                        val schedulesearchmode: String? = null,
                        @SerializedName("mobilityfacility")
                        val mobilityfacility: MobilityFacilityResponse? = null,
                        @SerializedName("destinationId")
                        val destinationId: String? = null,
                        @SerializedName("vehicleNumber")
                        val vehicleNumber: String? = null,
                        @SerializedName("positions")
                        val positions: List<String>? = null,
                    ) {

                        // Facility values of the vehicle run. The JSON keys audioinformation,
                        // visualinformation and suitableforwheelchairs bind the shorter properties
                        // audio, visual and wheelchairs, and all four values are strings, not
                        // booleans.
                        data class MobilityFacilityResponse(
                            @SerializedName("audioinformation")
                            val audio: String? = null,
                            @SerializedName("visualinformation")
                            val visual: String? = null,
                            @SerializedName("suitableforwheelchairs")
                            val wheelchairs: String? = null,
                            @SerializedName("bikeOnBoard")
                            val bikeOnBoard: String? = null,
                        )
                    }

                    // Car-rental offer on a leg. No parameter has a default, so Gson allocates it
                    // without a constructor; all six fields are nullable, so a missing key simply
                    // reads null. limitStartTime is a String, so any numeric use needs parsing by
                    // the caller.
                    data class CarRental(
                        /**
                         * The id service provider operator (ex: "carsharing-freefloat-citiz")
                         */
                        @SerializedName("operatorid", alternate = ["operatorId"])
                        val operatorId: String?,
                        /**
                         * The id vehicle  (ex: '{"motor": "diesel", "power": 3,  "siteplace_id":'
                         * +' 1049,  "veh_category": "diesel",  "tank_level": 50, "smartDevice_id":'
                         * +' "",  "range_meters": 120000,  "siteplace_name": "Strasbourg - '
                         * +'Voltaire Hoche",  "siteplace_localization": []}1048')
                         */
                        @SerializedName("id")
                        val id: String?,
                        /**
                         * The vehicle category ("Compact à moteur diesel")
                         */
                        @SerializedName("category")
                        val category: String?,
                        /**
                         * The vehicle brand ("Citroen")
                         */
                        @SerializedName("brand")
                        val brand: String?,
                        /**
                         * The vehicle modèl name ("C3")
                         */
                        @SerializedName("model")
                        val model: String?,
                        /**
                         * The minimum mandatory driver age ("21")
                         */
                        @SerializedName("limitstarttime")
                        val limitStartTime: String?,
                    )

                    // Car-rental station on a leg. Only nbCars has a default, so Kotlin emits no
                    // no-argument constructor and Gson allocates it directly: absent lat and lon
                    // read 0.0, and a missing id stays null despite its non-null type.
                    data class CarRentalStation(
                        /**
                         * The id service provider operator (ex: "carsharing-freefloat-cityway")
                         */
                        @SerializedName("operatorid", alternate = ["operatorId"])
                        val operatorId: String?,
                        /**
                         * The id entry station ("STREETLANE:80440194:0:B")
                         */
                        @SerializedName("id")
                        val id: String,
                        /**
                         * The image used to represent the 'car park' object.
                         */
                        @SerializedName("imageUrl")
                        val imageUrl: String?,
                        /**
                         * The car park location
                         */
                        @SerializedName("lat")
                        val lat: Double,
                        @SerializedName("lon")
                        val lon: Double,

                        /**
                         * The car park  AND vehicle information ("Places : 100; Voitures dispo :
                         * 0; Vélos dispo : 63; Bornes dispo : 1")
                         */
                        @SerializedName("info")
                        val info: String?,
                        /**
                         * Estimated distance to centroid coordinate in meters ("262")
                         */
                        @SerializedName("estimateddistance")
                        val estimatedDistance: Int?,
                        /**
                         * The estimated price in cents ("0")
                         */
                        @SerializedName("estimatedprice")
                        val estimatedPrice: Int?,
                        /**
                         * The currency ("EURO")
                         */
                        @SerializedName("currency")
                        val currency: String?,
                        /**
                         * The address as text
                         */
                        @SerializedName("stationAddress")
                        val stationAddress: String?,
                        /**
                         * The vehicle number available
                         */
                        @SerializedName("nbCars")
                        val nbCars: Int? = null,
                    )

                    // Car park for a leg, whose alternatives hold further Parking objects of the
                    // same type, so the data nests as deep as the body sends it. With no
                    // no-argument constructor, a missing alternatives key leaves null instead of
                    // the emptyList default, a missing operatorId, id or park stays null, and
                    // absent lat and lon read 0.0. The JSON key park binds parkingChild.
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
                        // Inner park record of a Parking. Its available-space key is
                        // availableParks in camel case while Parking reads availableparks in lower
                        // case, so the two read different JSON names; priceInfo and capacityPRM
                        // appear here but not on Parking.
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

                    // Record tying a vehicleJourneyId to arrival and departure times and an
                    // isFlexibleTransport flag. Lacking a no-argument constructor, a missing
                    // isFlexibleTransport reads false, and a missing vehicleJourneyId, arrivalTime
                    // or departureTime stays null despite its type.
                    data class InstantCodeResponse(
                        @SerializedName("vehicleJourneyId") val vehicleJourneyId: String,
                        @SerializedName("serviceJourneyIdList") val serviceJourneyIdList: List<String>? = null,
                        @SerializedName("parentVehicleJourneyId") val parentVehicleJourneyId: String? = null,
                        @SerializedName("arrivalTime") val arrivalTime: String,
                        @SerializedName("departureTime") val departureTime: String,
                        @SerializedName("isFlexibleTransport") val isFlexibleTransport: Boolean,
                        @SerializedName("bookingReference") val bookingReference: String? = null,
                        @SerializedName("instantTrafficCallcenterCoverage") val instantTrafficCallcenterCoverage: InstantTrafficCallCenterCoverageResponse? = null
                    )

                    // Start and end of a coverage window as raw strings; missing values stay null
                    // despite the non-null types.
                    data class InstantTrafficCallCenterCoverageResponse(
                        @SerializedName("coverageStart") val coverageStart: String,
                        @SerializedName("coverageEnd") val coverageEnd: String,
                    )

                    // Ride-sharing user journey on a leg. Inside this class Address resolves to
                    // the nested UserJourney.Address rather than the imported Address, and User
                    // comes from the Path-level RideSharingAdResponse. Nothing has a default, so a
                    // missing ridesharingmode reads 0 and missing objects stay null.
                    data class UserJourney(
                        @SerializedName("id")
                        val id: String,
                        @SerializedName("departure")
                        val departure: String,
                        @SerializedName("vehicle")
                        val vehicle: Vehicle,
                        @SerializedName("user")
                        val user: RideSharingAdResponse.User,
                        @SerializedName("ridesharingmode")
                        val ridesharingmode: Int,
                        @SerializedName("from")
                        val from: Address,
                        @SerializedName("to")
                        val to: Address
                    ) {

                        // Vehicle of a user journey. Both parameters default, so a missing
                        // availableseats reads 0 and a missing placesAvailability reads true;
                        // being primitives, they keep those values on an explicit null too.
                        data class Vehicle(
                            @SerializedName("availableseats")
                            val availableSeats: Int = 0,
                            @SerializedName("placesAvailability")
                            val placesAvailability: Boolean = true
                        )

                        // End point of a user journey. Without a no-argument constructor, missing
                        // lat and lon read 0.0 and a missing city or id stays null despite its
                        // type.
                        data class Address(
                            @SerializedName("city")
                            val city: String,
                            @SerializedName("id")
                            val id: String,
                            @SerializedName("lat")
                            val lat: Double,
                            @SerializedName("lon")
                            val lon: Double,
                            @SerializedName("name")
                            val name: String?,
                            @SerializedName("type")
                            val type: String?
                        ) {
                            /**
                             * Built on every read by joining type and id with a pipe: type "STOP"
                             * and id "42" give "STOP|42", and a null type gives "null|42" through
                             * string templating. Declared in the body, it is left out of equals,
                             * hashCode and toString.
                             */
                            val addressId: String get() = "$type|$id"
                        }
                    }

                    // Ride-sharing ad attached to a leg. All parameters default, so missing lists
                    // are empty and other fields null. Its from and to use the imported core
                    // Address, not UserJourney.Address, so the two kinds of address are different
                    // types. The JSON key departureTime binds nextDepartureDate, and paymentmodes
                    // holds Step.Paymentmode entries.
                    data class RideSharingAdResponse(
                        @SerializedName("id") val id: String? = null,
                        @SerializedName("type") val type: String? = null,
                        @SerializedName("disabled") val disabled: Int? = null,
                        @SerializedName("user") val user: User? = null,
                        @SerializedName("from") val from: Address? = null,
                        @SerializedName("to") val to: Address? = null,
                        @SerializedName("distance") val distance: Int? = null,
                        @SerializedName("price") val price: Int? = null,
                        @SerializedName("currency") val currency: String? = null,
                        @SerializedName("paymentmodes") val paymentmodes: List<Step.Paymentmode> = listOf(),
                        @SerializedName("duration") val duration: Int? = null,
                        @SerializedName("walkDuration") val walkDuration: Int? = null,
                        @SerializedName("departureTime") val nextDepartureDate: String? = null,
                        @SerializedName("triptype") val triptype: String? = null,
                        @SerializedName("createdate") val createdate: String? = null,
                        @SerializedName("outwardmindeparturedate")
                        val outwardmindeparturedate: String? = null,
                        @SerializedName("outwardmaxdeparturedate")
                        val outwardmaxdeparturedate: String? = null,
                        @SerializedName("calendars")
                        val calendarResponses: List<RidesharingCalendarResponse> = listOf(),
                        @SerializedName("outwardsteps") val outwardsteps: List<Step> = listOf(),
                        @SerializedName("returnsteps") val returnsteps: List<Step> = listOf(),
                        @SerializedName("comment") val comment: String? = null) {

                      // Author of the ad. rating resolves to the imported core Rating, because
                      // Step.Rating is not in scope here. id, alias and imageUrl lack defaults, so
                      // a missing one stays null despite its type.
                      data class User(
                          @SerializedName("id") val id: String,
                          @SerializedName("alias") val alias: String,
                          @SerializedName("imageUrl") val imageUrl: String,
                          @SerializedName("rating") val rating: Rating? = null)

                      // Calendar entry of an ad: day is an Int, reading 0 when missing, and the
                      // four hour bounds are raw strings that stay null when missing.
                      data class RidesharingCalendarResponse(
                          @SerializedName("day") val day: Int,
                          @SerializedName("outwardminhour") val outwardminhour: String,
                          @SerializedName("outwardmaxhour") val outwardmaxhour: String,
                          @SerializedName("returnminhour") val returnminhour: String,
                          @SerializedName("returnmaxhour") val returnmaxhour: String)

                        // One step of an ad's outward or return route. No parameter has a default,
                        // so Gson allocates it directly: missing Ints such as commutetime,
                        // distance, duration and waittime read 0, and missing requests, tickets,
                        // from, to or bikesharingstation stay null despite their types. line is
                        // the imported domain Line, so Gson fills it from that class's own fields.
                        data class Step(
                            @SerializedName("arrival") val arrival: String,
                            @SerializedName("bikesharingstation") val bikesharingstation: Bikesharingstation,
                            @SerializedName("commutetime") val commutetime: Int,
                            @SerializedName("departure") val departure: String,
                            @SerializedName("earliestArrival") val earliestArrival: String?,
                            @SerializedName("earliestDeparture") val earliestDeparture: String?,
                            @SerializedName("latestDeparture") val latestDeparture: String?,
                            @SerializedName("latestArrival") val latestArrival: String?,
                            @SerializedName("distance") val distance: Int,
                            @SerializedName("duration") val duration: Int,
                            @SerializedName("encodedshape") val encodedshape: String?,
                            @SerializedName("from") val from: From,
                            @SerializedName("line") val line: Line?,
                            @SerializedName("mode") val mode: String,
                            @SerializedName("requests") val requests: List<Request>,
                            @SerializedName("tickets") val tickets: List<Ticket>,
                            @SerializedName("to") val to: To,
                            @SerializedName("waittime") val waittime: Int,
                            @SerializedName("vehicleDescription") val vehicleDescription: String?
                        ) {
                            // A request on a step, carrying fromuser, touser and otheruser records
                            // with their detours, ratings and journey ids. Either
                            // departuredatetime or departureDateTime fills departuredatetime, the
                            // last one read winning. Missing booleans read false and missing Ints
                            // 0, so hasrated false cannot be told from an absent key.
                            data class Request(
                                @SerializedName("answereddatetime") val answereddatetime: String,
                                @SerializedName("canceleddatetime") val canceleddatetime: String,
                                @SerializedName("createdbyme") val createdbyme: Boolean,
                                @SerializedName("createddatetime") val createddatetime: String,
                                @SerializedName("departuredatetime", alternate = ["departureDateTime"]) val departuredatetime: String,
                                @SerializedName("detour") val detour: Detour,
                                @SerializedName("from") val from: From,
                                @SerializedName("fromdetour") val fromdetour: Fromdetour,
                                @SerializedName("fromrating") val fromrating: Int,
                                @SerializedName("fromuser") val fromuser: Fromuser,
                                @SerializedName("fromuserjourneyid") val fromuserjourneyid: String,
                                @SerializedName("hasrated") val hasrated: Boolean,
                                @SerializedName("id") val id: String,
                                @SerializedName("otheruser") val otheruser: Otheruser,
                                @SerializedName("otheruserdetour") val otheruserdetour: Otheruserdetour,
                                @SerializedName("otheruserhasrated") val otheruserhasrated: Boolean,
                                @SerializedName("otheruserjourneyid") val otheruserjourneyid: String,
                                @SerializedName("otheruserposition") val otheruserposition: Otheruserposition,
                                @SerializedName("payment") val payment: Payment,
                                @SerializedName("status") val status: String,
                                @SerializedName("to") val to: To,
                                @SerializedName("todetour") val todetour: Todetour,
                                @SerializedName("torating") val torating: Int,
                                @SerializedName("touser") val touser: Touser,
                                @SerializedName("touserjourneyid") val touserjourneyid: String
                            )

                            // Detour as Int distance and duration plus a shape string. Fromdetour,
                            // Otheruserdetour and Todetour have the same three fields but are
                            // separate types, so a value of one does not fit a field of another.
                            data class Detour(
                                @SerializedName("distance") val distance: Int,
                                @SerializedName("duration") val duration: Int,
                                @SerializedName("shape") val shape: String
                            )

                            // Same fields as Detour, bound to fromdetour.
                            data class Fromdetour(
                                @SerializedName("distance") val distance: Int,
                                @SerializedName("duration") val duration: Int,
                                @SerializedName("shape") val shape: String
                            )

                            // User record on the from side of a request. id is an Int here while
                            // RideSharingAdResponse.User.id is a String, so ids from the two
                            // cannot be compared directly; rating resolves to Step.Rating.
                            data class Fromuser(
                                @SerializedName("alias") val alias: String,
                                @SerializedName("email") val email: String,
                                @SerializedName("id") val id: Int,
                                @SerializedName("imageUrl") val imageUrl: String,
                                @SerializedName("phone") val phone: String,
                                @SerializedName("rating") val rating: Rating
                            )

                            // Same fields as Detour, bound to otheruserdetour.
                            data class Otheruserdetour(
                                @SerializedName("distance") val distance: Int,
                                @SerializedName("duration") val duration: Int,
                                @SerializedName("shape") val shape: String
                            )

                            // Same fields as Fromuser, bound to otheruser, as a separate type.
                            data class Otheruser(
                                @SerializedName("alias") val alias: String,
                                @SerializedName("email") val email: String,
                                @SerializedName("id") val id: Int,
                                @SerializedName("imageUrl") val imageUrl: String,
                                @SerializedName("phone") val phone: String,
                                @SerializedName("rating") val rating: Rating
                            )

                            // Position of the other user: latitude and longitude are Doubles,
                            // while accuracy, bearing and speed are Ints, so a fractional value
                            // such as a bearing of 12.5 makes Gson fail the whole parse with a
                            // JsonSyntaxException. dateupdate stays a raw string.
                            data class Otheruserposition(
                                @SerializedName("accuracy") val accuracy: Int,
                                @SerializedName("bearing") val bearing: Int,
                                @SerializedName("dateupdate") val dateupdate: String,
                                @SerializedName("latitude") val latitude: Double,
                                @SerializedName("longitude") val longitude: Double,
                                @SerializedName("speed") val speed: Int
                            )

                            // Payment on a request: Int price with a separate currency string, and
                            // refunded reading false when absent.
                            data class Payment(
                                @SerializedName("currency") val currency: String,
                                @SerializedName("paymentmode") val paymentmode: Paymentmode,
                                @SerializedName("price") val price: Int,
                                @SerializedName("refunded") val refunded: Boolean
                            )

                            // Payment mode reference holding just an id; also the element type of
                            // RideSharingAdResponse.paymentmodes.
                            data class Paymentmode(
                                @SerializedName("id") val id: String
                            )

                            // Rating figures count, rate and sum as Ints, taken as sent; nothing
                            // here derives rate from sum and count, and missing values read 0.
                            data class Rating(
                                @SerializedName("count") val count: Int,
                                @SerializedName("rate") val rate: Int,
                                @SerializedName("sum") val sum: Int
                            )

                            // Same fields as Detour, bound to todetour.
                            data class Todetour(
                                @SerializedName("distance") val distance: Int,
                                @SerializedName("duration") val duration: Int,
                                @SerializedName("shape") val shape: String
                            )

                            // Same fields as Fromuser, bound to touser, as a separate type.
                            data class Touser(
                                @SerializedName("alias") val alias: String,
                                @SerializedName("email") val email: String,
                                @SerializedName("id") val id: Int,
                                @SerializedName("imageUrl") val imageUrl: String,
                                @SerializedName("phone") val phone: String,
                                @SerializedName("rating") val rating: Rating
                            )

                            // Start place of a step or request. address, city, id and type are
                            // non-null types while name and publicInfo allow null, yet with no
                            // no-argument constructor any of them stays null when missing, and lat
                            // and lon read 0.0.
                            data class From(
                                @SerializedName("address") val address: String,
                                @SerializedName("city") val city: String,
                                @SerializedName("id") val id: String,
                                @SerializedName("lat") val lat: Double,
                                @SerializedName("lon") val lon: Double,
                                @SerializedName("name") val name: String?,
                                @SerializedName("type") val type: String,
                                @SerializedName("publicInfos") val publicInfo: List<PublicInfo>?
                            )

                            // End place with the same fields and rules as From but a separate
                            // type, so a From cannot be assigned where a To is expected.
                            data class To(
                                @SerializedName("address") val address: String,
                                @SerializedName("city") val city: String,
                                @SerializedName("id") val id: String,
                                @SerializedName("lat") val lat: Double,
                                @SerializedName("lon") val lon: Double,
                                @SerializedName("name") val name: String?,
                                @SerializedName("type") val type: String,
                                @SerializedName("publicInfos") val publicInfo: List<PublicInfo>?
                            )

                            // Public information entry on a From or To place; link is nullable,
                            // while title and description are non-null types that still stay null
                            // if missing.
                            data class PublicInfo(
                                @SerializedName("title") val title: String,
                                @SerializedName("description") val description: String,
                                @SerializedName("link") val link: String?
                            )

                            // Short station summary used by a step, a different type from
                            // Path.BikeSharingStation; missing bikes and stands read 0.
                            data class Bikesharingstation(
                                @SerializedName("bikes") val bikes: Int,
                                @SerializedName("name") val name: String,
                                @SerializedName("stands") val stands: Int
                            )

                            // Ticket on a step: Int price, label, operatorId and a qrCode string
                            // kept as sent. Only the operatorId key binds here, without the
                            // lowercase alternate that other classes accept.
                            data class Ticket(
                                @SerializedName("id") val id: String,
                                @SerializedName("label") val label: String,
                                @SerializedName("operatorId") val operatorId: String,
                                @SerializedName("price") val price: Int,
                                @SerializedName("qrCode") val qrCode: String
                            )
                        }
                    }

                    // Disruption on a leg. Because id, title and message have no defaults, Kotlin
                    // emits no no-argument constructor and Gson allocates it directly, so the
                    // "TRAFFIC" and "MEDIUM" defaults and the listOf() for patterns take effect
                    // only when the class is built in Kotlin code. After parsing, a missing
                    // category, criticity or applicationPatterns reads null despite the types.
                    // patterns holds the domain DisruptionPattern type.
                    data class Disruption(
                        @SerializedName("id") val id: String,
                        @SerializedName("title") val title: String?,
                        @SerializedName("category") val category: String = "TRAFFIC",
                        @SerializedName("criticity") val criticity: String = "MEDIUM",
                        @SerializedName("message") val message: String?,
                        @SerializedName("applicationPatterns") val patterns: List<DisruptionPattern>? = listOf()
                    )

                    // Taxi offers on a leg: maxTime and minTime from max_time and min_time, plus a
                    // list of rides; missing times read 0 and a missing rides list stays null.
                    data class Taxi(
                        @SerializedName("max_time") val maxTime: Int,
                        @SerializedName("min_time") val minTime: Int,
                        @SerializedName("rides") val rides: List<Ride>
                    ) {
                        /**
                         * One ride with Int car and wait durations and its driver record.
                         */
                        data class Ride(
                            @SerializedName("carDuration") val carDuration: Int,
                            @SerializedName("driver") val driver: Driver,
                            @SerializedName("waitDuration") val waitDuration: Int
                        )

                        /**
                         * Driver record of plain string fields; a missing one stays null despite
                         * its type.
                         */
                        data class Driver(
                            @SerializedName("association") val association: String,
                            @SerializedName("city") val city: String,
                            @SerializedName("name") val name: String,
                            @SerializedName("phoneNumber") val phoneNumber: String
                        )
                    }

                    // Ride-sharing park block of a leg, holding access text, the car path to it
                    // and the park itself, all defaulted to null. @Keep marks the class to be kept
                    // when the code is minified, as on its two nested classes.
                    @Keep
                    data class RideSharingParkWrapper(
                        @SerializedName("access")
                        val access: String? = null,
                        @SerializedName("carPath")
                        val carPath: CarPath? = null,
                        @SerializedName("rideSharingPark")
                        val rideSharingPark: RideSharingPark? = null
                    ) {

                        /**
                         * Car path to the park as mode, shape and origin strings, each null when
                         * absent.
                         */
                        @Keep
                        data class CarPath(
                            @SerializedName("mode")
                            val mode: String? = null,
                            @SerializedName("shape")
                            val shape: String? = null,
                            @SerializedName("origin")
                            val origin: String? = null

                        )

                        /**
                         * The park itself. operatorId binds only the camel-case key, unlike the
                         * operatorid and operatorId pair accepted elsewhere, and actions is empty
                         * when the key is absent.
                         */
                        @Keep
                        data class RideSharingPark(
                            @SerializedName("id")
                            val id: String? = null,
                            @SerializedName("lat")
                            val lat: Double? = null,
                            @SerializedName("lon")
                            val lon: Double? = null,
                            @SerializedName("name")
                            val name: String? = null,
                            @SerializedName("operatorId")
                            val operatorId: String? = null,
                            @SerializedName("capacity")
                            val capacity: Int? = null,
                            @SerializedName("city")
                            val city: String? = null,
                            @SerializedName("actions")
                            val actions: List<ActionResponse> = emptyList()
                        )
                    }

                    // Bike park block of a leg. alternatives holds SecureBikeParkWrapper entries,
                    // not BikeParkWrapper, so alternatives to a plain bike park are read with the
                    // secure-park shape. All fields default, so absent keys give null or an empty
                    // list.
                    data class BikeParkWrapper(
                        @SerializedName("distance") val distance: Int? = null,
                        @SerializedName("bikePark") val bikePark: BikePark? = null,
                        @SerializedName("access") val access: String? = null,
                        @SerializedName("bikePath") val bikePath: BikePath? = null,
                        @SerializedName("alternatives") val alternatives: List<SecureBikeParkWrapper>? = emptyList()
                    ) {
                        /**
                         * Plain bike park: covered is a nullable Boolean, so absent differs from
                         * false, and actions is empty when missing.
                         */
                        data class BikePark(
                            @SerializedName("id") val id: String? = null,
                            @SerializedName("lat") val lat: Double? = null,
                            @SerializedName("lon") val lon: Double? = null,
                            @SerializedName("name") val name: String? = null,
                            @SerializedName("operatorId") val operatorId: String? = null,
                            @SerializedName("capacity") val capacity: Int? = null,
                            @SerializedName("city") val city: String? = null,
                            @SerializedName("covered") val covered: Boolean? = null,
                            @SerializedName("actions") val actions: List<ActionResponse> = emptyList()
                        )
                    }

                    // Secure bike park block whose alternatives nest further SecureBikeParkWrapper
                    // entries of its own type, as deep as the body sends them; all fields default.
                    data class SecureBikeParkWrapper(
                      @SerializedName("distance")
                      val distance: Int? = null,
                      @SerializedName("secureBikePark")
                      val secureBikePark: SecureBikePark? = null,
                      @SerializedName("access")
                      val access: String? = null,
                      @SerializedName("bikePath")
                      val bikePath: BikePath? = null,
                      @SerializedName("alternatives")
                      val alternatives: List<SecureBikeParkWrapper>? = emptyList()
                    ) {

                      /**
                       * Secure park details: secureBikeStands and coveredBikeStands are separate
                       * optional counts, subscription a nullable Boolean and link a raw string.
                       */
                      data class SecureBikePark(
                        @SerializedName("id")
                        val id: String? = null,
                        @SerializedName("lat")
                        val lat: Double? = null,
                        @SerializedName("lon")
                        val lon: Double? = null,
                        @SerializedName("name")
                        val name: String? = null,
                        @SerializedName("city")
                        val city: String? = null,
                        @SerializedName("operatorId")
                        val operatorId: String? = null,
                        @SerializedName("secureBikeStands")
                        val secureBikeStands: Int? = null,
                        @SerializedName("coveredBikeStands")
                        val coveredBikeStands: Int? = null,
                        @SerializedName("subscription")
                        val subscription: Boolean? = null,
                        @SerializedName("link")
                        val link: String? = null,
                        @SerializedName("actions")
                        val actions: List<ActionResponse> = emptyList()
                      )
                    }

                    // Path to a bike park, shared by both wrappers as mode, shape and origin
                    // strings, each null when absent.
                    data class BikePath(
                      @SerializedName("mode")
                      val mode: String? = null,
                      @SerializedName("shape")
                      val shape: String? = null,
                      @SerializedName("origin")
                      val origin: String? = null
                    )
                }
            }
        }
    }

    /**
     * Root-level place with id and coordinates; same fields as Journey.Place but a separate type.
     */
    data class Place(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("lat")
        val lat: Double? = null,
        @SerializedName("lon")
        val lon: Double? = null
    )

    @VisibleForTesting
    inline fun create(@Language("JSON") jsonSTR: String): JourneysResponse? {


        /**
         * An anonymous TypeToken subclass captures JourneysResponse as a java.lang.reflect.Type
         * for Gson.
         */
        val typeToken = object : TypeToken<JourneysResponse>() {}.type
        /**
         * A fresh Gson with default settings does the parse, so the construction rules above apply
         * with no custom adapters. Gson returns null for an empty string and throws
         * JsonSyntaxException for malformed JSON or mismatched types, such as a fractional number
         * in an Int field.
         */
        return Gson().fromJson(jsonSTR, typeToken)
    }
}
