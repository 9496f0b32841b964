/*
 * Turns a clicked row view back into the stop area, line or locality it shows. Each lookup returns
 * null when the row holds no such item.
 */
package com.`is`.android.views.schedules.base

import android.view.View
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopArea
import com.`is`.android.domain.network.location.Locality

/**
 * A screen listing schedule items, which finds the item behind a clicked row.
 */
interface SchedulesItemClickReceiver {
    fun getStopFromAdapter(view: View): StopArea?
    fun getLineFromAdapter(view: View): Line?
    fun getLocalityFromAdapter(view: View): Locality?
}
