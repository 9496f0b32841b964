package com.`is`.android.views.roadmapv2.timeline.model.other

import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.results.step.Step

/** The start of the timeline. */
class TimelineDepartureAdapterItem : TimelineAdapterItem

/** The end of the timeline, after [arrivalStep], the last step of the journey. */
data class TimelineArrivalAdapterItem(val arrivalStep: Step) : TimelineAdapterItem
