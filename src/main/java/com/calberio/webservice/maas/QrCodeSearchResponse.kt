/*
 * Gson response holding the vehicles found by a QR code search.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName

data class QrCodeSearchResponse(
        @SerializedName("vehicles")
        val vehicles: List<SearchResponse.VehicleResponse>? = null,
)
