/*
 * Section holding an immutable list of widget items and a flag that defaults to true.
 */
package com.calberio.model.feature.homearoundme

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class DataSection(
    val items: ImmutableList<WidgetItem>,
    val individualCards: Boolean = true
) : Section() {
    /**
     * Accepts a plain List and converts it to an ImmutableList before storing it.
     */
    constructor(items: List<WidgetItem>, individualCards: Boolean = true) : this(items.toImmutableList(), individualCards)
}
