/*
 * Maps a backend sub-network record to a SubNetwork.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/** A part of the network with its own ticket catalogue. */
data class SubNetwork(val id: String, val name: String, val imgUrl: String?)

data class SubNetworkResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("imgUrl") val imgUrl: String? = null,
)

/**
 * Throws NullPointerException when the id is absent. A missing name becomes empty text, and a
 * missing image stays null.
 */
fun SubNetworkResponse.toSubNetwork(): SubNetwork = SubNetwork(id!!, name.orEmpty(), imgUrl)
