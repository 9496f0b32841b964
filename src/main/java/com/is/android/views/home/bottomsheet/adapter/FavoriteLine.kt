/*
 * Wraps a Line as a home card with mutable disruption data and refresh flags; items match by line
 * id.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import com.calberio.instantbase.model.line.Line
import com.`is`.android.domain.disruptions.LinesDisruption

data class FavoriteLine(
    val line: Line,
    var disruptions: List<LinesDisruption>? = null,
    var timeFilterCurrent: Boolean = false,
    var refreshingDisruptions: Boolean = false,
    override val cardOptions: CardOptions? = null
) : HomeItem(), Card {

    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is FavoriteLine && line.id == newItem.line.id

    /**
     * Data-class equality also compares disruptions, both flags and cardOptions, so changing any
     * of these vars in place changes the result.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is FavoriteLine && this == newItem
}
