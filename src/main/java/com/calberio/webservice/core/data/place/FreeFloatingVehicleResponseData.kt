package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/** A vehicle left in the street (car, bike, kick scooter) that can be rented where it stands. */
data class FreeFloatingVehicleResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("gisTypeId") val gisTypeId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
    @SerializedName("type") val type: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("batteryLevel") val batteryLevel: Int? = null,
    @SerializedName("autonomy") val autonomy: Int? = null,
    @SerializedName("plateNumber") val plateNumber: String? = null,
    @SerializedName("fare") val fare: String? = null,
    @SerializedName("isReserved") val isReserved: Boolean? = null,
    @SerializedName("isDisabled") val isDisabled: Boolean? = null,
    @SerializedName("isLocked") val isLocked: Boolean? = null,
)
