/*
 * Reads the rocket items straight from Gson JsonObjects into RocketItem cards, keeping their order
 * and dropping any item for which catching yields null. The string helper reads optional members,
 * while key and the provider id are read directly and so have to be present.
 */
package com.calberio.webservice.core.data.layouts

import com.calberio.model.core.data.layouts.RocketItem
import com.calberio.model.core.data.layouts.RocketService
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.core.data.catching
import com.google.gson.JsonObject

/**
 * The cards of the rocket hub, in the order sent: each item names its service ("service", else its
 * "key") and, for PROVIDER cards, its "provider" (id, name, logo, mode). An item whose service is
 * unknown is logged and left out.
 */
fun RocketItemResponse.toRocketItemModel(): RocketItem = RocketItem(
    items = items.mapNotNull { item ->
        item.catching {
            // key is required, and the service name falls back to it, so an item with key K and no
            // service is looked up as RocketService K.
            val key = item["key"].asString
            RocketItem.Card(
                key = key,
                service = RocketService.valueOf(item.string("service") ?: key),
                provider = item.getAsJsonObject("provider")?.let { provider ->
                    RocketItem.Provider(
                        id = provider["id"].asString,
                        name = provider.string("name"),
                        logo = provider.string("logo"),
                        mode = Modes.fromEnumNullable(provider.string("mode")),
                    )
                },
            )
        }
    },
)

/**
 * Returns null for an absent member or a JSON null, otherwise the member as a string.
 */
private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
