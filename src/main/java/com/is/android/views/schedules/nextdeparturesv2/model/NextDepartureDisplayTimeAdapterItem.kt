package com.`is`.android.views.schedules.nextdeparturesv2.model

import com.`is`.android.domain.schedules.nextdepartures.NextDepartures
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

/** A row of the departure times of a line towards a destination. */
class NextDepartureDisplayTimeAdapterItem(val nextDepartures: NextDepartures) : NextDepartureAdapterInterface
