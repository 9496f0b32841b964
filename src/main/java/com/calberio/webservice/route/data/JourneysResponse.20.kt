/*
 * Models the JSON body of a journey search reply so that Gson can map it onto Kotlin objects by
 * the name in each SerializedName annotation. Data nests from the top down: the response holds
 * groups, each group holds result journeys, and each result journey pairs a journey with its fare
 * information. The classes carry no logic of their own. Every field is either nullable or has a
 * default, so missing keys end up as nulls or empty lists.
 */
package com.calberio.webservice.route.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/**
 * The request field is kept as a raw Gson JsonObject tree instead of a typed class, so any JSON
 * object in that slot is accepted without a matching Kotlin type.
 */
data class JourneysResponse(
    @SerializedName("requestId")
    val requestId: String? = null,

    @SerializedName("groups")
    val groups: List<Group> = emptyList(),


    @SerializedName("warnings")
    val warnings: List<WarningResponse> = emptyList(),

    @SerializedName("information")
    val information: InformationResponse? = null,

    @SerializedName("request")
    val request: JsonObject? = null
) {

    /**
     * The fields are private, so outside code cannot read them through properties. Gson still
     * fills them by reflection, matching on the annotated names.
     */
    data class Group(
        @SerializedName("name")
        private val name: String? = null,

        @SerializedName("resultJourneys")
        private val resultJourneys: List<ResultJourney> = emptyList(),

        @SerializedName("information")
        private val information: InformationResponse? = null
    ) {

        /**
         * In the JSON, fareInformation sits beside journey rather than inside it, even though its
         * type is nested under Journey. Both are nullable, so a result can carry fares while
         * journey is null.
         */
        data class ResultJourney(
            @SerializedName("journey")
            private val journey: Journey?,

            @SerializedName("fareInformation")
            private val fareInformation: Journey.FareInformation? = null
        ) {

            /**
             * The sections field is a nullable list that may also hold null entries, so a reader
             * must handle a missing list, an empty list and null sections as separate cases. The
             * category field is a plain Int whose values are not defined here.
             */
            data class Journey(
                @SerializedName("id")
                private val id: String?,

                @SerializedName("sections")
                private val sections: List<Section?>? = null,

                @SerializedName("score")
                private val score: Score?,

                @SerializedName("filterId")
                private val filterId: String? = null,

                @SerializedName("category")
                private val category: Int? = null,
                @SerializedName("label")
                private val label: String? = null
            ) {

                /**
                 * The unavailable field has three states: true, false or absent (null). A check
                 * such as unavailable == true treats an absent value the same as false.
                 */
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
                     * Some fields that look like flags, such as wheelchairboarding and
                     * haselevator, arrive as strings, so any comparison on them must be done on
                     * text. Among the non-string fields, realtime is an Int and lat and lon are
                     * Doubles.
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
                     * The cost field is an Int paired with a separate currency string, and the
                     * unit of cost is not fixed here. The actions field reuses ActionResponse from
                     * the actions package, while otherFareOffers holds plain strings.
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

                /**
                 * Wraps a single nullable Int, so a score object that is present can still lack
                 * its value.
                 */
                data class Score(
                    @SerializedName("value")
                    val value: Int? = null
                )
            }
        }
    }
}
