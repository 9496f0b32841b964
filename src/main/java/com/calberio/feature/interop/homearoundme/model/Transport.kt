/*
 * A closed set of two kinds, so a when over Transport needs no else branch. Line exposes the
 * fields of the wrapped model line through getters, so it never holds copies that could drift from
 * that line.
 */
package com.calberio.feature.interop.homearoundme.model

import androidx.annotation.DrawableRes
import com.calberio.model.core.data.place.StopPointTimeSchedule

/**
 * A line pictogram of an around-me detail: a line (with its next departures when known), or the
 * "more lines" marker that ends a shortened list.
 */
sealed class Transport {

    data class Line(
        val line: com.calberio.model.core.data.transport.Line,
        val schedules: List<StopPointTimeSchedule> = emptyList(),
        val directionDisplay: String? = null,
        @DrawableRes val disruptionIconResId: Int? = null,
    ) : Transport() {
        val id: String get() = line.id
        val number: String get() = line.sName
        /**
         * Uses the long name when there is one, otherwise the short name that number also returns.
         */
        val name: String get() = line.lName ?: line.sName
        val color: String get() = line.color
        val textColor: String? get() = line.textColor
        val imageTimestamp: String? get() = line.imageTimestamp
        val imageName: String? get() = line.imageName

        /** A disruption icon is only set for a line that has a current disruption. */
        fun hasDisruption(): Boolean = disruptionIconResId != null
    }

    /**
     * A plain class, not a data class or object, so equality is by identity and two markers are
     * never equal.
     */
    class MoreLine : Transport()
}
