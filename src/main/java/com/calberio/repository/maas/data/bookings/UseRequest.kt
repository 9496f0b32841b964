/*
 * Gson request body whose fields are all nullable and default to null; brandId, sop and
 * paymentMeansId are sent as provider, sourceOfPayment and paymentMeanId.
 */
package com.calberio.repository.maas.data.bookings

import com.google.gson.annotations.SerializedName

data class UseRequest(
        @SerializedName("provider") var brandId: String? = null,
        @SerializedName("usageKey") var usageKey: String? = null,
        @SerializedName("lat") var lat: Double? = null,
        @SerializedName("lon") var lon: Double? = null,
        @SerializedName("sourceOfPayment") var sop: String? = null,
        @SerializedName("paymentMeanId") var paymentMeansId: Int? = null,
)
