package com.calberio.ktulu.schedules.model

import com.soywiz.klock.DateTimeTz

/**
 * Disruption item refers to an item in a disruption list.
 * @param displayStartDate DateTimeTz at which the disruption starts
 * @param displayEndDate DateTimeTz at which the disruption ends
 * @param lastUpdate DateTimeTz indicating when the disruption has last been updated.
 */
data class Disruption(
    val id: String,
    val externalId: String?,
    val sourceId: String?,
    val displayStartDate: DateTimeTz,
    val displayEndDate: DateTimeTz,
    val lastUpdate: DateTimeTz?,
    val impactedEntities: List<DisruptionImpactedEntity>,
    val cause: KnownDisruptionCauses,
    val effect: KnownDisruptionEffects,
    val patterns: List<DisruptionPattern>,
    val messages: List<DisruptionMessage>
)
