/*
 * Gson model of a server error response; all fields are nullable and default to null, so JSON keys
 * that are absent stay unset.
 */
package com.calberio.sdk.result

import com.google.gson.annotations.SerializedName

data class ErrorBody(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") var error: String? = null,
    @SerializedName("path") var path: String? = null,
    @SerializedName("data") var data: ErrorDataContainer? = null,
    @SerializedName("details") var details: List<ErrorDetailsContainer>? = null
)
