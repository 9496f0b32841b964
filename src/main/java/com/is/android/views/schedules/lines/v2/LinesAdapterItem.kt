package com.`is`.android.views.schedules.lines.v2

import com.calberio.instantbase.model.line.Line
import com.`is`.android.views.schedules.base.ScheduleAdapterItem

/**
 * Row of the lines list: 1 is a line, 2 a recent line (with its menu); other types are the
 * generic rows of [ScheduleAdapterItem].
 */
class LinesAdapterItem @JvmOverloads constructor(
    override val type: Int,
    val line: Line? = null,
    override val filterText: String? = null
) : ScheduleAdapterItem(type, filterText = filterText)
