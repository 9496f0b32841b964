/*
 * Holds a point of interest as Gson reads it, with its position nested in Coordinates rather than
 * flat lat and lon. toPointOfInterest requires id and both coordinates, and keeps only the id of
 * the sub-category; category and the names are read but not mapped there.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/** A point of interest (museum, hospital, site...) with its sub-category and that one's category. */
data class PointOfInterestResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("gisTypeId") val gisTypeId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("coordinates") val coordinates: Coordinates? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("subCategory") val subCategory: SubCategory? = null,
    @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
) {
    /**
     * A null Coordinates makes both lat and lon null, so the place fails to map just as with a
     * missing value.
     */
    data class Coordinates(
        @SerializedName("lat") val lat: Double? = null,
        @SerializedName("lon") val lon: Double? = null,
    )

    data class SubCategory(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("category") val category: Category? = null,
    )

    data class Category(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
    )
}

/**
 * Unlike the other wrappers this list is nullable, so callers must handle null as well as empty.
 */
data class PointsOfInterestResponse(
    @SerializedName("pointOfInterests") val pointOfInterests: List<PointOfInterestResponse>? = null,
)
