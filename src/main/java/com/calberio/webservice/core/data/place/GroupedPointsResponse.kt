/*
 * Wraps the JSON "groupedPoints" array as GroupedPointResponse items for Gson.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName

data class GroupedPointsResponse(
    @SerializedName("groupedPoints")
    val groupedPoints: List<GroupedPointResponse> = emptyList()
)
