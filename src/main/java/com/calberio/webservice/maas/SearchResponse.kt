/*
 * Describes the JSON body of a vehicle search as Gson-mapped Kotlin data classes. A top-level
 * response holds message groups, one per provider, and a list of vehicles, and each vehicle
 * carries its actions, location and price as nested objects. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor that Gson can use, and a key missing from the
 * JSON falls back to an empty list or null instead of failing.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

data class SearchResponse(
        @SerializedName("messages")
        val messages: List<MessageResponse> = emptyList(),
        @SerializedName("vehicles")
        val vehicles: List<VehicleResponse> = emptyList()
) {
        /**
         * Groups messages by provider. The inner list reuses the key "messages", so a payload
         * nests it two levels deep, as in
         * {"messages":[{"provider":"x","messages":[{"level":"...","message":"..."}]}]}.
         */
        data class MessageResponse(
                @SerializedName("messages")
                val messages: List<ErrorMessageResponse> = emptyList(),
                @SerializedName("provider")
                val provider: String? = null
        ) {

                /**
                 * A single entry in a provider's message list. Every field is nullable, so callers
                 * must handle any subset of them being absent.
                 */
                data class ErrorMessageResponse(
                        @SerializedName("httpStatus")
                        val httpStatus: Int? = null,
                        @SerializedName("level")
                        val level: String? = null,
                        @SerializedName("message")
                        val message: String? = null,
                        @SerializedName("providerError")
                        val providerError: String? = null
                )
        }

        /**
         * One search hit built from flat JSON keys. The property profile is read from the key
         * "paymentProfile", not "profile". Counts and levels such as distance, seats, autonomy and
         * batteryLevel are Int, so Gson rejects a fractional JSON number for them with a parse
         * error.
         */
        data class VehicleResponse(
                @SerializedName("actions")
                val actions: List<ActionResponse> = emptyList(),
                @SerializedName("category")
                val category: String? = null,
                @SerializedName("id")
                val id: String? = null,
                @SerializedName("location")
                val location: LocationResponse? = null,
                @SerializedName("make")
                val make: String? = null,
                @SerializedName("model")
                val model: String? = null,
                @SerializedName("name")
                val name: String? = null,
                @SerializedName("pricingFormula")
                val pricingFormula: String? = null,
                @SerializedName("provider")
                val provider: String? = null,
                @SerializedName("distance")
                val distance: Int? = null,
                @SerializedName("paymentProfile")
                val profile: String? = null,
                @SerializedName("price")
                val price: PriceResponse? = null,
                @SerializedName("engineType")
                val engineType: String? = null,
                @SerializedName("gearboxType")
                val gearboxType: String? = null,
                @SerializedName("brand")
                val brand: String? = null,
                @SerializedName("seats")
                val seats: Int? = null,
                @SerializedName("autonomy")
                val autonomy: Int? = null,
                @SerializedName("batteryLevel")
                val batteryLevel: Int? = null,
                @SerializedName("plate")
                val plate: String? = null,
                @SerializedName("childSeat")
                val childSeat: Boolean? = null,
                @SerializedName("utility")
                val utility: Boolean? = null,
                @SerializedName("color")
                val color: String? = null,
                @SerializedName("description")
                val description: String? = null,
                @SerializedName("type")
                val type: String? = null,
                @SerializedName("luggages")
                val luggages: Int? = null,
                @SerializedName("photo")
                val photo: String? = null,
                @SerializedName("quoteId")
                val quoteId: String? = null
        ) {
                // The vehicle's position. Latitude and longitude are Doubles, and stationId is a
                // separate optional identifier next to the free-text label.
                data class LocationResponse(
                        @SerializedName("label")
                        val label: String? = null,
                        @SerializedName("latitude")
                        val latitude: Double? = null,
                        @SerializedName("longitude")
                        val longitude: Double? = null,
                        @SerializedName("stationId")
                        val stationId: String? = null
                )

                // The price is stored as an integer amount and an integer vat next to a currency
                // code. No unit or currency conversion is applied to these values during parsing.
                data class PriceResponse(
                        @SerializedName("amount")
                        val amount: Int? = null,
                        @SerializedName("currencyCode")
                        val currencyCode: String? = null,
                        @SerializedName("vat")
                        val vat: Int? = null
                )
        }
}
