/*
 * Holds the minutes-or-hour flag shared by the time rows; it is fixed at construction and never
 * changes.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.model.base

/**
 * A row showing a departure time; with [isDisplayLastMinutes] the time of a departure due within
 * the last minutes is shown as a wait rather than as an hour.
 */
abstract class NextDepartureBaseTimeAdapterItem(displayLastMinutes: Boolean) : NextDepartureAdapterInterface {
    val isDisplayLastMinutes: Boolean = displayLastMinutes
}
