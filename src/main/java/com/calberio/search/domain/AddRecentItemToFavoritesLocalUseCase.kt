/*
 * Adds a favorite place through PlaceRepository. When the numbered-favorites flag is set in
 * resources, it first reads the cached favorites and gives the item the lowest number in a
 * configured range that no cached favorite holds. A failed cache read is passed back unchanged.
 */
package com.calberio.search.domain

import android.content.res.Resources
import com.calberio.core.utilities.result.Result
import com.calberio.repository.searchplace.data.PlaceRepository
import com.calberio.search.R
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest

/**
 * use case to put recently searched item to favorites set
 */
class AddRecentItemToFavoritesLocalUseCase(
    private val placeRepository: PlaceRepository,
    private val resources: Resources
) {

    suspend operator fun invoke(item: FavoritePlaceRequest): Result<Unit> =
        with(resources) {
            if (!getBoolean(R.bool.has_numbered_favorites))
                placeRepository.addFavoritePlace(item)
            else {
                // Both bounds are inclusive. For example, with min 1, max 3 and cached ids "1" and
                // "3", the item gets "2". If min exceeds max, the loop never runs and the error
                // below is returned.
                val minValue = getInteger(R.integer.numbered_favorites_min_value)
                val maxValue = getInteger(R.integer.numbered_favorites_max_value)

                val favoritesResult = placeRepository.getCachedFavoriteItems()
                when (favoritesResult) {
                    is Result.Success -> {
                        // the item takes the first favorite number not used yet
                        for (id in minValue..maxValue) {
                            val localFavorite =
                                favoritesResult.data.firstOrNull { it.favoriteId == id.toString() }
                            if (localFavorite == null) {
                                // Ids are compared as strings. This sets the number on the
                                // caller's own request object.
                                item.favoriteId = id.toString()
                                placeRepository.addFavoritePlace(item)
                                // This non-local return leaves invoke from inside the inline with
                                // block.
                                return Result.Success(Unit)
                            }
                        }
                        // Reached only when every number in the range is already taken.
                        Result.Error(
                            ArrayIndexOutOfBoundsException(getString(R.string.search_too_many_favorites))
                        )
                    }

                    is Result.Error -> favoritesResult

                }
            }
        }
}
