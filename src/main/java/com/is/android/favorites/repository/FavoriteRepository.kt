/*
 * Declares the storage contract for three kinds of favorites: places, lines and schedules. Most
 * operations come in two styles. The older style returns LiveData of Resource, and many of those
 * members are marked deprecated. The newer style uses Store streams or suspend functions that
 * return Result or plain values. Callers pick one style per operation, and the deprecation
 * messages name the replacement.
 */
package com.`is`.android.favorites.repository

import androidx.lifecycle.LiveData

import com.dropbox.android.external.store4.Store
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.Resource
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.domain.schedule.ISSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest

import kotlin.Unit

interface FavoriteRepository {


    /* Places */
    @get:Deprecated(message = "Use the flow version")
    val favoritePlacesLegacy : LiveData<Resource<List<IFavoritePlace<*>>>>

    /**
     * A Store keyed by Unit, so it holds a single list of every favorite place.
     */
    val favoritePlaces : Store<Unit, List<IFavoritePlace<Any>>>

    @Deprecated(message = "Use the flow version")
    fun getFavoritePlace(favoriteId: String): LiveData<Resource<IFavoritePlace<*>>>

    /**
     * Suspends until it can return a count of star favorite places.
     */
    suspend fun favoriteStarPlacesCount(): Int

    //Link to POI
    val favoritePoi : Store<String, FavoritePlace>

    @Deprecated(message = "Use suspend fun addFavoritePlaceAsync instead")
    fun addFavoritePlace(request: FavoritePlaceRequest): LiveData<Resource<IFavoritePlace<*>>>

    /**
     * Reports success or failure through Result instead of a LiveData Resource.
     */
    suspend fun addFavoritePlaceAsync(request: FavoritePlaceRequest): Result<IFavoritePlace<*>>

    /**
     * Takes the stored entity and a replacement ISPlace, and returns nothing to observe.
     */
    fun updateFavoritePlace(favoritePlace: FavoritePlace, newPlace: ISPlace)

    @Deprecated(message = "Use suspend fun updateFavoritePlaceAsync instead")
    fun updateFavoritePlace(id: String, request: FavoritePlaceRequest): LiveData<Resource<IFavoritePlace<*>>>

    suspend fun updateFavoritePlaceAsync(id: String, request: FavoritePlaceRequest): Result<Unit>

    @Deprecated(message = "Use suspend fun updateFavoritePlaceOrderAsync instead")
    fun updateFavoritePlaceOrder(favIds: List<String>): LiveData<Resource<Void?>>

    /**
     * Unlike the legacy form, which takes the full ordered list of ids, this moves one favorite by
     * a direction value.
     */
    suspend fun updateFavoritePlaceOrderAsync(id: String, direction: Int): Result<Unit>

    @Deprecated(message = "use suspended version")
    fun deleteFavoritePlace(favoriteId: String): LiveData<Resource<Void>>

    /**
     * The suspend replacement for deleteFavoritePlace, returning nothing.
     */
    suspend fun removeFavoritePlace(favoriteId: String)

    /* Lines */

    val favoriteLines: LiveData<Resource<List<IFavoriteLine<*>>>>

    fun addFavoriteLine(request: FavoriteLineRequest<ISLine>): LiveData<Resource<IFavoriteLine<*>>>

    suspend fun addFavoriteLineAsync(request: FavoriteLineRequest<ISLine>): Result<IFavoriteLine<*>>

    fun deleteFavoriteLine(id: String): LiveData<Resource<Void>>

    fun updateFavoriteLine(favIds: List<String>): LiveData<Resource<Void>>

    /* Schedules */

    @get:Deprecated(message = "Use the flow version")
    val favoriteSchedules: LiveData<Resource<List<IFavoriteSchedule<*>>>>

    /**
     * Suspends and returns schedules typed as ISSchedule, unlike the wildcard-typed LiveData list.
     */
    suspend fun getFavoriteSchedulesAsync(): List<IFavoriteSchedule<ISSchedule>>

    fun addFavoriteSchedule(
            favoriteSchedule: IFavoriteSchedule<*>
    ): LiveData<Resource<IFavoriteSchedule<*>>>

    fun updateFavoriteSchedule(favoriteSchedule: FavoriteSchedule, newPlace: ISPlace)

    @Deprecated(message = "Use the suspend version")
    fun deleteFavoriteSchedule(favoriteId: String): LiveData<Resource<Void>>

    /**
     * A Store keyed by Unit, like favoritePlaces, holding the whole schedule list.
     */
    val schedules: Store<Unit, List<IFavoriteSchedule<Any>>>

    /**
     * The suspend replacement for deleteFavoriteSchedule; its result is typed only as Any.
     */
    suspend fun deleteSchedule(favoriteId: String): Any

    /**
     * Takes a list of favorite ids, matching the legacy place reordering call.
     */
    fun updateFavoriteSchedule(favIds: List<String>): LiveData<Resource<Void>>

    //Delete

    fun deleteAllFavoriteSchedules()

    fun deleteAllFavoritePlaces()

    /**
     * Only the line bulk delete suspends; the schedule and place bulk deletes are plain calls.
     */
    suspend fun deleteAllFavoriteLines()

    /**
     * Read synchronously, with no LiveData or Store wrapper.
     */
    val favLines: List<FavoriteLine>

    val favSchedules: List<FavoriteSchedule>

    @Deprecated(message = "Use the flow version")
    val favPlaces: List<FavoritePlace>


}
