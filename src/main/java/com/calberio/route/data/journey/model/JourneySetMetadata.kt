package com.calberio.route.data.journey.model

/**
 * Facts about a result set: whether its times are estimated, and the label the server gives the
 * search (shown above the list).
 */
data class JourneySetMetadata(
    val estimatedResults: Boolean,
    val resultSearchLabel: String?
)
