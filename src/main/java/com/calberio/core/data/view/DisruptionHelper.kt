/*
 * Turns the backends' category and criticity strings into ranks, icons, names and screen-reader
 * text, parsing both with the enums' exact-name valueOfOrNull, so unknown or lower-case text
 * counts as unknown.
 */
package com.calberio.core.data.view

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.core.R

/** Icons, names and ranks of disruptions from their category and criticity. */
object DisruptionHelper {

    /**
     * Rank of a disruption: its criticity first, its category among equal criticities; an unknown
     * criticity ranks below the known ones.
     */
    @JvmStatic
    fun getPriority(disruption: String?, criticity: String?): Int {
        // An unknown criticity gives level 0, below LOW's 1.
        val level = DisruptionCriticity.valueOfOrNull(criticity)?.let { it.ordinal + 1 } ?: 0
        val category = DisruptionCategory.valueOfOrNull(disruption)?.ordinal ?: 0
        // Multiplying by the 5 categories keeps each criticity in its own band: CRITICAL (level 4)
        // with TRAFFIC (1) gives 4 × 5 + 1 = 21, above any HIGH (15 to 19). An unknown category
        // counts as 0, the same as NONE.
        return level * DisruptionCategory.entries.size + category
    }

    /** The icon of a disruption's criticity; an unknown one shows the medium icon. */
    @JvmStatic
    @DrawableRes
    fun getDrawableRes(category: String?, criticity: String?): Int =
        when (DisruptionCriticity.valueOfOrNull(criticity)) {
            DisruptionCriticity.CRITICAL -> R.drawable.ic_critical_disruption
            DisruptionCriticity.HIGH -> R.drawable.ic_high_disruption
            DisruptionCriticity.LOW -> R.drawable.ic_low_disruption
            // MEDIUM and unknown text share one icon, so the two can't be told apart by their
            // icon.
            DisruptionCriticity.MEDIUM, null -> R.drawable.ic_medium_disruption
        }

    /** The name of a category; none for [DisruptionCategory.NONE]. */
    @JvmStatic
    @StringRes
    fun getNameResNullable(category: DisruptionCategory): Int? = when (category) {
        DisruptionCategory.NONE -> null
        DisruptionCategory.TRAFFIC -> R.string.disruption_category_traffic
        DisruptionCategory.WORKS -> R.string.disruption_category_works
        DisruptionCategory.EVENT -> R.string.disruption_category_event
        DisruptionCategory.INFORMATION -> R.string.disruption_category_information
    }

    /**
     * What a screen reader says of a disruption: its level, then its category when known; none for
     * an unknown criticity.
     */
    @JvmStatic
    fun getContentDescriptionNullable(context: Context, criticity: String?, category: String?): String? {
        // An unknown criticity returns before any string is loaded.
        val level = when (DisruptionCriticity.valueOfOrNull(criticity) ?: return null) {
            DisruptionCriticity.CRITICAL -> R.string.disruption_criticity_critical
            DisruptionCriticity.HIGH -> R.string.disruption_criticity_high
            DisruptionCriticity.MEDIUM -> R.string.disruption_criticity_medium
            DisruptionCriticity.LOW -> R.string.disruption_criticity_low
        }
        val name = DisruptionCategory.valueOfOrNull(category)?.let { getNameResNullable(it) }
        // listOfNotNull drops a missing category, so HIGH with NONE gives only the level text,
        // with no trailing comma, while HIGH with WORKS gives both joined by ", ".
        return listOfNotNull(context.getString(level), name?.let { context.getString(it) }).joinToString(", ")
    }
}
