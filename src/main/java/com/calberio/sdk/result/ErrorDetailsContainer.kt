/*
 * Gson model of one entry in an error response's details list.
 */
package com.calberio.sdk.result

import com.google.gson.annotations.SerializedName

data class ErrorDetailsContainer(
    @SerializedName("type") val type: String? = null,
    @SerializedName("message") val message: String? = null
)
