/*
 * Gson request body pairing a scanned QR code with a transport mode.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName

data class QrCodeSearchRequest(
        @SerializedName("qrCode")
        val qrCode: String?,
        @SerializedName("transportMode")
        val transportMode: String?,
)
