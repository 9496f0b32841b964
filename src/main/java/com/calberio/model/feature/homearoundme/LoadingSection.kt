/*
 * Section holding an immutable list of widget items; its secondary constructor converts any plain
 * List first.
 */
package com.calberio.model.feature.homearoundme

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class LoadingSection(val items: ImmutableList<WidgetItem>) : Section() {
    constructor(items: List<WidgetItem>) : this(items.toImmutableList())
}
