package com.calberio.core.feature.rocket

import androidx.annotation.DrawableRes

/**
 * A card of a horizontal row of the rocket hub: a service with its icon (a resource, or a logo to
 * load) and what a tap on it does.
 */
data class CardItem(
    val id: String,
    val title: String,
    @DrawableRes val iconRes: Int,
    val iconUrl: String?,
    override val actions: List<RocketHubItem.Action>,
) : RocketHubItem.Clickable
