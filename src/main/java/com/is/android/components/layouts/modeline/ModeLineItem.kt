package com.`is`.android.components.layouts.modeline

import com.calberio.instantbase.model.disruptions.Disruption
import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.transport.Modes

/**
 * One entry of a row of transports: a mode, or a line, with the disruption it suffers if any.
 */
data class ModeLineItem(
    val mode: Modes? = null,
    val line: Line? = null,
    val disruption: Disruption? = null,
)
