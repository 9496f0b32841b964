package com.`is`.android.views.roadmapv2.timeline.model.header

import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.Journey

/** The journey's header text, shown above its steps. */
data class TimelineHeaderAdapterItem(val header: String) : TimelineAdapterItem

/** The ride-sharing ad of a ride-sharing journey, with its driver, price and booking. */
data class TimelineExternalAdAdapterItem(val journey: Journey) : TimelineAdapterItem

/** Invites the logged-in user to publish his own ride-sharing ad for this trip. */
object TimelineCreateAdAdapterItem : TimelineAdapterItem

/** Offers to search the trip again avoiding the critical disruptions of its paths. */
class TimelineAvoidDisruptionAdapterItem : TimelineAdapterItem
