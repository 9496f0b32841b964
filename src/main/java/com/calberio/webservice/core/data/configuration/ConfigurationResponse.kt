/*
 * Holds the authorization settings read by Gson. Every field is nullable and defaults to null, so
 * absent JSON keys leave them null.
 */
package com.calberio.webservice.core.data.configuration

import com.google.gson.annotations.SerializedName

internal data class ConfigurationResponse(
    @SerializedName("authorizationUrl") val authorizationUrl: String? = null,
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("grantType") val grantType: String? = null,
    @SerializedName("redirectUrl") val redirectUrl: String? = null,
    @SerializedName("codeChallengeMethod") val codeChallengeMethod: String? = null,
    @SerializedName("codeChallengeVariable") val codeChallengeVariable: String? = null
)
