/*
 * Maps a taxi search reply, read through Gson, into nested data classes. The top level carries
 * status messages, the search parameters and a list of ride offers. Each offer nests its estimated
 * price, and the parameters nest the origin and destination locations. Every parameter has a
 * default, so each class can be built with no arguments, with lists empty and other fields null.
 */
package com.calberio.webservice.maas.taxi

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.core.data.msp.FleetInfoResponse
import com.calberio.webservice.maas.SearchResponse

/**
 * The property searchParameters is read from the singular key searchParameter.
 */
data class TaxiSearchResponse(
    @SerializedName("messages") val messages: List<SearchResponse.MessageResponse> = emptyList(),
    @SerializedName("searchParameter") val searchParameters: SearchParametersResponse? = null,
    @SerializedName("taxiRides") val taxiRides: List<TaxiRideResponse> = emptyList()
) {

    /**
     * One ride offer; its category and profile properties are read from the keys vehicleClass and
     * paymentProfile.
     */
    data class TaxiRideResponse(
        @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
        @SerializedName("arrivalDate") val arrivalDate: String? = null,
        @SerializedName("estimatedPrice") val estimatedPrice: PriceResponse? = null,
        @SerializedName("provider") val provider: String? = null,
        @SerializedName("fleetInfo") val fleetInfo: FleetInfoResponse? = null,
        @SerializedName("quoteId") val quoteId: String? = null,
        @SerializedName("shapes") val shapes: List<String> = emptyList(),
        @SerializedName("vehicleClass") val category: String? = null,
        @SerializedName("paymentProfile") val profile: String? = null,
        @SerializedName("sourceOfPayment") val sourceOfPayment: String? = null
    ) {
        /**
         * Amount is a nullable integer, paired with a separate currency code.
         */
        data class PriceResponse(
            @SerializedName("amount") val amount: Int? = null,
            @SerializedName("currencyCode") val currencyCode: String? = null,
        )
    }

    data class SearchParametersResponse(
        @SerializedName("from") val from: Location? = null,
        @SerializedName("radius") val radius: Int? = null,
        @SerializedName("startDate") val startDate: String? = null,
        @SerializedName("to") val to: Location? = null,
    ) {
        /**
         * Shared by the from and to ends; coordinates are nullable doubles.
         */
        data class Location(
            @SerializedName("id") val id: String? = null,
            @SerializedName("label") val label: String? = null,
            @SerializedName("latitude") val latitude: Double? = null,
            @SerializedName("longitude") val longitude: Double? = null
        )
    }
}
