/*
 * Holds the Gson-serialized body that bookCarAsync posts to create a car booking, with a nested
 * object naming the start station.
 */
package com.calberio.repository.maas.data.bookings

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var defaulting to null, so callers can fill it in steps; sopId and
 * paymentMeansFallbackId are sent under the JSON keys sourceOfPayment and paymentMeanId.
 */
data class BookRequest(
    @SerializedName("endDate"                           ) var endDate                   : String?           = null,
    @SerializedName("provider"                          ) var provider                  : String?           = null,
    @SerializedName("startDate"                         ) var startDate                 : String?           = null,
    @SerializedName("startLocation"                     ) var startLocation             : StartLocation?    = null,
    @SerializedName("vehicleId"                         ) var vehicleId                 : String?           = null,
    @SerializedName("sourceOfPayment"                   ) var sopId                     : String?           = null,
    @SerializedName("paymentMeanId"                     ) var paymentMeansFallbackId    : Int?              = null,
    @SerializedName("engineType"                        ) var engineType                : String?           = null,
    @SerializedName("quoteId"                        ) var quoteId                : String?           = null
) {
    /**
     * Serialized as a nested JSON object under startLocation, holding only stationId.
     */
    data class StartLocation(
        @SerializedName("stationId"                     ) var stationId                 : String?           = null
    )
}
