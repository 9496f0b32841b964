/*
 * Hub item whose only field is id.
 */
package com.calberio.core.feature.rocket

data class PortfolioHubItem(override val id: String) : RocketHubItem() {
    /**
     * Since id is the only field, this identity check matches the content check below.
     */
    override fun isTheSameAs(newItem: RocketHubItem): Boolean = newItem is PortfolioHubItem && this == newItem

    override fun hasTheSameContentAs(newItem: RocketHubItem): Boolean = newItem is PortfolioHubItem && this == newItem
}
