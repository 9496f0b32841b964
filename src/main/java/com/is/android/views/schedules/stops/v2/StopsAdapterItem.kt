package com.`is`.android.views.schedules.stops.v2

import com.calberio.instantbase.model.stop.StopArea
import com.`is`.android.views.schedules.base.ScheduleAdapterItem

/**
 * Row of the stops list: 3 is a stop area, 4 a recent stop area (with its menu), 10 the title
 * [titleRes] of the recent ones; other types are the generic rows of [ScheduleAdapterItem].
 */
class StopsAdapterItem @JvmOverloads constructor(
    override val type: Int,
    val stopArea: StopArea? = null,
    override val filterText: String? = null,
    titleRes: Int? = null
) : ScheduleAdapterItem(type, filterText = filterText, titleRes = titleRes)
