/*
 * Helpers that turn disruption responses into line lists and LinesDisruption objects.
 */
package com.`is`.android.domain.disruptions

import com.calberio.instantbase.model.disruptions.DisruptionInfo
import com.calberio.instantbase.model.line.Line
import com.calberio.model.core.data.disruptions.DisruptionBoardLightDisruption
import okhttp3.internal.immutableListOf

/**
 * Collects the lines of every group's current disruptions and keeps the first line for each id. A
 * line with no disruption info gets the category and criticity of the first disruption that
 * reaches it, so if a line appears in A then B, A's values are written. This changes the Line
 * objects in place.
 */
fun getLinesFromCurrentDisruptions(lineTimeSortedLinesDisruptions: List<LineTimeSortedLinesDisruptions>): List<Line> {
    return lineTimeSortedLinesDisruptions
        .flatMap {
            it.currentDisruptions.flatMap { disruption ->
                disruption.lines.onEach { line ->
                    if (line.disruptions == null) {
                        line.disruptions = DisruptionInfo().apply {
                            category = disruption.category
                            criticity = disruption.criticity
                        }
                    }
                }
            }
        }
        .distinctBy { it.id }
}

/**
 * Convert a [DisruptionBoardLightDisruption] in a [LinesDisruption]
 * @param allLines lines in which the matching line is looked up
 */
fun DisruptionBoardLightDisruption.toLinesDisruption(allLines: List<Line>): LinesDisruption {
    return LinesDisruption().apply {
        // The line is looked up by the disruption's own id. The list always has one element, which
        // is null when no line matches.
        lines = immutableListOf(allLines.firstOrNull { line -> line.id == this@toLinesDisruption.id })
        mainLine = lines!!.firstOrNull()
        id = this@toLinesDisruption.id
        this@apply.category = this@toLinesDisruption.category
        this@apply.criticity = this@toLinesDisruption.criticity
    }
}
