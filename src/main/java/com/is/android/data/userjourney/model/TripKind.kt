/*
 * Gson reads and writes each constant by its SerializedName, which here equals the constant name.
 */
package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

/** Kind of a booked transport-on-demand journey. */
enum class TripKind {
    @SerializedName("ONE_WAY") ONE_WAY,
    @SerializedName("ROUND_TRIP") ROUND_TRIP,
    @SerializedName("MULTI_TRIP") MULTI_TRIP,
}
