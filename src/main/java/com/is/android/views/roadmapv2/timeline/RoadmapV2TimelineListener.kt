package com.`is`.android.views.roadmapv2.timeline

import com.calberio.instantbase.model.trip.results.step.PrivateBikeStep
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface

/**
 * What the roadmap timeline rows ask of their screen: show a step on the map, or pick another
 * stand or bike park for a step.
 */
interface RoadmapV2TimelineListener {

    /** Centers the roadmap map on [step]. */
    fun seeStepOnMap(step: Step)

    /** Lets the user pick another stand (bike or car sharing station) than [stand]. */
    fun pickStandAlternatives(stand: TimelineStandInterface)

    /** Lets the user pick another bike park at the arrival of [step]. */
    fun pickBikeParkAlternatives(step: PrivateBikeStep)
}
