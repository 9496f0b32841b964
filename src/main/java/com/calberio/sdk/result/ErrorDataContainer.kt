package com.calberio.sdk.result

import com.google.gson.annotations.SerializedName

/** The "data" object of a server error body, e.g. the URL of terms of use to sign. */
data class ErrorDataContainer(
    @SerializedName("url") val url: String? = null
)
