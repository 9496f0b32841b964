/*
 * Gson model of a journeys reply, where the top level carries cost, status, message and the
 * journey list. Because every constructor parameter has a default, Kotlin emits a no-argument
 * constructor, so keys missing from the JSON keep these defaults.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName

// The nested Group types describe information blocks: a titled list of values, and the single
// items those lists contain.
data class JourneysResponse(
    @SerializedName("cost")
    val cost: CostResponse? = null,
    @SerializedName("system_version")
    val systemVersion: String? = null,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("message")
    val message: MessageResponse? = null,
    @SerializedName("journeys")
    val journeys: List<JourneyResponse> = emptyList()
) {
    /**
     * None of JourneysResponse's own fields use Group, and a missing informations key leaves its
     * list empty.
     */
    data class Group(
        @SerializedName("informations")
        val informations: List<InformationResponse> = emptyList()
    ) {
        /**
         * The title may be null, while values falls back to an empty list.
         */
        data class InformationResponse(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("values")
            val values: List<InformationItemResponse> = emptyList()
        )

        /**
         * The type field is kept as raw nullable text rather than an enum.
         */
        data class InformationItemResponse(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("type")
            val type: String? = null
        )
    }
}
