/*
 * getPriority ranks by ordinal, so the entries must stay ordered from least to most severe.
 */
package com.calberio.core.data.view

/** How badly a disruption affects the service ("criticity"), from least to most. */
enum class DisruptionCriticity {
    LOW,
    MEDIUM,
    HIGH,
    CRITICAL;

    companion object {
        fun valueOfOrNull(value: String?): DisruptionCriticity? = entries.firstOrNull { it.name == value }
    }
}
