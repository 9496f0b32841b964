/*
 * Entry order sets each category's rank in DisruptionHelper.getPriority, so reordering the entries
 * changes priorities.
 */
package com.calberio.core.data.view

/** Cause of a disruption, as the backends send it ("category"). */
enum class DisruptionCategory {
    NONE,
    TRAFFIC,
    WORKS,
    EVENT,
    INFORMATION;

    companion object {
        fun valueOfOrNull(value: String?): DisruptionCategory? = entries.firstOrNull { it.name == value }
    }
}
