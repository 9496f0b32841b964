/*
 * Holds one booking as parsed from JSON with Gson, each property bound to its JSON key by
 * SerializedName. Nested classes hold the payment, location and price parts, and driver, vehicle,
 * fleet info and actions use imported types. Every field is nullable or defaults to an empty list,
 * so a partial payload still parses.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.core.data.msp.FleetInfoResponse
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can build
 * through it, which leaves any key missing from the JSON at its default. The property profile
 * reads the key paymentProfile, not profile.
 */
data class BookingResponse(
    @SerializedName("endDate") val endDate: Date? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("provider") val provider: String? = null,
    @SerializedName("fleetInfo") val fleetInfo: FleetInfoResponse? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("tripStatus") val tripStatus: String? = null,
    @SerializedName("startDate") val startDate: Date? = null,
    @SerializedName("driver") val driver: BookingDriverResponse? = null,
    @SerializedName("vehicle") val vehicle: BookingVehicleResponse? = null,
    @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
    @SerializedName("shapes") val shapes: List<String> = emptyList(),
    @SerializedName("price") val price: PriceResponse? = null,
    @SerializedName("startLocation") val startLocation: BookingLocationResponse? = null,
    @SerializedName("endLocation") val endLocation: BookingLocationResponse? = null,
    @SerializedName("payment") val payment: Payment? = null,
    @SerializedName("paymentProfile") val profile: String? = null,
    @SerializedName("sourceOfPayment") val sourceOfPayment: String? = null,
    @SerializedName("paymentSources") val paymentSources: List<PaymentSource> = emptyList(),
    @SerializedName("passengers") val passengers: Int? = null,
    @SerializedName("zoneId") val zoneId: String? = null
) {

    // One share of the payment with its own amount and currency; the paymentSources list can hold
    // several of these.
    data class PaymentSource(
        @SerializedName("type") val type: String? = null,
        @SerializedName("amount") val amount: Int? = null,
        @SerializedName("currency") val currency: String? = null,
    )

    data class Payment(
        @SerializedName("collectedBy") val collectedBy: String? = null,
    )

    // Used for both startLocation and endLocation. Latitude and longitude are separate nullable
    // Doubles, so either may arrive without the other.
    data class BookingLocationResponse(
        @SerializedName("label") val label: String? = null,
        @SerializedName("latitude") val latitude: Double? = null,
        @SerializedName("longitude") val longitude: Double? = null,
        @SerializedName("stationName") val stationName: String? = null
    )

    // Amount is a whole number paired with a currency code, and either may be null on its own.
    data class PriceResponse(
        @SerializedName("amount") val amount: Int? = null,
        @SerializedName("currencyCode") val currencyCode: String? = null,
    )

}
