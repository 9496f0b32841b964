/*
 * Describes a line's commercial mode by id, name and icon name; iconName gives back the stored
 * icon value unchanged.
 */
package com.calberio.ktulu.schedules.model

/**
 * Commercial mode of a line (a network's own name for a mode), with the name of its icon.
 */
data class CommercialMode(
    val id: String,
    val name: String,
    val icon: String
) {
    fun iconName(): String = icon
}
