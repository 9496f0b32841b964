package com.calberio.model.core.data.transport

/**
 * A disruption of the network with the lines it touches; message holds its texts in order.
 */
data class Disruption(
    val category: String?,
    val criticity: String?,
    val disruptionId: String,
    val operatorId: String,
    val title: String,
    val date: String,
    val updateDate: String,
    val startValidity: String,
    val endValidity: String,
    val lines: List<Line>,
    val url: String?,
    val message: List<String>
)

/**
 * Lines with the disruptions that touch them.
 */
data class LineDisruptionInfo(
    val lines: List<Line>,
    val disruptions: List<Disruption>
)
