/*
 * Authentication result whose three fields are bound to JSON keys of the same names; built without
 * arguments, it is unauthenticated, with zero validation duration and no external token, and its
 * first two fields stay mutable.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class AuthenticationResponse(
    @SerializedName("ticketingUserAuthenticated")
    var ticketingUserAuthenticated: Boolean = false,
    @SerializedName("defaultValidationDuration")
    var defaultValidationDuration: Int = 0,
    @SerializedName("externalAccessToken")
    val externalAccessToken: String? = null
)
