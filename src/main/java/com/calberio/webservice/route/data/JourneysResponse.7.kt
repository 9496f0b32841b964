/*
 * Describes the JSON body of a journey search so that Gson can read it by reflection: a response
 * holds groups, each group holds result journeys, each journey holds paths, and each path has
 * vehicle records nested under it. Every field is tied to its JSON key by SerializedName, so a
 * Kotlin property can be renamed without breaking parsing, but changing an annotation value
 * changes which key is read. Operator ids are accepted under either "operatorid" or "operatorId".
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName

/**
 * Root of the parsed body. Both the groups list and its entries are typed as nullable, so callers
 * must skip null groups.
 */
class JourneysResponse(
    @SerializedName("additional") val additional: AdditionalResponse?,
    @SerializedName("groups") val groups: List<Group?>
) {
    /**
     * One named group of results. The resultJourneys list and each of its items may be null.
     */
    class Group(
        @SerializedName("name") val name: String?,
        @SerializedName("information") val information: InformationResponse?,
        @SerializedName("resultJourneys") val resultJourneys: List<ResultJourney?>?
    ) {
        /**
         * The flags are primitive booleans. Because this class has no no-arg constructor, Gson
         * fills fields directly, so a missing flag key reads as false.
         */
        class ResultJourney(
            @SerializedName("journey") val journey: Journey?,
            @SerializedName("network") val network: NetworkResponse?,
            @SerializedName("isFare") val isFare: Boolean,
            @SerializedName("hasDisruption") val hasDisruption: Boolean,
            @SerializedName("hasAudioSchedules") val hasAudioSchedules: Boolean,
            @SerializedName("hasRealTimeSchedules") val hasRealTimeSchedules: Boolean,
            @SerializedName("favorite") val favorite: Boolean,
            @SerializedName("notifications") val notifications: List<NotificationsResponse?>?
        ) {
            /**
             * A journey is an id plus its ordered list of paths, and either one may be absent.
             */
            class Journey(
                @SerializedName("id") val id: String?,
                @SerializedName("paths") val paths: List<Path?>?
            ) {
                /**
                 * One leg of a journey. If a payload has both "operatorid" and "operatorId", Gson
                 * keeps whichever key it reads last.
                 */
                class Path(
                    @SerializedName("mode") val mode: String?,
                    @SerializedName("distance") val distance: Double?,
                    @SerializedName("information") val information: InformationResponse?,
                    @SerializedName(value = "operatorid", alternate = ["operatorId"]) val operatorId: String?,
                ) {
                    /**
                     * Every parameter has a default, so Kotlin creates a no-arg constructor. Gson
                     * calls it, so missing keys keep these defaults, such as batteryLevel 0 and
                     * alternatives empty. The var fields can be changed after parsing.
                     */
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

                    /**
                     * None of these parameters has a default, so Gson fills fields without running
                     * the constructor. The nested alternatives list has no element type and is
                     * read as generic objects.
                     */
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
                }
            }
        }
    }
}
