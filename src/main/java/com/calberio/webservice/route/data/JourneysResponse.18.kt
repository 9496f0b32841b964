package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

class JourneysResponse {

    data class Group(
        @SerializedName("name") val name: String?,
    ) {
        class ResultJourney {
            data class Journey(
                @SerializedName("id") val id: String?,
            ) {
                data class Path(
                    @SerializedName("actions") val actions: List<ActionResponse>?,
                    @SerializedName("distance") val distance: Double?,
                    @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String?,
                    @SerializedName("bikePark") val bikePark: BikeParkWrapper?,
                ) {

                    /**
                     * Every parameter has a default, so Gson can build this through the no-arg
                     * constructor and keep these defaults for keys the payload omits. alternatives
                     * is then empty rather than null when absent, but an explicit JSON null still
                     * overrides it.
                     */
                    data class BikeParkWrapper(
                        @SerializedName("distance") val distance: Int? = null,
                        @SerializedName("bikePark") val bikePark: BikePark? = null,
                        @SerializedName("access") val access: String? = null,
                        @SerializedName("bikePath") val bikePath: BikePath? = null,
                        @SerializedName("alternatives") val alternatives: List<SecureBikeParkWrapper>? = emptyList()
                    ) {
                        /**
                         * As with the wrapper, missing keys keep these defaults. An explicit
                         * "actions": null still leaves actions null despite its non-null type,
                         * because Gson sets fields reflectively.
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
                }
            }
        }
    }
}
