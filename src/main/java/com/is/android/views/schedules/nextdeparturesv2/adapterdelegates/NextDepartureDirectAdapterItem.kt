package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import com.`is`.android.domain.schedules.nextdepartures.v3.SchedulesDirect
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureBaseTimeAdapterItem

/**
 * A departure of a direct trip between two stop areas.
 */
class NextDepartureDirectAdapterItem(
    val schedulesDirect: SchedulesDirect,
    displayLastMinutes: Boolean
) : NextDepartureBaseTimeAdapterItem(displayLastMinutes)
