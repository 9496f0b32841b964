/*
 * Describes a transit line: identifiers, display colors and image, mode, optional commercial mode
 * and optional disruption category and criticity.
 */
package com.calberio.ktulu.schedules.model

data class Line(
    val id: String,
    val number: String,
    val name: String,
    val imageName: String?,
    val mode: Mode,
    val color: String,
    val textColor: String?,
    val commercialMode: CommercialMode?,
    val disruptionCategory: String?,
    val disruptionCriticity: String?
)
