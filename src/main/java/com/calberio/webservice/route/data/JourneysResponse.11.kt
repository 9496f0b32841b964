package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName

/**
 * Empty holder that only namespaces the nested Gson models for a journeys response; it carries no
 * fields itself.
 */
class JourneysResponse {
    /**
     * Each result journey is keyed by the string key it has in the "resultjourneys" JSON object,
     * and Gson builds a HashMap for it. The field stays null when that object is absent.
     */
    class Group(
        @SerializedName("resultjourneys")
        private val groupResultJourneys: HashMap<String, ResultJourney>?
    ) {
        /**
         * The sequence is nullable and is never read here, so any ordering of results has to cope
         * with a missing value.
         */
        class ResultJourney(
            @SerializedName("sequence")
            val sequence: Int?,
            @SerializedName("journeys")
            private val journeys: List<Journey>?
        ) {
            /**
             * Both fields stay null when their keys are absent, because Gson leaves missing keys
             * unset.
             */
            class Journey(
                @SerializedName("id")
                private val id: String?,
                @SerializedName("path")
                private val path: Path?
            ) {
                /**
                 * The carRentals field has no SerializedName, so Gson matches the exact key
                 * "carRentals". The sibling fields use lowercase keys instead.
                 */
                class Path(
                    @SerializedName("operatorid", alternate = ["operatorId"])
                    private val operatorId: String?,
                    private val carRentals: List<CarRental>?,
                    @SerializedName("carrentalstations")
                    private val carRentalStations: List<CarRentalStation>?
                ) {
                    /**
                     * Gson accepts either "operatorid" or "operatorId" for the operator. If both
                     * appear, the later one in the JSON wins.
                     */
                    data class CarRental(
                        /**
                         * The id service provider operator (ex: "carsharing-freefloat-citiz")
                         */
                        @SerializedName("operatorid", alternate = ["operatorId"])
                        val operatorId: String?,
                        /**
                         * The id vehicle  (ex: '{"motor": "diesel", "power": 3,  "siteplace_id":'
                         * +' 1049,  "veh_category": "diesel",  "tank_level": 50, "smartDevice_id":'
                         * +' "",  "range_meters": 120000,  "siteplace_name": "Strasbourg - '
                         * +'Voltaire Hoche",  "siteplace_localization": []}1048')
                         */
                        @SerializedName("id")
                        val id: String?,
                        /**
                         * The vehicle category ("Compact à moteur diesel")
                         */
                        @SerializedName("category")
                        val category: String?,
                        /**
                         * The vehicle brand ("Citroen")
                         */
                        @SerializedName("brand")
                        val brand: String?,
                        /**
                         * The vehicle modèl name ("C3")
                         */
                        @SerializedName("model")
                        val model: String?,
                        /**
                         * The minimum mandatory driver age ("21")
                         */
                        @SerializedName("limitstarttime")
                        val limitStartTime: String?,
                    )

                    /**
                     * Gson does not run the Kotlin constructor here, so non-null types are not
                     * enforced. A missing "id" leaves id null despite its String type, missing
                     * "lat" or "lon" read as 0.0, and the nbCars default is not what fills an
                     * absent key (the field stays null anyway).
                     */
                    data class CarRentalStation(
                        /**
                         * The id service provider operator (ex: "carsharing-freefloat-cityway")
                         */
                        @SerializedName("operatorid", alternate = ["operatorId"])
                        val operatorId: String?,
                        /**
                         * The id entry station ("STREETLANE:80440194:0:B")
                         */
                        @SerializedName("id")
                        val id: String,
                        /**
                         * The image used to represent the 'car park' object.
                         */
                        @SerializedName("imageUrl")
                        val imageUrl: String?,
                        /**
                         * The car park location
                         */
                        @SerializedName("lat")
                        val lat: Double,
                        @SerializedName("lon")
                        val lon: Double,

                        /**
                         * The car park  AND vehicle information ("Places : 100; Voitures dispo :
                         * 0; Vélos dispo : 63; Bornes dispo : 1")
                         */
                        @SerializedName("info")
                        val info: String?,
                        /**
                         * Estimated distance to centroid coordinate in meters ("262")
                         */
                        @SerializedName("estimateddistance")
                        val estimatedDistance: Int?,
                        /**
                         * The estimated price in cents ("0")
                         */
                        @SerializedName("estimatedprice")
                        val estimatedPrice: Int?,
                        /**
                         * The currency ("EURO")
                         */
                        @SerializedName("currency")
                        val currency: String?,
                        /**
                         * The address as text
                         */
                        @SerializedName("stationAddress")
                        val stationAddress: String?,
                        /**
                         * The vehicle number available
                         */
                        @SerializedName("nbCars")
                        val nbCars: Int? = null,
                    )

                }
            }
        }
    }
}
