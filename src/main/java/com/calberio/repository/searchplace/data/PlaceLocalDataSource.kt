/*
 * Stores and reads recent places through a DAO, and reads or adds favorite places through the
 * favorites manager, turning each outcome into a Result. Recent-place reads and deletes switch to
 * an IO dispatcher, while favorite calls switch to the main dispatcher before waiting on the
 * manager's streams. Favorite operations take the first emission whose status is not LOADING, so
 * each call settles once to success or error instead of following later updates.
 */
package com.calberio.repository.searchplace.data

import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.repository.searchplace.data.model.PlaceWithLines
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.favorites.domain.favorites.FavoritesManagerImpl
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.sharedextensions.getNextValue
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class PlaceLocalDataSource(
    private val favoriteManager: FavoritesManagerImpl,
    private val placeDao: PlaceDao,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) {
    /**
     * DAO exceptions are not caught here, so they reach the caller rather than becoming
     * Result.Error.
     */
    suspend fun getRecentPlaceItems(limit: Int): Result<List<PlaceWithLines>> = withContext(dispatcherProvider.io) {
        Result.Success(placeDao.selectAll(limit))
    }

    /**
     * Unlike the suspend variant, this returns the DAO stream directly, so callers see later
     * changes to the table.
     */
    fun getRecentPlaceItemsAsFlow(limit: Int): Flow<List<PlaceWithLines>> = placeDao.selectAllAsFlow(limit)

    fun saveSearchItem(item: PlaceWithLines) {
        placeDao.insert(item)
    }

    suspend fun deleteSearchItemById(itemId: String): Result<Unit> = withContext(Dispatchers.IO) {

        // Only a reported count of exactly one row is success; zero rows (unknown id) or any other
        // count becomes an error.
        return@withContext if (placeDao.deleteByPlaceId(itemId) == 1) {
            Result.Success(Unit)
        } else {
            Result.Error(IOException("Could not delete the recent item from database"))
        }
    }

    fun deleteAllSearchItems() {
        return placeDao.deleteAll()
    }

    suspend fun getFavoritePlaceItems(): Result<List<IFavoritePlace<Any>>> = withContext(dispatcherProvider.main) {
        // Skip loading states and wait for a settled value
        when (val result = favoriteManager.favoritePlaces.getNextValue { it?.status != Status.LOADING }) {
            // A null settled value becomes an empty list rather than an error.
            null -> Result.Success(emptyList())
            else -> when (result.status) {
                Status.SUCCESS -> Result.Success(
                    result.data?.toMutableList()?.apply {
                        // Home sorts first, work second, the rest last, and the sort is stable, so
                        // [Work, A, Home, B] becomes [Home, Work, A, B].
                        if (size > 1)
                            sortBy {
                                when (it.picto) {
                                    FavoritePlace.Icon.HOME -> 0
                                    FavoritePlace.Icon.WORK -> 1
                                    else -> 2
                                }
                            }
                    }?.toList() ?: emptyList()
                )
                Status.LOADING, Status.ERROR -> Result.Error(IOException("Error getting favorites"), message = result.message)
            }
        }
    }

    suspend fun addFavoritePlace(request: FavoritePlaceRequest): Result<Unit> = withContext(dispatcherProvider.main) {
        // Skip loading states and wait for a settled response
        val responseType: (Resource<*>?) -> Boolean = { it?.status != Status.LOADING }
        val resource = favoriteManager.addFavoritePlace(request).getNextValue(responseType)
        when (resource?.status) {
            Status.SUCCESS -> Result.Success(Unit)
            // The manager's error message is wrapped, logged as a warning and returned.
            Status.ERROR -> IOException(resource?.message).let {
                Timber.w(it)
                Result.Error(it)
            }
            else -> Exception("Could not save the recent item in favorites").let {
                Timber.w(it)
                Result.Error(IOException(it.message))
            }
        }
    }
}
