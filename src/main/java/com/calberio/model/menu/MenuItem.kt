/*
 * Models the menu screen's rows as a sealed set, so a when over MenuItem must cover every case.
 * CardGroup nests other rows. Card, Default and UserCard each pair a MenuIdentifier with the
 * MenuTarget that says what the row opens.
 */
package com.calberio.model.menu

import com.calberio.model.authentication.data.user.UserInfo

/**
 * A row of the menu screen: the header, the group of cards, a card, a plain entry or the card of
 * the signed-in user.
 */
sealed class MenuItem {
    /**
     * Header and CardGroup default to fixed ids, so two rows of either kind built with the
     * defaults share an id.
     */
    abstract val id: String

    data class Header(override val id: String = "header") : MenuItem()

    data class CardGroup(
        override val id: String = "card_group",
        val items: List<MenuItem>
    ) : MenuItem()

    data class Card(
        override val id: String,
        val menuIdentifier: MenuIdentifier,
        val target: MenuTarget,
        val overrideType: OverrideType? = null
    ) : MenuItem()

    data class Default(
        override val id: String,
        val menuIdentifier: MenuIdentifier,
        val target: MenuTarget,
        val overrideType: OverrideType? = null
    ) : MenuItem()

    data class UserCard(
        override val id: String,
        val menuIdentifier: MenuIdentifier,
        val target: MenuTarget,
        val user: UserInfo
    ) : MenuItem()
}

/**
 * Replaces what an entry opens by a web page or another app, as configured in json/menu.json.
 */
data class OverrideType(
    val webUrl: String? = null,
    val appUrl: String? = null
)
