/*
 * Holds line, stop area, start tab, disruptions and a current flag in an androidx ViewModel, so
 * they outlive owner configuration changes.
 */
package com.`is`.android.views.schedules.stops

import androidx.lifecycle.ViewModel

import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopArea
import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions

internal class LineDetailViewModel : ViewModel() {

    var line: Line? = null
    var stopArea: StopArea? = null
    /**
     * Null until a caller sets it.
     */
    var startTabPos: Int? = null
    var current: Boolean = true

    var disruptions: TimeSortedLinesDisruptions? = null

}
