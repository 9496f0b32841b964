/*
 * Describes what a disruption concerns and when it applies. Impacted entities are identified by id
 * and a type string, and each pattern pairs a start and end date with the daily slots, each a
 * start and end time. Causes and effects are closed enum sets.
 */
package com.calberio.ktulu.schedules.model

import com.soywiz.klock.DateTimeTz

/**
 * An entity (line, stop area, stop point...) touched by a disruption.
 */
data class DisruptionImpactedEntity(
    val id: String,
    val type: String
)

/**
 * A period during which a disruption applies, with its daily time slots.
 */
data class DisruptionPattern(
    val startDate: DateTimeTz,
    val endDate: DateTimeTz,
    val timeSlots: List<Pair<LocalTime, LocalTime>>
)

enum class KnownDisruptionCauses {
    ACCIDENT, ROADWORKS, STRIKE, WEATHER, TECHNICAL_PROBLEM, EVENT, UNKNOWN
}

/**
 * OTHER_EFFECT and UNKNOWN are separate members, so code matching on effects has to handle both.
 */
enum class KnownDisruptionEffects {
    NO_SERVICE, REDUCED_SERVICE, SIGNIFICANT_DELAYS, DETOUR, ADDITIONAL_SERVICE, MODIFIED_SERVICE, STOP_MOVED, OTHER_EFFECT, UNKNOWN
}
