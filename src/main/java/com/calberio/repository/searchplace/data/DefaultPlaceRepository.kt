/*
 * Implements PlaceRepository. Server search and remote history go to PlaceRemoteDataSource, while
 * local history and favorites go to PlaceLocalDataSource. Responses and entities are converted to
 * SearchPlace along the way. Two in-memory values are shared across calls: the result id of the
 * last successful search and the last favorites read. Both are @Volatile, so a value written on
 * one thread is visible to readers on another.
 */
package com.calberio.repository.searchplace.data

import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.search.data.SearchPlace
import com.calberio.repository.searchplace.data.model.PlaceResponse
import com.calberio.repository.searchplace.data.model.toPlace
import com.calberio.repository.searchplace.data.model.toPlaceWithLines
import com.calberio.repository.searchplace.data.model.toSearchPlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Internal to the module; other code uses it through the PlaceRepository interface.
 */
internal class DefaultPlaceRepository(
    private val remoteDataSource: PlaceRemoteDataSource,
    private val localDataSource: PlaceLocalDataSource,
    private val appNetworkManager: AppNetworkManager
) : PlaceRepository {

    /**
     * Set only by a successful search, so a failed search leaves the previous id in place.
     */
    @Volatile
    private var cachedResultId: String? = null

    /**
     * Null means the favorites were not read yet or a successful add cleared them; any non-null
     * list, even an empty one, is served without reading again.
     */
    @Volatile
    private var cachedFavorites: List<IFavoritePlace<Any>>? = null

    /** A place that cannot be converted is logged and left out. */
    private fun List<PlaceResponse>.toPlaces(): List<SearchPlace> {
        // Brands are read once per list from the current network and passed to each conversion.
        val brands = appNetworkManager.network.brands
        return mapNotNull {
            try {
                it.toPlace(brands)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }
    }

    /**
     * On success the result id is stored before the places are converted. An error is returned as
     * it is, so the cached id stays unchanged.
     */
    override suspend fun searchPlaces(search: String, limit: Int, type: String): Result<List<SearchPlace>> =
        when (val result = remoteDataSource.loadPlace(search, limit, type)) {
            is Result.Success -> {
                cachedResultId = result.data.resultId
                Result.Success(result.data.places.toPlaces())
            }
            is Result.Error -> result
        }

    override fun getCachedResultId(): String? = cachedResultId

    /**
     * Uses the same toPlaces conversion as search, so entries that fail to convert are dropped,
     * but it leaves the cached result id alone.
     */
    override suspend fun getRemoteHistory(): Result<List<SearchPlace>> =
        when (val result = remoteDataSource.getRecentPlaceItems()) {
            is Result.Success -> Result.Success(result.data.toPlaces())
            is Result.Error -> result
        }

    /**
     * Local entries convert through toSearchPlace, without the network brands.
     */
    override suspend fun getRecentItems(limit: Int): Result<List<SearchPlace>> =
        when (val result = localDataSource.getRecentPlaceItems(limit)) {
            is Result.Success -> Result.Success(result.data.map { it.toSearchPlace() })
            is Result.Error -> result
        }

    /**
     * Emits again whenever the local history changes, mapping each list the same way.
     */
    override fun getRecentItemsAsFlow(limit: Int): Flow<List<SearchPlace>> =
        localDataSource.getRecentPlaceItemsAsFlow(limit).map { list -> list.map { it.toSearchPlace() } }

    /**
     * The place is stored in its local PlaceWithLines form.
     */
    override suspend fun addItem(place: SearchPlace) {
        localDataSource.saveSearchItem(place.toPlaceWithLines())
    }

    override suspend fun deleteSearchItemById(itemId: String): Result<Unit> =
        localDataSource.deleteSearchItemById(itemId)

    override suspend fun deleteLocalHistory() {
        localDataSource.deleteAllSearchItems()
    }

    /**
     * Only a success refreshes the cache; an error is returned and the earlier cached list is
     * kept.
     */
    override suspend fun getFavoriteItems(): Result<List<IFavoritePlace<Any>>> =
        localDataSource.getFavoritePlaceItems().also {
            if (it is Result.Success) cachedFavorites = it.data
        }

    /**
     * The first call reads from storage and caches the list; later calls return that list until
     * addFavoritePlace succeeds.
     */
    override suspend fun getCachedFavoriteItems(): Result<List<IFavoritePlace<Any>>> =
        cachedFavorites?.let { Result.Success(it) } ?: getFavoriteItems()

    /**
     * Only a successful add clears the cache, so the next getCachedFavoriteItems call reads from
     * storage again.
     */
    override suspend fun addFavoritePlace(request: FavoritePlaceRequest): Result<Unit> =
        localDataSource.addFavoritePlace(request).also {
            // the favorites changed: read them anew next time
            if (it is Result.Success) cachedFavorites = null
        }
}
