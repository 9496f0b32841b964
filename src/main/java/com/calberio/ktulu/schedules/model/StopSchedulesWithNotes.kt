/*
 * Holds one stop point's notes, lines and schedules, with the realtime schedules listed apart from
 * all schedules.
 */
package com.calberio.ktulu.schedules.model

import com.calberio.ktulu.schedules.model.place.StopPoint

data class StopSchedulesWithNotes<T : Schedules>(
    val stopPoint : StopPoint,
    val notes : Set<Note>,
    val schedulesFromRealtime : List<T>,
    val allSchedules : List<T>,
    val lines : Set<LineWithDirection>
)
