/*
 * Pairs a line id and optional stop, area and direction ids with a changeable congestion rating.
 */
package com.calberio.model.crowdsourcing

data class Affluence(
    val lineId: String,
    val stopPointId: String?,
    val stopAreaId: String?,
    val fromStopAreaId: String?,
    val direction: String?,
    var congestionRating: CongestionRating,
)
