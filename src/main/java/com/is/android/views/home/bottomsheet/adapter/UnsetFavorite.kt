/*
 * Describes an empty favourite slot for the home list and sets how the list's diff pairs it with
 * favourites and recents.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import androidx.annotation.StringRes
import com.calberio.core.feature.home.HomeItem
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace

/**
 * A favourite slot (home, work...) that has no place yet; its add button creates the favourite
 * of [favoriteIcon].
 */
data class UnsetFavorite(
    @StringRes val titleRes: Int,
    val favoriteIcon: FavoritePlace.Icon,
    override val cardOptions: HomeItem.CardOptions? = null,
) : HomeItem(), HomeItem.Card {

    /**
     * Body property, so equality ignores it: only titleRes, favoriteIcon and cardOptions decide a
     * content change.
     */
    var accessibilityDescription: String? = null

    // Any favorite, unset favorite or recent counts as the same item
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is UnsetFavorite || newItem is Favorite || newItem is Recent

    /**
     * Content equals only another UnsetFavorite. A slot that was filled since the last list still
     * matches as the same row but differs here, so its row is redrawn.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is UnsetFavorite && this == newItem
}
