/*
 * Holds one obstacle on a walking path as read from JSON by Gson, mapping each key to a same-named
 * property.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName

data class WalkPathObstacleResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("photo") val photo: String? = null
)
