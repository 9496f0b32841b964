/*
 * Row that holds a list of CardItem. Rows count as the same when their ids match.
 */
package com.calberio.core.feature.rocket

data class HorizontalRecyclerItem(
    override val id: String,
    val items: List<CardItem>
) : RocketHubItem() {
    override fun isTheSameAs(newItem: RocketHubItem): Boolean = newItem is HorizontalRecyclerItem && id == newItem.id

    /**
     * List equality compares the cards element by element, so one changed or reordered card marks
     * the whole row changed.
     */
    override fun hasTheSameContentAs(newItem: RocketHubItem): Boolean = newItem is HorizontalRecyclerItem && this == newItem
}
