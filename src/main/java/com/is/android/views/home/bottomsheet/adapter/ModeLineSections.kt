/*
 * Turns a journey's flat list of mode and line items into per-mode sections, then draws those
 * sections as wrapping rows in a container. The grouping keeps the order in which each mode first
 * appears, caps the lines shown per mode and counts the rest. inflate then reads each section's
 * flags to choose between the mode chip, the line chips and the "+N" label.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.components.layouts.modeline.ModeLineFlowLayout
import com.`is`.android.components.layouts.modeline.ModeLineItem

/**
 * The transports of a journey grouped by mode, in order of first appearance: the mode chip
 * (always when [forceIconChip], else only for a mode without lines), then at most
 * [maxLineNameDisplayed] of its lines and the count of the others.
 */
data class ModeLineSection(
    val mode: Modes?,
    val lines: List<ModeLineItem>,
    val hiddenLineCount: Int,
    val forceIconChip: Boolean,
    val operators: Map<String, AppNetwork.Operator?>,
)

/**
 * An item's own mode is used first; otherwise its line's mode is converted, and an item with
 * neither falls into a section whose mode is null. [bus 1, tram T2, bus 2] gives bus then tram. An
 * item without a line still creates its section but adds no line, leaving lines empty.
 * maxLineNameDisplayed must not be negative, since take throws then; with 5 lines and 3 allowed, 3
 * are kept and hiddenLineCount is 2.
 */
fun List<ModeLineItem>.toModeLineSectionsList(
    forceIconChip: Boolean = false,
    maxLineNameDisplayed: Int = Int.MAX_VALUE,
    operators: Map<String, AppNetwork.Operator?> = emptyMap(),
): List<ModeLineSection> =
    groupBy { it.mode ?: it.line?.mode?.let { mode -> Modes.fromEnumNullable(mode) } }
        .map { (mode, items) ->
            val lines = items.filter { it.line != null }
            // With the default Int.MAX_VALUE the subtraction is negative and cannot overflow,
            // because a size is at least 0; coerceAtLeast turns it into 0.
            ModeLineSection(
                mode = mode,
                lines = lines.take(maxLineNameDisplayed),
                hiddenLineCount = (lines.size - maxLineNameDisplayed).coerceAtLeast(0),
                forceIconChip = forceIconChip,
                operators = operators,
            )
        }

/** Replaces the content of [parent] by one wrapping row per section. */
fun List<ModeLineSection>.inflate(parent: ViewGroup, inflater: LayoutInflater) {
    // Clears the container first, so binding the same view again replaces its rows instead of
    // stacking them.
    parent.removeAllViews()
    forEach { section ->
        val row = ModeLineFlowLayout(inflater.context)
        // A section without lines would otherwise draw nothing, so it gets a chip made of its mode
        // alone.
        if (section.forceIconChip || section.lines.isEmpty()) {
            row.setItems(listOf(ModeLineItem(mode = section.mode)))
        }
        row.setItems(section.lines, section.operators)
        if (section.hiddenLineCount > 0) {
            row.addView(TextView(inflater.context).apply { text = "+${section.hiddenLineCount}" })
        }
        parent.addView(row)
    }
}
