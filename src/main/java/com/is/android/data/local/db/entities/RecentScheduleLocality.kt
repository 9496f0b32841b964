/*
 * Saves a Locality as a recent schedule entry with its coordinates, and can rebuild a Locality
 * from a saved entry.
 */
package com.`is`.android.data.local.db.entities

import com.`is`.android.domain.network.location.Locality

data class RecentScheduleLocality(
    override val id: String,
    override val addedAt: Long,
    override val name: String,
    val lat: Double,
    val lng: Double,
) : RecentScheduleItem {
    /**
     * A missing id or name becomes empty, missing coordinates become 0.0, and addedAt is the
     * current time.
     */
    constructor(locality: Locality) : this(
        id = locality.id.orEmpty(),
        addedAt = System.currentTimeMillis(),
        name = locality.name.orEmpty(),
        lat = locality.lat ?: 0.0,
        lng = locality.lng ?: 0.0
    )

    fun toLocality() = Locality(
        "",
        id,
        name,
        lat,
        lng
    )
}
