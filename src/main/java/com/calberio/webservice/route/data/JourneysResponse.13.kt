/*
 * Describes the JSON body of a journey search as a tree of Gson-mapped classes. A response holds
 * modes and groups, each group holds result journeys, and each result journey holds a list of
 * steps between two stop points. Steps can hold further steps through vehicle override booking
 * alternatives, so the tree can nest. Journey and its Path declare separate shapes for instant
 * codes, user journeys and ride-sharing ads. Apart from one computed address key, every type only
 * holds read-only values set during deserialization.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.StopPointResponse

/**
 * Root of the parsed body, filled from the keys modes and groups. It is not a data class, so two
 * instances are equal only when they are the same object.
 */
class JourneysResponse(
    @SerializedName("modes")
    val modes: List<String>,
    @SerializedName("groups")
    val groups: List<Group>,
) {

    /**
     * One named bucket of results. The JSON key journeys lands in resultJourneys. hasNext and
     * nextDepartureDate are nullable, so a body that lacks those keys leaves them null.
     */
    class Group(
        @SerializedName("name")
        val name: String,
        @SerializedName("journeys")
        val resultJourneys: List<ResultJourney>,
        @SerializedName("sameCitySystems")
        val sameCitySystems: List<String>,
        @SerializedName("hasNext")
        val hasNext: Boolean? = null,
        @SerializedName("nextDepartureDate")
        val nextDepartureDate: String? = null
    ) {

        /**
         * A journey option from one stop point to another. Its legs are the Step objects declared
         * below, kept in the order the JSON list gives them.
         */
        class ResultJourney(
            @SerializedName("from")
            val from: StopPointResponse,
            @SerializedName("to")
            val to: StopPointResponse,
            @SerializedName("steps")
            val steps: List<Step>
        ) {

            /**
             * Being a data class whose only constructor property is id, equality and hashCode
             * compare id alone. The types nested inside it are declarations, not properties.
             */
            data class Journey(
                @SerializedName("id")
                val id: String
            ) {

                /**
                 * Path for a Journey, with coordinates read as a list of number lists. It is
                 * separate from Step.Path, which stores coordinates as one nullable string.
                 * Step.path refers to Step.Path, not this class.
                 */
                data class Path(
                    @SerializedName("duration")
                    val duration: Int?,
                    @SerializedName("coordinates")
                    val coordinates: List<List<Double>>,
                    @SerializedName("distance")
                    val distance: Double?,
                    @SerializedName("type")
                    val type: String?
                ) {

                    /**
                     * The nullable coverage property, when present in the JSON, is read into
                     * InstantTrafficCallCenterCoverageResponse below. Arrival and departure times
                     * stay as raw strings.
                     */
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

                    /**
                     * Coverage window kept as two raw strings; nothing here parses them into
                     * dates.
                     */
                    data class InstantTrafficCallCenterCoverageResponse(
                        @SerializedName("coverageStart") val coverageStart: String,
                        @SerializedName("coverageEnd") val coverageEnd: String,
                    )

                    /**
                     * ridesharingmode is kept as the raw integer from the JSON. from and to use
                     * the Address type nested just below, not the place type.
                     */
                    data class UserJourney(
                        @SerializedName("id")
                        val id: String,
                        @SerializedName("departure")
                        val departure: String,
                        @SerializedName("vehicle")
                        val vehicle: Vehicle,
                        @SerializedName("user")
                        val user: User,
                        @SerializedName("ridesharingmode")
                        val ridesharingmode: Int,
                        @SerializedName("from")
                        val from: Address,
                        @SerializedName("to")
                        val to: Address
                    ) {

                        // Every parameter has a default, so on the JVM Kotlin adds a no-argument
                        // constructor, and Gson uses it. A body without availableseats or
                        // placesAvailability therefore keeps 0 and true.
                        data class Vehicle(
                            @SerializedName("availableseats")
                            val availableSeats: Int = 0,
                            @SerializedName("placesAvailability")
                            val placesAvailability: Boolean = true
                        )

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
                             * Computed on each read from type and id and has no backing field, so
                             * Gson neither reads nor writes it. Example: type stop and id 42 give
                             * stop|42, and a null type gives null|42.
                             */
                            val addressId: String get() = "$type|$id"
                        }
                    }

                    /**
                     * Every parameter has a default, so the no-argument constructor applies:
                     * missing lists become empty and other missing keys stay null. The key
                     * departureTime fills nextDepartureDate. from and to name the place type by
                     * its full path because, in this scope, the simple name RideSharingAdResponse
                     * means this nested class.
                     */
                    data class RideSharingAdResponse(
                        @SerializedName("id")
                        val id: String? = null,
                        @SerializedName("type")
                        val type: String? = null,
                        @SerializedName("disabled")
                        val disabled: Int? = null,
                        @SerializedName("user")
                        val user: User? = null,
                        @SerializedName("from")
                        val from: com.calberio.webservice.core.data.place.RideSharingAdResponse.Address? = null,
                        @SerializedName("to")
                        val to: com.calberio.webservice.core.data.place.RideSharingAdResponse.Address? = null,
                        @SerializedName("distance")
                        val distance: Int? = null,
                        @SerializedName("price")
                        val price: Int? = null,
                        @SerializedName("currency")
                        val currency: String? = null,
                        @SerializedName("paymentmodes")
                        val paymentmodes: List<Step.Paymentmode> = emptyList(),
                        @SerializedName("duration")
                        val duration: Int? = null,
                        @SerializedName("walkDuration")
                        val walkDuration: Int? = null,
                        @SerializedName("departureTime")
                        val nextDepartureDate: String? = null,
                        @SerializedName("triptype")
                        val triptype: String? = null,
                        @SerializedName("createdate")
                        val createdate: String? = null,
                        @SerializedName("outwardmindeparturedate")
                        val outwardmindeparturedate: String? = null,
                        @SerializedName("outwardmaxdeparturedate")
                        val outwardmaxdeparturedate: String? = null,
                        @SerializedName("calendars")
                        val calendarResponses: List<RidesharingCalendarResponse> = emptyList(),
                        @SerializedName("outwardsteps")
                        val outwardsteps: List<Step> = emptyList(),
                        @SerializedName("returnsteps")
                        val returnsteps: List<Step> = emptyList(),
                        @SerializedName("comment")
                        val comment: String? = null
                    )
                }
            }

            /**
             * One leg of a result journey. No property carries SerializedName, so Gson matches
             * each JSON key to the property name as written, unless the Gson instance sets a
             * naming policy. The class is open and not a data class, so it can be subclassed and
             * compares by reference. Both price and priceInCents are nullable and read
             * independently.
             */
            open class Step(
                val attributes: List<String>,
                val mode: String,
                val modes: List<String>? = emptyList(),
                val from: StopPointResponse?,
                val to: StopPointResponse?,
                val networkId: String?,
                val networkName: String?,
                val serviceId: String?,
                val serviceName: String,
                val shortServiceName: String,
                val color: String?,
                val textColor: String?,
                val lineId: String?,
                val lineShortName: String?,
                val lineLongName: String?,
                val forward: Boolean?,
                val path: Path?,
                val departure: String?,
                val arrival: String?,
                val duration: Int,
                val startDate: String?,
                val endDate: String?,
                val overrideVehicleBookingSteps: List<VehicleOverrideBookingSteps>? = emptyList(),
                val originOverride: StopPointResponse?,
                val destinationOverride: StopPointResponse?,
                val currency: String? = null,
                val price: Double? = null,
                val priceInCents: Int? = null
            ) {
                /**
                 * Alternative step list that applies under a vehicle condition. Its steps are Step
                 * objects that may carry their own override lists, so the JSON can nest these to
                 * any depth.
                 */
                open class VehicleOverrideBookingSteps(
                    val vehicleCondition: VehicleOverrideBookingStepsCondition,
                    val steps: List<Step>,
                    val nextDepartureDate: String? = null
                ) {

                    /**
                     * The condition is a plain pair of name and value strings, with no fixed set
                     * of allowed values here.
                     */
                    data class VehicleOverrideBookingStepsCondition(
                        val name: String,
                        val value: String
                    ) {

                    }

                }

                data class Path(
                    @SerializedName("duration")
                    val duration: Int?,
                    @SerializedName("coordinates")
                    val coordinates: String?,
                    @SerializedName("distance")
                    val distance: Double?,
                    @SerializedName("type")
                    val type: String?,
                    @SerializedName("user")
                    val user: User?,
                    @SerializedName("calendars")
                    val calendarResponses: List<RidesharingCalendarResponse>?,
                    @SerializedName("from")
                    val from: com.calberio.webservice.core.data.place.RideSharingAdResponse.Address?,
                    @SerializedName("to")
                    val to: com.calberio.webservice.core.data.place.RideSharingAdResponse.Address?,
                    @Transient
                    @SerializedName("distance")
                    val distanceRideSharing: Int?,
                    @SerializedName("price")
                    val priceRideSharing: Int?,
                    @SerializedName("currency")
                    val currencyRideSharing: String?,
                    @Transient
                    @SerializedName("duration")
                    val durationRideSharing: Int?,
                    @SerializedName("walkDuration")
                    val walkDurationRideSharing: Int?,
                    @SerializedName("maxdeparturedate")
                    val departureTimeRideSharing: String?,
                    @SerializedName("createdate")
                    val createdateRideSharing: String?,
                    @SerializedName("triptype")
                    val triptypeRideSharing: String?,
                    @SerializedName("departureTime")
                    val nextDepartureDateRideSharing: String?,
                    @SerializedName("outwardsteps")
                    val outwardstepsRideSharing: List<Step>?,
                    @SerializedName("returnsteps")
                    val returnstepsRideSharing: List<Step>?,
                    @SerializedName("paymentmodes")
                    val paymentModesRideSharing: List<Step.Paymentmode>?,
                    @SerializedName("comment")
                    val commentRideSharing: String?,
                    @SerializedName("ridesharingmode")
                    val modeRideSharing: Int?
                )

            }
        }
    }

}
