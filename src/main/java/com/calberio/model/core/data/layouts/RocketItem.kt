/*
 * Describes the rocket hub as an ordered list of cards, each bound to a RocketService and, for
 * provider cards, to a Provider.
 */
package com.calberio.model.core.data.layouts

import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.transport.Modes

/**
 * The cards of the rocket hub (the central action button), in display order.
 */
data class RocketItem(
    val items: List<BaseCard> = emptyList()
) {
    /**
     * A card of the hub, found by its key (and its provider for PROVIDER cards).
     */
    sealed class BaseCard {
        /**
         * Every card kind exposes a key, the only member the sealed base guarantees.
         */
        abstract val key: String
    }

    /**
     * A card opening a service; provider is set for PROVIDER cards.
     */
    data class Card(
        override val key: String,
        val service: RocketService,
        val provider: Provider? = null,
        val action: Action? = null
    ) : BaseCard()

    /**
     * Only id is required; name, logo and mode may be missing.
     */
    data class Provider(
        val id: String,
        val name: String?,
        val logo: String?,
        val mode: Modes?
    )
}
