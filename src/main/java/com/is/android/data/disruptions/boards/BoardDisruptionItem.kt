/*
 * Models every row a disruptions board can show as one sealed type, so code that builds or renders
 * the board can match all cases exhaustively. Each variant reports through isCurrent whether it
 * belongs to the current set, and each instance gets its own random identifier when it is built.
 */
package com.`is`.android.data.disruptions.boards

import android.graphics.drawable.LayerDrawable
import com.calberio.instantbase.model.disruptions.Disruption
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesLineDisruption
import java.util.UUID

sealed class BoardDisruptionItem {

    abstract val isCurrent: Boolean

    /**
     * Declared outside the data-class constructors, so equals and hashCode ignore it and two
     * otherwise equal items still differ by uuid; copy() runs a constructor again and draws a
     * fresh one.
     */
    val uuid: UUID = UUID.randomUUID()

    data class Section(
        val nameRes: Int,
        override val isCurrent: Boolean,
        val additionalText: String? = null,
        val drawable: LayerDrawable? = null
    ) : BoardDisruptionItem()

    data class Bus(
        val disruption: Disruption?,
        val placeholderRes: Int?,
        override val isCurrent: Boolean
    ) : BoardDisruptionItem()

    /**
     * The line type is fully qualified because the nested Line variant below would otherwise
     * shadow the imported name.
     */
    data class FavoriteLine(
        val line: com.calberio.instantbase.model.line.Line,
        val disruptions: List<LinesDisruption>,
        override val isCurrent: Boolean
    ) : BoardDisruptionItem()

    data class Line(
        val disruption: DisruptionsStatesLineDisruption,
        override val isCurrent: Boolean
    ) : BoardDisruptionItem()

    /**
     * Holds this sealed class's own Line variant, so a grouped row reuses the same wrappers as
     * single rows.
     */
    data class Lines(
        val lines: List<Line>,
        override val isCurrent: Boolean
    ) : BoardDisruptionItem()

    data class NoDisruption(
        override val isCurrent: Boolean
    ) : BoardDisruptionItem()

    data class NoFavorite(
        override val isCurrent: Boolean
    ) : BoardDisruptionItem()

    data class SubnetworkDisruptions(
        val subnetworkId: String,
        val name: String,
        val category: String,
        val criticity: String,
        val timeSorted: TimeSortedLinesDisruptions,
        override val isCurrent: Boolean
    ) : BoardDisruptionItem()

    data class AreaDisruptions(
        val areaId: String,
        val name: String,
        val category: String,
        val criticity: String,
        override val isCurrent: Boolean
    ) : BoardDisruptionItem()
}
