/*
 * Builds the hub's rows from the network's rocket layout. First comes a large title row. Then one
 * horizontal row holds a card for each Card item whose service maps to an around-me category,
 * followed by the QR scan card when the build has the Recognizer feature. Other item kinds and
 * services without a category are dropped, so the row may hold only the scan card, or nothing at
 * all.
 */
package com.calberio.instantbase.rocket

import android.content.Context
import com.calberio.core.feature.rocket.CardItem
import com.calberio.core.feature.rocket.GoToAroundMe
import com.calberio.core.feature.rocket.HorizontalRecyclerItem
import com.calberio.core.feature.rocket.IRocketHubItemsDelegate
import com.calberio.core.feature.rocket.LargeHeaderItem
import com.calberio.core.feature.rocket.RocketHubItem
import com.calberio.core.feature.rocket.ScanQrCode
import com.calberio.features.Recognizer
import com.calberio.features.hasFeature
import com.calberio.instantbase.rocket.domain.getDrawable
import com.calberio.instantbase.rocket.domain.getDrawableUri
import com.calberio.instantbase.rocket.domain.resolveName
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.layouts.RocketItem
import com.calberio.model.core.data.layouts.RocketService
import com.`is`.android.R

/**
 * The rows of the rocket hub: a title, then the cards of the network's services (each showing the
 * places of its category around the user) and, when the build scans QR codes, the scanner.
 */
class DefaultRocketHubItemsDelegate : IRocketHubItemsDelegate {

    override fun getRocketHubItems(context: Context, rocket: RocketItem): List<RocketHubItem> {
        // filterIsInstance keeps only Card entries, in layout order, and mapNotNull drops each
        // card whose service has no category.
        val services = rocket.items.filterIsInstance<RocketItem.Card>().mapNotNull { card ->
            val category = card.service.category() ?: return@mapNotNull null
            // Each kept card gets a single GoToAroundMe action for its category, tagged "rocket_"
            // plus the lowercased key, so key "Bike_Park" gives "rocket_bike_park". Both a
            // drawable resource and an icon URL come from the service.
            CardItem(
                id = card.key,
                title = card.service.resolveName(context, card),
                iconRes = card.service.getDrawable(card),
                iconUrl = card.service.getDrawableUri(card),
                actions = listOf(GoToAroundMe(category, R.string.rocket_hub_around_me, "rocket_${card.key.lowercase()}", true)),
            )
        }
        // Built every time but kept only when the context has the Recognizer feature; otherwise
        // takeIf yields null and listOfNotNull below adds nothing.
        val scan = CardItem(
            id = "scan",
            title = context.getString(R.string.scan_qr_code),
            iconRes = R.drawable.rocket_hub_scan,
            iconUrl = null,
            actions = listOf(ScanQrCode(null, R.string.scan_qr_code, "rocket_scan", true)),
        ).takeIf { context.hasFeature(Recognizer) }
        // The scan card always follows the service cards, and the two rows carry the fixed ids
        // "title" and "services".
        return listOf(
            LargeHeaderItem("title", context.getString(R.string.rocket_hub_title), null),
            HorizontalRecyclerItem("services", services + listOfNotNull(scan)),
        )
    }

    /** The around-me category of a service; null for the services that have none. */
    private fun RocketService.category(): ProximityFilters.Category? = when (this) {
        // An exhaustive when with no else branch, so a new RocketService constant must be given a
        // category or null here before the code compiles; TC maps to PUBLICTRANSPORT.
        RocketService.BIKE -> ProximityFilters.Category.BIKE
        RocketService.BUS -> ProximityFilters.Category.BUS
        RocketService.CARSHARING -> ProximityFilters.Category.CARSHARING
        RocketService.KICKSCOOTER -> ProximityFilters.Category.KICKSCOOTER
        RocketService.SCOOTER -> ProximityFilters.Category.SCOOTER
        RocketService.PARK -> ProximityFilters.Category.PARK
        RocketService.RIDESHARING -> ProximityFilters.Category.RIDESHARING
        RocketService.TRAIN -> ProximityFilters.Category.TRAIN
        RocketService.TC -> ProximityFilters.Category.PUBLICTRANSPORT
        // Cards for these services are dropped by mapNotNull and never reach the hub.
        RocketService.CARRENTAL, RocketService.FLIGHT, RocketService.RIDEHAILING, RocketService.EXTERNAL_TICKETING,
        RocketService.PROVIDER, RocketService.SHOP -> null
    }
}
