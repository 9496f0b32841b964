/*
 * Holds a point of sale as Gson reads it; toPointOfSale requires id, lat and lon and hands
 * openingHours over as the raw string, unparsed.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/** A point of sale of tickets, as the place endpoints send it. */
data class PointOfSaleResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("gisTypeId") val gisTypeId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("openingHours") val openingHours: String? = null,
)

/**
 * Wrapper of the list reply under the key pointOfSales; an absent key keeps the empty list.
 */
data class PointOfSalesResponse(
    @SerializedName("pointOfSales") val pointOfSales: List<PointOfSaleResponse> = emptyList(),
)
