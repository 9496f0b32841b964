package com.`is`.android.views.disruptions.states.model

import com.calberio.instantbase.model.disruptions.Disruption
import com.calberio.instantbase.model.line.Line

/**
 * A line of a disruptions board with its most important disruption, or none when the line runs
 * normally.
 */
data class DisruptionsStatesLineDisruption(
    val line: Line,
    val disruption: Disruption? = null
)
