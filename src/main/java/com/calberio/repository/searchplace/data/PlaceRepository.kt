/*
 * Contract for place search. Suspend calls return Result so failures arrive as values, and
 * getRecentItemsAsFlow streams the local history as it changes. The two cached getters return
 * in-memory state from earlier calls: getCachedResultId needs a successful searchPlaces first, and
 * getCachedFavoriteItems falls back to a fresh read.
 */
package com.calberio.repository.searchplace.data

import com.calberio.core.utilities.result.Result
import com.calberio.model.search.data.SearchPlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import kotlinx.coroutines.flow.Flow

/**
 * Place search: server search, the local history of picked places and the user's favorite places.
 */
interface PlaceRepository {

    /** Searches the server; the result id of a successful search is cached for tracking. */
    suspend fun searchPlaces(search: String, limit: Int, type: String): Result<List<SearchPlace>>

    /** Id of the last successful search result set, or null before any search. */
    fun getCachedResultId(): String?

    /** The places of the server-side history of the user. */
    suspend fun getRemoteHistory(): Result<List<SearchPlace>>

    /**
     * The newest limit entries of the local history, read once.
     */
    suspend fun getRecentItems(limit: Int): Result<List<SearchPlace>>

    /**
     * Emits the newest limit entries each time the local history changes.
     */
    fun getRecentItemsAsFlow(limit: Int): Flow<List<SearchPlace>>

    /** Puts a place at the top of the local history, replacing any entry with its id. */
    suspend fun addItem(place: SearchPlace)

    /**
     * Removes the local history entry with this id.
     */
    suspend fun deleteSearchItemById(itemId: String): Result<Unit>

    /**
     * Empties the local history only; the server-side history is read through getRemoteHistory.
     */
    suspend fun deleteLocalHistory()

    /** Favorite places, home first, then work, then the others. */
    suspend fun getFavoriteItems(): Result<List<IFavoritePlace<Any>>>

    /** The favorites read last by [getFavoriteItems], read anew when none were read yet. */
    suspend fun getCachedFavoriteItems(): Result<List<IFavoritePlace<Any>>>

    /**
     * Saves a favorite place; a success makes the cached favorites stale.
     */
    suspend fun addFavoritePlace(request: FavoritePlaceRequest): Result<Unit>
}
