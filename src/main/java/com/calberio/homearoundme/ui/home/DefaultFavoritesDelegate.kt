/*
 * Default FavoritesDelegate that checks the repository's favourite places.
 */
package com.calberio.homearoundme.ui.home

import com.`is`.android.favorites.repository.FavoriteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A place of the around-me map is a favourite when one of the user's favourite places is linked
 * to it (its linkedPoiId).
 */
class DefaultFavoritesDelegate(
    private val favoriteRepository: FavoriteRepository,
    private val io: CoroutineDispatcher = Dispatchers.IO,
) : FavoritesDelegate {
    /**
     * Reads favPlaces on the io dispatcher (Dispatchers.IO unless another one is passed) and scans
     * the places in order; an empty list or no linked place gives false.
     */
    override suspend fun isPoiFavorite(id: String): Boolean = withContext(io) {
        favoriteRepository.favPlaces.any { it.linkedPoiId == id }
    }
}
