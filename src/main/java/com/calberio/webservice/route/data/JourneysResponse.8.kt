/*
 * Nested data classes that Gson fills by reflection from a route-search JSON reply, reading each
 * field from the key named in its @SerializedName. The types nest as Group, ResultJourney, Journey
 * and Path, with the station and chance types inside Path. Kotlin nested classes without inner
 * hold no reference to their outer class, so each one can be built on its own. Nothing here
 * computes values or keeps shared state; the objects only carry parsed data.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName

/**
 * Has no fields of its own, so it only groups the nested types under one name.
 */
class JourneysResponse
{

    // The name is private with no accessor, so only code inside Group can read it.
    class Group (
        @SerializedName("name")
        private val name : String?
    )
    {
        /**
         * The singular key "journey" maps to a List, so the reply must hold a JSON array there; a
         * single object under that key makes Gson's parse throw.
         */
        class ResultJourney(
            @SerializedName("journey")
            private val journeys : List<Journey>
        )
        {
            class Journey(
                @SerializedName("id")
                private val id : String?,
                @SerializedName("origin")
                private val origin : String?,
            )
            {
                /**
                 * operatorId accepts either "operatorid" or "operatorId"; if both keys appear in
                 * one object, Gson keeps whichever it reads last.
                 */
                class Path (
                    @SerializedName("mode")
                    private val mode : String?,
                    @SerializedName("distance")
                    private val distance : Double?,
                    @SerializedName("origin")
                    private val origin : String?,
                    @SerializedName(value = "operatorid", alternate = [ "operatorId" ])
                    private val operatorId : String?
                ) {

                    /**
                     * Counts such as distance, bikes and stands are Int, so a fractional JSON
                     * number like 3.5 fails to parse. lastupdate and status are Any?, so Gson
                     * gives a String, Double, Boolean or map depending on the JSON shape, and
                     * callers must check the type before use.
                     */
                    data class BikeSharingStation(

                        @SerializedName("access")
                        val access: String?,

                        @SerializedName("alternatives")
                        val alternatives: List<Alternative>,

                        @SerializedName("distance")
                        val distance: Int,

                        @SerializedName("id")
                        val id: String,

                        @SerializedName("lastupdate")
                        val lastupdate: Any?,

                        @SerializedName("lat")
                        val lat: Double,

                        @SerializedName("lon")
                        val lon: Double,

                        @SerializedName("mode")
                        val mode: String,

                        @SerializedName("name")
                        val name: String,

                        @SerializedName(value = "operatorid", alternate = [ "operatorId" ])
                        val operatorId: String?,

                        @SerializedName("status")
                        val status: Any?,

                        @SerializedName("walkPath")
                        val walkPath: WalkPath,

                        @SerializedName("bikestands")
                        val bikeStands: Int,

                        @SerializedName("bikes")
                        val bikes: Int,

                        @SerializedName("electricalBikes")
                        val eBikes: Int? = null,

                        @SerializedName("mechanicalBikes")
                        val mechanicalBikes: Int? = null,

                        @SerializedName("stands")
                        val stands: Int,

                        @SerializedName("banking")
                        val banking: Int,

                        @SerializedName("bonus")
                        val bonus: Int,

                        @SerializedName("availablechance")
                        val availableChance: Int,

                        @SerializedName("chance")
                        val chance: BikeSharingStationChance?,
                    )

                    /**
                     * status is String? here, unlike Any? in BikeSharingStation, so an object or
                     * array in that key fails the parse.
                     */
                    data class KickScooterStationResponse(

                        @SerializedName("access")
                        val access: String?,

                        @SerializedName("distance")
                        val distance: Int,

                        @SerializedName("id")
                        val id: String,

                        @SerializedName("lat")
                        val lat: Double,

                        @SerializedName("lon")
                        val lon: Double,

                        @SerializedName("name")
                        val name: String,

                        @SerializedName(value = "operatorid", alternate = [ "operatorId" ])
                        val operatorId: String?,

                        @SerializedName("status")
                        val status: String?,

                        @SerializedName("walkPath")
                        val walkPath: WalkPath,
                    )

                    /**
                     * bikes and stands are Double, so fractional values such as 4.5 are kept as
                     * they are. date stays a raw String and is never parsed into a date type.
                     */
                    data class BikeSharingStationChance(
                        @SerializedName("date")
                        val date: String,

                        @SerializedName("bikes")
                        val bikes: Double,

                        @SerializedName("stands")
                        val stands: Double,

                        @SerializedName("origin")
                        val origin: String,
                    )
                }
            }
        }
    }

}
