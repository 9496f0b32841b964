/*
 * One implementation per around-me item type adds its content to the common detail sheet. It is
 * typed by T, so each provider receives only its own kind of item.
 */
package com.calberio.feature.interop.homearoundme

import androidx.fragment.app.FragmentActivity
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.feature.interop.homearoundme.model.FavoriteResult
import com.ncapdevi.fragnav.NavigationFragment

/**
 * Adds what is particular to one kind of around-me item to the shared detail view (line lists,
 * info blocks, ...). The favourite callbacks add or remove the item from the user's favourites.
 */
interface AroundMeDetailViewProvider<T : AroundMeItem> {
    /**
     * Fills the given views for item. The favourite callbacks are suspending and return a Result,
     * so they must be called from a coroutine, and the provider has to handle a failed Result.
     */
    fun add(
        activity: FragmentActivity,
        fragment: NavigationFragment,
        view: AroundMeDetailViewProviderViewBinding,
        item: T,
        onAddAsFavorite: suspend () -> Result<FavoriteResult>,
        onRemoveFromFavorites: suspend () -> Result<Unit>,
    )
}
