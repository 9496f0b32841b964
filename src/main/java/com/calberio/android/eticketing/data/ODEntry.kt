/*
 * Turns the nested origin-destination tree from the backend into ODEntry values.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/** A stop or zone that an origin-destination product can start or end at. */
data class ODEntry(val id: String, val name: String, val destinations: List<ODEntry>)

data class ODEntryResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("destinations") val destinations: List<ODEntryResponse>? = null,
)

/**
 * This recurses into destinations, so an entry without an id is dropped at any depth along with
 * its whole subtree. A missing name becomes empty text.
 */
fun List<ODEntryResponse>.toODEntries(): List<ODEntry> = mapNotNull { entry ->
    entry.id?.let { ODEntry(it, entry.name.orEmpty(), entry.destinations.orEmpty().toODEntries()) }
}
