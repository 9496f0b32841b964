package com.calberio.webservice.ridesharing.user

import com.google.gson.annotations.SerializedName

/**
 * The loyalty points balance of a user, as the user service returns it for an email.
 */
data class UserLoyaltyPointsResponse(
    @SerializedName("points")
    val points: Int? = null
)
