/*
 * The fields every recent schedule entry shares: an id, a display name and the time it was added.
 */
package com.`is`.android.data.local.db.entities

/**
 * A stop area or locality recently opened from the schedules screens.
 */
interface RecentScheduleItem {
    val id: String
    val addedAt: Long
    val name: String
}
