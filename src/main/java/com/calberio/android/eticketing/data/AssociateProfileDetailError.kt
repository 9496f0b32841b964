/*
 * Holds one error detail: Gson maps the url property to the JSON "message" key, and type keeps its
 * own name.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class AssociateProfileDetailError (
    @SerializedName("message")
    val url: String?,
    val type: String?
)
