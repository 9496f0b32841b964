/*
 * Clears all saved favorite lines, schedules and places in one database transaction on the IO
 * dispatcher, so the caller suspends instead of blocking.
 */
package com.`is`.android.favorites.repository

import com.calberio.feature.interop.favorites.DeleteFavoritesUseCase
import com.calberio.log.Timber
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultDeleteFavoritesUseCase(private val database: FavoritesDatabase) : DeleteFavoritesUseCase {

    override suspend fun invoke() {
        Timber.d("Deleting every saved favorite.")
        return withContext(Dispatchers.IO) {
            // Grouping the three deletes means a failure partway leaves no table cleared.
            database.runInTransaction {
                database.favoriteLineDao().deleteAll()
                database.favoriteScheduleDao().deleteAll()
                database.favoritePlaceDao().deleteAll()
            }
        }
    }

}
