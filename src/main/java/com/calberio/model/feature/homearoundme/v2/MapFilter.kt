/*
 * Pairs one category's ProximityFilters with a summary state for the whole category.
 */
package com.calberio.model.feature.homearoundme.v2

import com.calberio.model.core.data.layouts.ProximityFilters

/**
 * The around me filters of one category, with the category's overall state.
 */
data class MapFilter(
    val filters: ProximityFilters,
    val state: FilterState
) {
    /**
     * Enabled when every filter of the category is on, PartiallyDisabled when only some are.
     */
    enum class FilterState {
        Enabled,
        PartiallyDisabled,
        /**
         * The remaining case: no filter of the category is on.
         */
        Disabled
    }
}
