/*
 * Builds a capitalized status label for a guiding step: a when block picks a string resource from
 * the step's transport mode, and that resource is resolved through the given Resources.
 */
package com.`is`.android.views.guiding.utils

import android.content.res.Resources

import com.calberio.core.R
import com.calberio.core.data.transport.getModeName
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.sharedextensions.capitalized

fun Step?.getGuidingStepStatus(res: Resources): String {
    val text = when {
        this == null -> R.string.empty
        // Public transport is tested first, so any mode Modes.isPT accepts gets the get-off label
        // before the walk, car or bike checks run.
        Modes.isPT(this.mode.mode) -> R.string.guiding_step_info_get_off_to_station
        this.mode == Modes.WALK -> R.string.guiding_step_info_walk
        this.mode == Modes.CAR -> R.string.guiding_step_info_drive
        this.mode == Modes.BIKE -> R.string.guiding_step_info_bike
        // Four modes share the bike label: BIKE, PBIKE, E_BIKE and BIKESHARINGSTATION.
        this.mode == Modes.PBIKE -> R.string.guiding_step_info_bike
        this.mode == Modes.E_BIKE -> R.string.guiding_step_info_bike
        this.mode == Modes.BIKESHARINGSTATION -> R.string.guiding_step_info_bike
        else -> this.mode.getModeName() ?: R.string.empty
    }
    return res.getString(text).capitalized()
}
