/*
 * Builds the home's favourite places panel from the favourites repository's stream. Each data
 * emission becomes one DataSection shown as a single card, and other responses emit nothing. items
 * puts the home and work slots first, each filled or replaced by an add row, then the remaining
 * places by their order. Each row carries click lambdas that run later against the fragment
 * showing the panel.
 */
package com.calberio.homearoundme.widgets.favorites.data

import com.calberio.core.util.launchSearch
import com.calberio.homearoundme.widgets.favorites.ui.Favorite
import com.calberio.homearoundme.widgets.favorites.ui.UnsetFavorite
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.core.data.place.Poi
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.Section
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.calberio.model.feature.homearoundme.WidgetItem
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.`is`.android.domain.favorites.place.datasource.FavoriteDestination
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.views.favorites.favoritedestinations.FavoriteDestinationCreateActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * The favourite places panel of the home: the home and work places first (an "add" row for the one
 * not set yet), then the other favourite places in their order. A tapped place is the destination
 * of a new search; its options open it for editing. The panel follows the favourites as they change.
 */
class FavoritePlacesWidgetDataProvider(private val favoriteRepository: FavoriteRepository) : WidgetDataProvider {

    override val provides: HomePanelsV2 = HomePanelsV2.FAVOURITE_PLACES

    /**
     * A fresh request asks the source even when a cached value exists. Loading and error responses
     * are dropped, so the panel keeps its last section.
     */
    override fun invoke(): Flow<Section?> =
        favoriteRepository.favoritePlaces.stream(StoreRequest.fresh(Unit))
            .mapNotNull { (it as? StoreResponse.Data)?.value }
            .map { places -> DataSection(items(places), individualCards = false) }

    private fun items(places: List<IFavoritePlace<Any>>): List<WidgetItem> {
        // There are always two slots, home then work. When several places carry the home picto,
        // only the first in list order is shown, and the filter below leaves out the others too.
        val slots = listOf(FavoritePlace.Icon.HOME, FavoritePlace.Icon.WORK).map { icon ->
            places.firstOrNull { it.picto == icon }?.let(::favorite) ?: unset(icon)
        }
        // For example, places [star with order 2, home, pin with order 1] give home, add-work row,
        // pin, star.
        return slots + places.filter { it.picto != FavoritePlace.Icon.HOME && it.picto != FavoritePlace.Icon.WORK }
            .sortedBy { it.order }
            .map(::favorite)
    }

    /**
     * The add row opens the creation screen preset with this icon, for a result in the fragment's
     * activity.
     */
    private fun unset(icon: FavoritePlace.Icon) = UnsetFavorite(
        titleRes = FavoriteDestination.getDefaultName(icon),
        iconRes = FavoriteDestination.getRealIconId(icon),
        onAddFavoriteClicked = { fragment ->
            FavoriteDestinationCreateActivity.launchActivityAtPositionForResult(fragment.requireActivity(), icon)
        },
    )

    private fun favorite(place: IFavoritePlace<Any>) = Favorite(
        id = place.favoriteId,
        title = place.label,
        description = listOfNotNull(place.addressName, place.city).joinToString(", ").ifEmpty { null },
        colorRes = null,
        iconRes = FavoriteDestination.getRealIconId(place.picto ?: FavoritePlace.Icon.STAR),
        onFavoriteClicked = { fragment ->
            place.position?.let { fragment.launchSearch(Poi(name = place.label, latLng = LatLng(it.latitude, it.longitude))) }
        },
        onMoreOptionsClicked = { fragment ->
            fragment.startActivity(FavoriteDestinationCreateActivity.getIntent(fragment.requireContext(), place.favoriteId))
        },
    )
}
