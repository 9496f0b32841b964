/*
 * Header row with a title and an optional description.
 */
package com.calberio.core.feature.rocket

data class HeaderItem(
    override val id: String,
    val title: String,
    val description: String?
) : RocketHubItem() {

    /**
     * Rows count as the same when both are HeaderItem with equal ids.
     */
    override fun isTheSameAs(newItem: RocketHubItem): Boolean = newItem is HeaderItem && id == newItem.id

    /**
     * Uses generated equals, so any change to id, title or description counts as changed content.
     */
    override fun hasTheSameContentAs(newItem: RocketHubItem): Boolean = newItem is HeaderItem && this == newItem
}
