package com.calberio.homearoundme.ui.accessibility

import com.`is`.android.domain.schedules.nextdepartures.v3.SchedulesStopArea
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

/** A row of the accessible around-me list. */
sealed class AroundMeAccessibleItem {
    /** A stop area near the user, its next departures as rows and the schedules they come from. */
    class StopArea internal constructor(
        internal val stopArea: com.calberio.feature.interop.homearoundme.model.StopArea,
        val departures: List<NextDepartureAdapterInterface>,
        val schedules: List<SchedulesStopArea>,
    ) : AroundMeAccessibleItem()
}
