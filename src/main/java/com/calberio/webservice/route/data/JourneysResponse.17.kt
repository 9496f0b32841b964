/*
 * A Gson-mapped model of a journeys reply: a list of groups plus an error detail, which the
 * primary constructor passes on to the WsResponse constructor. The nested classes follow the JSON
 * nesting, from Group through ResultJourney and Journey down to Path and its ride-sharing park
 * wrapper. ModeEnum turns a mode string into a fixed set of cases, falling back to DEFAULT. create
 * parses JSON text into this class with a new Gson instance.
 */
package com.calberio.webservice.route.data

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.calberio.webservice.actions.data.ActionResponse
import org.intellij.lang.annotations.Language

/**
 * Both properties are private, so readers outside this class reach the data only through members
 * of this class or of WsResponse.
 */
data class JourneysResponse(
    @SerializedName("groups")
    private val groups: List<Group> = emptyList(),
    @SerializedName("errorDetail")
    private val errorDetail: ErrorResponse
) : WsResponse(errorDetail) {

    class Group(
        @SerializedName("name")
        private val name: String?
    ) {
        /**
         * Declares no fields; it only scopes Journey and the types nested inside Journey.
         */
        class ResultJourney {

            class Journey(
                @SerializedName("id")
                private val id: String?,
                @SerializedName("origin")
                private val origin: String?
            ) {
                /**
                 * operatorId is filled from either the "operatorid" or the "operatorId" key,
                 * because the annotation lists the second as an alternate name.
                 */
                class Path(
                    @SerializedName("mode")
                    private val mode: String?,
                    @SerializedName("actions")
                    private val actions: List<ActionResponse>?,
                    @SerializedName("shape")
                    private val shape: String?,
                    @SerializedName("origin")
                    private val origin: String?,
                    @SerializedName(value = "operatorid", alternate = ["operatorId"])
                    private val operatorId: String?,
                    @SerializedName("rideSharingPark")
                    private val rideSharingPark: RideSharingParkWrapper?
                ) {
                    @Keep
                    data class RideSharingParkWrapper(
                        @SerializedName("access")
                        val access: String? = null,
                        @SerializedName("carPath")
                        val carPath: CarPath? = null,
                        @SerializedName("rideSharingPark")
                        val rideSharingPark: RideSharingPark? = null
                    ) {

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
                         * Coordinates and capacity are nullable boxed numbers, so a missing key
                         * can stay null instead of becoming zero.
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
                }

                enum class ModeEnum {BIKE_PARK, BIKE_SHARE, CAR_PARK, CAR_PICKPUP, CAR_SHARING, SMART_BIKE, DEFAULT;

                    companion object {
                        /**
                         * The match is exact and case-sensitive against enum names. For example,
                         * "BIKE_SHARE" maps to BIKE_SHARE, while "bike_share", null or any unknown
                         * text maps to DEFAULT.
                         */
                        fun mapFromString(value: String?): ModeEnum =
                            when (value) {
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

                /**
                 * Has the same shape as the top-level Place, but it is a separate type scoped to
                 * Journey, so the two are not interchangeable.
                 */
                data class Place(
                    @SerializedName("id")
                    val id: String? = null,
                    @SerializedName("lat")
                    val lat: Double? = null,
                    @SerializedName("lon")
                    val lon: Double? = null,
                )
            }
        }

    }

    data class Place(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("lat")
        val lat: Double? = null,
        @SerializedName("lon")
        val lon: Double? = null
    )

    /**
     * This is an instance member, so a caller needs an existing JourneysResponse to call it.
     * Malformed JSON makes Gson throw rather than return null.
     */
    @VisibleForTesting
    inline fun create(@Language("JSON") jsonSTR: String): JourneysResponse? {


        /**
         * The anonymous TypeToken subclass gives the same Type as the class itself, because
         * JourneysResponse has no type parameters.
         */
        val typeToken = object : TypeToken<JourneysResponse>() {}.type
        return Gson().fromJson(jsonSTR, typeToken)
    }

}
