/*
 * Describes one charging point and its plugs as read from JSON; toChargingStation matches status,
 * connector type, powerType and each capability against model enum names, then drops or defaults
 * whatever does not match.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName

/** A charging point of a charging station: its state and its connectors. */
data class EvseResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("connectors") val connectors: List<ConnectorResponse> = emptyList(),
    @SerializedName("capabilities") val capabilities: List<String> = emptyList(),
) {
    data class ConnectorResponse(
        @SerializedName("type") val type: String? = null,
        @SerializedName("maxPower") val maxPower: Double? = null,
        @SerializedName("powerType") val powerType: String? = null,
    )
}
