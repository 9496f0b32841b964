package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.LineResponse

/**
 * Wrapper that only namespaces the nested Gson models of a journeys response. It declares no
 * fields of its own, so any root-level JSON keys are ignored when decoding into it.
 */
class JourneysResponse {

    /**
     * Gson reads and writes private fields directly, so the private vals here are still filled
     * from the "name" key even though Kotlin code outside the class cannot read them.
     */
    data class Group(
        @SerializedName("name")
        private val name: String?,
    ) {

        class ResultJourney {

            /**
             * Fields are private and nullable; a missing "id" or "origin" key decodes to null.
             */
            data class Journey(
                @SerializedName("id")
                private val id: String?,
                @SerializedName("origin")
                private val origin: String?,
            ) {

                data class Path(
                    @SerializedName("mode")
                    private val mode: String?,
                    @SerializedName("shape")
                    private val shape: String?,
                    @SerializedName("origin")
                    private val origin: String?,
                ) {

                    /**
                     * Gson does not enforce Kotlin nullability. If "mode", "origin" or "shape" is
                     * absent or null in the JSON, these non-null properties can still hold null at
                     * runtime.
                     */
                    data class WalkPath(
                        @SerializedName("mode")
                        val mode: String,
                        @SerializedName("origin")
                        val origin: String,
                        @SerializedName("shape")
                        val shape: String,
                    )

                    /**
                     * Every parameter has a default, so Kotlin generates a no-arg constructor that
                     * Gson uses, and absent keys keep their null defaults. "destinationdisplay"
                     * also accepts the key "destinationDisplay"; if both appear, the one parsed
                     * last wins.
                     */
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

                        // Flags are kept as raw strings, not booleans, so callers must interpret
                        // the values themselves.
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
                }
            }
        }
    }
}
