package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.core.data.StopPointResponse

/**
 * Gson builds these objects without running Kotlin constructors unless a no-arg path exists, so
 * the default values here may not apply when a key is absent from the JSON; a missing list can
 * then arrive as null despite the non-null type.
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
     * Header carries only optional display text; the whole header may be null when the response
     * omits it.
     */
    data class Header(
        @SerializedName("text")
        val text: String? = null)

    /**
     * The same Error shape is reused for top-level errors and for errors inside each Group, so a
     * failure can be reported at either level.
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
     * results has no default and a non-null type, yet a response lacking that key can still leave
     * it null after Gson parsing, so callers reading it may fail at runtime.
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
         * Paired fields such as nextStartDate and nextStartDateIso8601 carry the same moment in
         * two encodings; both are kept as raw strings and nothing here parses or checks that they
         * agree.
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

            /**
             * Every field is private and the body declares no member, so a parsed Journey exposes
             * none of its values outside this class. Being a plain class rather than a data class,
             * it gets no generated equals or copy either.
             */
            class Journey(@SerializedName("id") private val id: String?,
                          @SerializedName("origin") private val origin: String?,
                          @SerializedName("realstartdatetime") private val realstartdatetime: String?,
                          @SerializedName("realStartDateTimeIso8601") private val realStartDateTimeIso8601: String?,
                          @SerializedName("arrivaldatetime") private val arrivaldatetime: String?,
                          @SerializedName("arrivalDateTimeIso8601") private val arrivalDateTimeIso8601: String?,
                          @SerializedName("totaltime") private val totaltime: Int?,
                          @SerializedName("totaltimewalker") private val totaltimewalker: Int?,
                          @SerializedName("totalTimeCar") private val totalTimeCar: Int?,
                          @SerializedName("totaldistancewalker") private val totaldistancewalker: Int?,
                          @SerializedName("co2") private val co2: String?,
                          @SerializedName("carco2") private val carco2: String?,
                          @SerializedName("carPrice") private val carPrice: Int?,
                          @SerializedName("changescount") private val changescount: Int?,
                          @SerializedName("farezone") private val fareZone: String?,
                          @SerializedName("fareAvailability") private val fareAvailability: String?,
                          @SerializedName("fareinformations") private val fareinformations: List<FareInformation>?,
                          @SerializedName("criterion") private val criterion: String?,
                          @SerializedName("score") private val score: Score?,
                          @SerializedName("paths") private val paths: List<Path>?,
                          @SerializedName("totalcost") private val totalcost: Int?,
                          @SerializedName("ridesharingOperator") private val ridesharingOperator: String?,
                          @SerializedName("modes") private val modes: List<String>?,
                          @SerializedName("partners") private val partners: List<TripJourneyPartnerResponse>?,
                          @SerializedName("pricing") private val pricing: PricingResponse?,
                          @SerializedName("journeySummaryCode") private val summaryCode: String?,
                          @SerializedName("header") private var header: String?,
            ) {

            }
        }
    }
}
