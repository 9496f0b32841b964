/*
 * Larger header row that is diffed like HeaderItem.
 */
package com.calberio.core.feature.rocket

data class LargeHeaderItem(
    override val id: String,
    val title: String,
    val description: String?
) : RocketHubItem() {

    /**
     * A HeaderItem with the same id is never the same row, because the type must match too.
     */
    override fun isTheSameAs(newItem: RocketHubItem): Boolean = newItem is LargeHeaderItem && id == newItem.id

    override fun hasTheSameContentAs(newItem: RocketHubItem): Boolean = newItem is LargeHeaderItem && this == newItem
}
