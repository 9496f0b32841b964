/*
 * Saves a StopArea as a recent schedule entry, keeping its id, name, city, mode strings and
 * wheelchair boarding, and can turn the entry back into a StopArea.
 */
package com.`is`.android.data.local.db.entities

import com.calberio.instantbase.model.WheelChairBoarding
import com.calberio.instantbase.model.stop.StopArea

data class RecentScheduleStop(
    override val id: String,
    override val addedAt: Long,
    override val name: String,
    val city: String?,
    val modes: ArrayList<String> = arrayListOf(),
    val wheelchairBoarding: WheelChairBoarding?
) : RecentScheduleItem {
    constructor(stop: StopArea) : this(
        id = stop.id,
        addedAt = System.currentTimeMillis(),
        name = stop.name,
        city = stop.city,
        wheelchairBoarding = stop.wheelchairboarding
    ) {
        // Modes are copied here because the primary constructor starts them as an empty list, and
        // StopArea supplies them only as stringModes.
        modes.addAll(stop.stringModes)
    }

    fun toStopArea() = StopArea().apply {
        id = this@RecentScheduleStop.id
        name = this@RecentScheduleStop.name
        city = this@RecentScheduleStop.city
        addModes(this@RecentScheduleStop.modes)
        wheelchairboarding = this@RecentScheduleStop.wheelchairBoarding
    }
}
