package com.`is`.android.views.home.bottomsheet.adapter

import android.content.Context
import android.content.res.Resources
import com.calberio.core.R
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import com.calberio.instantbase.model.poi.POI
import com.`is`.android.domain.favorites.FavoritesFactory
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.sharedextensions.setNullIfBlank

data class Favorite(
    val id: String,
    val favoriteIcon: FavoritePlace.Icon,
    val title: String,
    val poi: POI,
    val type: ISPlace.Type,
    override val cardOptions: CardOptions? = null
) : HomeItem(), Card {

    /**
     * Computed once from favoriteIcon at construction, so a later icon change needs a new
     * instance.
     */
    var icon: Int = FavoritesFactory.getHomeDisplayIcon(favoriteIcon)

    constructor(favorite: IFavoritePlace<Any>) : this(
        id = favorite.favoriteId,
        favoriteIcon = favorite.picto,
        title = favorite.label,
        poi = poiOf(favorite),
        type = favorite.type,
    )

    fun getFavoriteTitle(context: Context) = if (favoriteIcon == FavoritePlace.Icon.HOME) {
        context.getString(R.string.home)
    } else if (favoriteIcon == FavoritePlace.Icon.WORK) {
        context.getString(R.string.work)
    } else if (favoriteIcon == FavoritePlace.Icon.STAR) {
        getFavoriteStarTitle(context.resources)
    } else {
        title
    }

    private fun getFavoriteStarTitle(resources: Resources) =
        title.ifEmpty { getFavoriteAddress() ?: resources.getString(R.string.star) }

    /**
     * @return the description of the favorite item.
     *
     * When the title is set and differs from the address, the description is
     * the address and the city with its postal code joined in a single string.
     * Otherwise it is only the city with its postal code, or null if there is no city.
     */
    fun getFavoriteDescription(): String? {
        // Special case for custom address, title is the address (not the city), but we want to display the city
        return if (title.isNotEmpty() && title != getFavoriteAddress()) {
            // When address is null only the city remains; joinToString uses ", " so both give
            // "address, city (code)".
            listOfNotNull(getFavoriteAddress(), getFavoriteCity()).joinToString()
        } else {
            getFavoriteCity()
        }
    }

    private fun getFavoriteAddress() = poi.data?.address

    /**
     * City comes out as "Lyon (69001)" when a postcode is set, just the city otherwise, and null
     * when the city is blank or poi.data is null.
     */
    private fun getFavoriteCity() = poi.data?.let {
        it.city.setNullIfBlank()?.let { city ->
            it.postCode.setNullIfBlank()?.let { postCode -> "$city ($postCode)" } ?: city
        }
    }

    // Any favorite, unset favorite or recent counts as the same item
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is UnsetFavorite || newItem is Favorite || newItem is Recent

    /**
     * Only icon, title, poi and cardOptions are compared; id and type changes alone do not count
     * as new content.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is Favorite
                && favoriteIcon == newItem.favoriteIcon
                && title == newItem.title
                && poi == newItem.poi
                && cardOptions == newItem.cardOptions

    companion object {
        private fun poiOf(favorite: IFavoritePlace<Any>): POI {
            // A favorite that cannot become a POI fails at construction with NullPointerException,
            // so every built Favorite holds a usable poi.
            return FavoritesFactory.favoritePlaceToPoi(favorite) ?: throw NullPointerException("Item doesn't have a POI")
        }
    }
}
