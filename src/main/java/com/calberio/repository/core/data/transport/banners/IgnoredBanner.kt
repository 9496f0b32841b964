package com.calberio.repository.core.data.transport.banners

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A banner the user dismissed, with the update date it had then: a banner updated since shows
 * again.
 */
@Entity(tableName = "ignored_banners")
data class IgnoredBanner(
    @PrimaryKey val id: String,
    val updatedDate: Long,
)
