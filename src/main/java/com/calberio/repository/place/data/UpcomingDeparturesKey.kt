/*
 * Data-class keys: requests with equal fields give equal keys and so hit the same store entry.
 */
package com.calberio.repository.place.data

/**
 * Key of the upcoming departures store: a line at a stop area or at a stop point.
 */
data class UpcomingDeparturesKey(
    val pointType: Type,
    val lineId: String,
    val pointId: String
) {
    enum class Type { StopArea, StopPoint }
}

/**
 * Key of the grouped point departures store: the grouped point id and the modes asked for.
 */
data class UpcomingGroupedPointDeparturesKey(
    val modes: List<String>,
    val id: String
) {
    /**
     * Alias of id, so both departure keys expose a pointId.
     */
    val pointId: String
        get() = id
}
