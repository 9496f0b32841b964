package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.msp.FleetInfoResponse

class JourneysResponse {

    class Group(@SerializedName("information") val information: InformationResponse) {


        class ResultJourney {

            class Journey(
                @SerializedName("id") val id: String) {

                /**
                 * Path takes distance as Double and duration as Int, while Indication takes them
                 * the other way round. Keep each type matched to its own JSON field when editing.
                 */
                class Path(
                    @SerializedName("duration") val duration: Int?,
                    @SerializedName("distance") val distance: Double?,
                    @SerializedName("information") val information: InformationResponse,
                    @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String?,
                    @SerializedName("type") val type: String?
                ) {

                    data class Indication(
                        @SerializedName("distance") val distance: Int? = null,
                        @SerializedName("duration") val duration: Double? = null,
                        @SerializedName("lat_start") val latStart: Double? = null,
                        @SerializedName("lon_start") val lonStart: Double? = null,
                        @SerializedName("instruction") val instruction: String? = null,
                        @SerializedName("icon") val icon: String? = null
                    )

                    /**
                     * Defaulting values to an empty list lets callers iterate without null checks
                     * when the key is missing.
                     */
                    data class InformationResponse(
                        @SerializedName("title") val title: String? = null,
                        @SerializedName("values") val values: List<InformationItemResponse> = emptyList()
                    )

                    data class InformationItemResponse(
                        @SerializedName("title") val title: String? = null,
                        @SerializedName("description") val description: String? = null,
                        @SerializedName("type") val type: String? = null
                    )

                    /**
                     * Every parameter has a default, so Kotlin generates a no-argument
                     * constructor. Gson uses it, so a missing "waitingTime" or "nbSeats" reads as
                     * 0, not an absent value. This holds only while all parameters keep their
                     * defaults.
                     */
                    data class RideHailingInformation(
                        @SerializedName("id") val id: String? = null,
                        @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String? = null,
                        @SerializedName("fleetInfo") val fleetInfo: FleetInfoResponse? = null,
                        @SerializedName("serviceName") val serviceName: String? = null,
                        @SerializedName("waitingTime") val waitingTime: Int = 0,
                        @SerializedName("bookingLink") val bookingLink: String? = null,
                        @SerializedName("nbSeats") val nbSeats: Int = 0
                    )

                    /**
                     * Same shape as RideHailingInformation without id and fleetInfo. Absent counts
                     * likewise decode to 0.
                     */
                    data class VtcInformation(
                        @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String? = null,
                        @SerializedName("serviceName") val serviceName: String? = null,
                        @SerializedName("waitingTime") val waitingTime: Int = 0,
                        @SerializedName("bookingLink") val bookingLink: String? = null,
                        @SerializedName("nbSeats") val nbSeats: Int = 0
                    )
                }
            }
        }
    }
}
