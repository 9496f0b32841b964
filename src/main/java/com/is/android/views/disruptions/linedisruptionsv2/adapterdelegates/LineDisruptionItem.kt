package com.`is`.android.views.disruptions.linedisruptionsv2.adapterdelegates

import com.`is`.android.domain.disruptions.LinesDisruption

/** A row of a line's disruptions: one disruption. */
data class LineDisruptionItem(val disruption: LinesDisruption)
