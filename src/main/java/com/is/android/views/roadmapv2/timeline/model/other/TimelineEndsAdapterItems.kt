package com.`is`.android.views.roadmapv2.timeline.model.other

import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem

/** The start of the timeline. */
class TimelineDepartureAdapterItem : TimelineAdapterItem
