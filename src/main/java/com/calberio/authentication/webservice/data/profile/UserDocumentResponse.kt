package com.calberio.authentication.webservice.data.profile

import com.google.gson.annotations.SerializedName

/** Review status of the identity document the user uploaded (e.g. NONE, PENDING, VALIDATED, REFUSED). */
data class UserDocumentResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("comment") val comment: String? = null,
)
