/*
 * One history page plus its journeys; either field may come back null.
 */
package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

/** One page of the user's past ride-sharing journeys. */
data class UserJourneyHistoryResponse(
    @SerializedName("page") val page: Page?,
    @SerializedName("userJourneys") val userJourneys: List<UserJourneyResponse>?,
) {
    /**
     * number and totalPages are Ints, so an absent value reads as 0.
     */
    data class Page(
        @SerializedName("number") val number: Int,
        @SerializedName("totalPages") val totalPages: Int,
    )
}
