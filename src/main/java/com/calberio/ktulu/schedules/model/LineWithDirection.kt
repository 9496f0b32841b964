/*
 * Holds the same fields as Line plus a list of directions with their stops, so one value describes
 * a line and its routes.
 */
package com.calberio.ktulu.schedules.model

data class LineWithDirection(
    val id: String,
    val number: String,
    val name: String,
    val imageName: String?,
    val mode: Mode,
    val color: String,
    val textColor: String?,
    val commercialMode: CommercialMode?,
    val directions: List<DirectionWithStops>,
    val disruptionCategory: String?,
    val disruptionCriticity: String?
)
