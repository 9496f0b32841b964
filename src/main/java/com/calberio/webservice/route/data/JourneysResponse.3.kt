/*
 * Describes the JSON payload of a journey search so that Gson can map it into nested Kotlin data
 * classes. The root carries a status, an error message, groups of results, error entries, the
 * search context and actions. Each Group holds ResultJourney entries, and each ResultJourney holds
 * Path legs plus pricing and partner data. Every property is tied to its wire key through
 * @SerializedName, so renaming a property is harmless, but editing a key string means Gson no
 * longer matches it and the field quietly stays at its default. Every constructor parameter has a
 * default, so Kotlin generates a no-argument constructor and absent keys keep those defaults
 * instead of failing the parse.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.core.data.StopPointResponse

/**
 * Root of the response tree. The nested classes are public but take on this class's internal
 * reach, so the whole tree is usable only inside this module. The groups and errors lists are null
 * when their keys are missing and empty when the server sends [], so "no data" can take two forms.
 * The errors list uses the JourneysGroupsResponse shape rather than Group.
 */
internal data class JourneysResponse(
    @SerializedName("status")
    private val status: Int? = null,
    @SerializedName("errormessage")
    private val errorMessage: String? = null,
    @SerializedName("groups")
    private val groups: List<Group>? = null,
    @SerializedName("errors")
    private val errors: List<JourneysGroupsResponse>? = null,
    @SerializedName("context")
    private val context: ContextResponse? = null,
    @SerializedName("actions")
    private val actions: List<ActionResponse>? = null
) {

    /**
     * One entry of the top-level errors list. Several property names differ from their keys:
     * requestUrl reads url, journeyResultID reads journeyresultid and wrapperId reads wrapperid.
     * When matching server output, search by key, not by property name.
     */
    data class JourneysGroupsResponse(
        @SerializedName("errorcode")
        private val errorCode: Int? = null,
        @SerializedName("wrapperid")
        private val wrapperId: String? = null,
        @SerializedName("errormessage")
        private val errorMessage: String? = null,
        @SerializedName("url")
        private val requestUrl: String? = null,
        @SerializedName("journeyresultid")
        private val journeyResultID: String? = null,
        @SerializedName("relaxername")
        private val relaxerName: String? = null
    )

    /**
     * Search context, decoded with this same type both at the root and inside each ResultJourney,
     * so a change here affects both levels. The origin and destination entries are PointResponse
     * objects, and the remaining parts each have their own response type.
     */
    data class ContextResponse(
        @SerializedName("origin")
        private val origin: PointResponse? = null,
        @SerializedName("destination")
        private val destination: PointResponse? = null,
        @SerializedName("timeproperties")
        private val timeProperties: TimePropertiesResponse? = null,
        @SerializedName("taxiinfo")
        private val taxiInfo: TaxiInformationResponse? = null,
        @SerializedName("carinfo")
        private val carInfo: CarInformationResponse? = null,
        @SerializedName("bikeinfo")
        private val bikeInfo: BikeInformationResponse? = null,
        @SerializedName("transportfilter")
        private val transportFilter: TransportFilterResponse? = null,
        @SerializedName("extension")
        private val extension: ExtensionContextAdaptiveResponse? = null
    )

    /**
     * Point reference that reads only the id and name keys, into pointId and pointName. Gson
     * ignores any other keys on the object.
     */
    data class PointResponse(
        @SerializedName("id")
        private val pointId: String? = null,
        @SerializedName("name")
        private val pointName: String? = null
    )

    /**
     * Named bucket of journeys whose JSON key results fills resultJourneys. A missing results key
     * leaves the list null, while an empty array gives an empty list.
     */
    data class Group(
        @SerializedName("name")
        private val name: String? = null,
        @SerializedName("results")
        private val resultJourneys: List<ResultJourney>? = null
    ) {
        // One journey option. Dates arrive twice, as a plain string and as an ISO 8601 string, and
        // both are kept as raw strings with no parsing. The keys here are all lowercase, such as
        // arrivaldatetimeiso8601, while Path uses camelCase keys for the same kind of value. Copy
        // key strings exactly rather than deriving them from property names. The errors field is
        // List<Any>, so each entry comes back as Gson's untyped map, list, string, Double or
        // Boolean. Paths, pricing and the trip partner use types scoped inside Journey.
        data class ResultJourney(
            @SerializedName("errors")
            private val errors: List<Any>? = null,
            @SerializedName("id")
            private val id: String? = null,
            @SerializedName("duration")
            private val duration: Int? = null,
            @SerializedName("deperturedatetime")
            private val departureDateTime: String? = null,
            @SerializedName("deperturedatetimeiso8601")
            private val departureDateTimeIso8601: String? = null,
            @SerializedName("arrivaldatetime")
            private val arrivalDateTime: String? = null,
            @SerializedName("arrivaldatetimeiso8601")
            private val arrivalDateTimeIso8601: String? = null,
            @SerializedName("paths")
            private val resultPaths: List<Journey.Path>? = null,
            @SerializedName("fq")
            private val fq: String? = null,
            @SerializedName("actions")
            private val actions: List<ActionResponse>? = null,
            @SerializedName("transportfilter")
            private val transportfilter: TransportFilterResponse? = null,
            @SerializedName("context")
            private val context: ContextResponse? = null,
            @SerializedName("fareinformations")
            private val fareInformation: List<FareInformation>? = null,
            @SerializedName("direction")
            private val direction: String? = null,
            @SerializedName("modes")
            private val modes: List<String>? = null,
            @SerializedName("pricing")
            private val pricing: Journey.PricingResponse? = null,
            @SerializedName("tripJourneyPartner")
            private val tripJourneyPartner: Journey.TripJourneyPartnerResponse? = null
        ) {
            // Journey's own fields are an id, a fare availability, a fare list and a totalcost. It
            // also scopes the Path, PricingResponse and TripJourneyPartnerResponse types that
            // ResultJourney names as Journey.Path and so on. Moving those nested types changes the
            // qualified names that ResultJourney refers to. totalcost is an Int, so a fractional
            // JSON number fails the parse.
            data class Journey(
                @SerializedName("id")
                private val id: String? = null,
                @SerializedName("fareAvailability")
                private val fareAvailability: String? = null,
                @SerializedName("fareinformations")
                private val fareinformations: List<FareInformation>? = null,
                @SerializedName("totalcost")
                private val totalcost: Int? = null
            ) {

                /**
                 * Pricing block of a result, which, unlike most classes in this tree, exposes
                 * public vals. The lists and displayFareDetails have non-null defaults that
                 * survive missing keys. For example, {"totalcost": 450} gives totalcost 450,
                 * currency null, fareinformations, fareLabels and actions as empty lists, and
                 * displayFareDetails true. totalcost and totalPublicTransportCost are Int, so a
                 * value such as 4.5 is rejected by Gson and the whole response fails to parse.
                 * Amounts must therefore arrive as whole numbers.
                 */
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

                /**
                 * Pricing note made of a title, a description and an optional link. Each of the
                 * three may be null independently of the others.
                 */
                data class PricingInformationResponse(
                    @SerializedName("title")
                    val title: String? = null,
                    @SerializedName("description")
                    val description: String? = null,
                    @SerializedName("link")
                    val link: LinkResponse? = null
                ) {

                    // Link target and its display text, both taken as plain strings from the url
                    // and label keys.
                    data class LinkResponse(
                        @SerializedName("url")
                        val url: String? = null,
                        @SerializedName("label")
                        val label: String? = null
                    )
                }

                /**
                 * Partner reference for a trip, decoded from ResultJourney's tripJourneyPartner
                 * key. Only the id and name keys are read.
                 */
                data class TripJourneyPartnerResponse(
                    @SerializedName("id")
                    val id: String? = null,
                    @SerializedName("name")
                    val name: String? = null
                )

                /**
                 * One leg of a journey, read from ResultJourney's paths array. Fields typed Any or
                 * List<Any> get Gson's untyped handling: objects become maps, arrays become lists
                 * and every number becomes a Double, so a segment {"n": 3} reads back as n = 3.0.
                 * duration, waittime, commutetime and cost are Int and reject fractional numbers,
                 * while distance is Double and accepts them. freeFloatingVehicleInformation and
                 * freeFloatingVehicleInformationCheckIn share one type under two keys. If a
                 * payload has both operatorid and operatorId, the value read last wins.
                 */
                data class Path(
                    @SerializedName("mode")
                    private val mode: String? = null,
                    @SerializedName("actions")
                    private val actions: List<ActionResponse>? = null,
                    @SerializedName("start")
                    private val start: StopPointResponse? = null,
                    @SerializedName("end")
                    private val end: StopPointResponse? = null,
                    @SerializedName("startdatetime")
                    private val startdatetime: String? = null,
                    @SerializedName("startDateTimeIso8601")
                    private val startDateTimeIso8601: String? = null,
                    @SerializedName("arrivaldatetime")
                    private val arrivaldatetime: String? = null,
                    @SerializedName("arrivalDateTimeIso8601")
                    private val arrivalDateTimeIso8601: String? = null,
                    @SerializedName("waittime")
                    private val waittime: Int? = null,
                    @SerializedName("commutetime")
                    private val commutetime: Int? = null,
                    @SerializedName("duration")
                    private val duration: Int? = null,
                    @SerializedName("distance")
                    private val distance: Double? = null,
                    @SerializedName("score")
                    private val score: Score? = null,
                    @SerializedName("stoppoints")
                    private val stoppoints: List<Any>? = null,
                    @SerializedName("indications")
                    private val indications: List<Indication>? = null,
                    @SerializedName("information")
                    private val information: InformationResponse? = null,
                    @SerializedName("shape")
                    private val shape: String? = null,
                    @SerializedName("shapes")
                    private val shapes: List<String>? = null,
                    @SerializedName("extendedShape")
                    private val extendedShape: Any? = null,
                    @SerializedName("park")
                    private val parking: Parking? = null,
                    @SerializedName("parkandride")
                    private val parkandride: Any? = null,
                    @SerializedName("segments")
                    private val segments: List<Any>? = null,
                    @SerializedName("userjourneys")
                    private val userjourneys: List<UserJourney>? = null,
                    @SerializedName("vehiclejourney")
                    private val vehiclejourney: VehicleJourney? = null,
                    @SerializedName("nextpaths")
                    private val nextpaths: List<Any>? = null,
                    @SerializedName("ridesharingads")
                    private val ridesharingads: List<RideSharingAdResponse>? = null,
                    @SerializedName("roadinfos")
                    private val roadinfos: Any? = null,
                    @SerializedName("elevation")
                    private val elevation: Any? = null,
                    @SerializedName("bikesharingstation")
                    private val bikesharingstation: BikeSharingStation? = null,
                    @SerializedName("kickScooterStation")
                    private val kickScooterStation: KickScooterStationResponse? = null,
                    @SerializedName("freeFloatingVehicleInformation")
                    private val freeFloatingVehicleInformation: FreeFloatingVehicleInformation? = null,
                    @SerializedName("freeFloatingVehicleInformationCheckIn")
                    private val freeFloatingVehicleInformationCheckIn: FreeFloatingVehicleInformation? = null,
                    @SerializedName("rideHailingInformation")
                    private val rideHailingInformation: RideHailingInformation? = null,
                    @SerializedName("vtcInformation")
                    private val vtcInformation: VtcInformation? = null,
                    @SerializedName("carrental")
                    private val carrental: CarRental? = null,
                    @SerializedName("carRentalStation")
                    private val carRentalStation: CarRentalStation? = null,
                    @SerializedName("disruptions")
                    private val disruptions: List<Disruption>? = null,
                    @SerializedName("taxiRides")
                    private val taxiRides: Taxi? = null,
                    @SerializedName("origin")
                    private val origin: String? = null,
                    // Accepts both "operatorid" and "operatorId" keys
                    @SerializedName("operatorid", alternate = ["operatorId"])
                    private val operatorId: String? = null,
                    @SerializedName("cost")
                    private val cost: Int? = null,
                    @SerializedName("bikePark")
                    private val bikePark: BikeParkWrapper? = null,
                    @SerializedName("secureBikePark")
                    private val secureBikePark: SecureBikeParkWrapper? = null,
                    @SerializedName("booking")
                    private val booking: BookingInfo? = null,
                    @SerializedName("notes")
                    private val notes: List<Notes>? = null,
                    @SerializedName("rideSharingPark")
                    private val rideSharingPark: RideSharingParkWrapper? = null,
                    @SerializedName("fareInformation")
                    private val fareInformation: FareInformation? = null,
                    @SerializedName("via")
                    private val via: Via? = null,
                    @SerializedName("walkPathObstacles")
                    private val walkPathObstacles: List<WalkPathObstacleResponse>? = null,
                    @SerializedName("type")
                    private val type: String? = null,
                    @SerializedName("mapFile")
                    private val mapFile: MapFile? = null
                )
            }

        }
    }

}
