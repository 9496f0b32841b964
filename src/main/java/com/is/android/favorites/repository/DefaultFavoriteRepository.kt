/*
 * Keeps favourite places, lines and schedules in Room through three DAOs and offers them as
 * LiveData of Resource, store4 Stores, suspend Results and plain lists. Each kind carries an
 * order: an addition takes the current row count, a reorder writes each id's list index, and only
 * deleting a place shifts later rows up. Lines alone are cached, in one shared MutableLiveData
 * that every line write and every read of favoriteLines refreshes.
 */
package com.`is`.android.favorites.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.Resource
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.domain.schedule.ISSchedule
import com.`is`.android.favorites.repository.local.db.dao.FavoriteLineDao
import com.`is`.android.favorites.repository.local.db.dao.FavoritePlaceDao
import com.`is`.android.favorites.repository.local.db.dao.FavoriteScheduleDao
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The favourites kept on the device (favorites.db of favoriteModule). New places get a random
 * favourite id and go last; lines are keyed by the line's id and schedules by what they point at
 * (FavoriteConversions.kt). The LiveData forms answer loading, then success or error.
 */
@Suppress("UNCHECKED_CAST")
class DefaultFavoriteRepository(
    private val placeDao: FavoritePlaceDao,
    private val lineDao: FavoriteLineDao,
    private val scheduleDao: FavoriteScheduleDao,
    private val io: CoroutineDispatcher = Dispatchers.IO,
) : FavoriteRepository {

    /* Places */

    override val favoritePlacesLegacy: LiveData<Resource<List<IFavoritePlace<*>>>>
        get() = placeDao.fetchAllLive().map { Resource.success(it as List<IFavoritePlace<*>>) }

    /** Built on first use: store4 4.0.5 calls Duration.Companion.hours(Int), which the Kotlin 2.2 runtime no longer has. */
    override val favoritePlaces: Store<Unit, List<IFavoritePlace<Any>>> by lazy {
        // Room's flow re-emits whenever the places table changes, so a collector sees each new
        // list; disableCache sends every read to Room, and the Unit key means a single entry.
        StoreBuilder.from(Fetcher.ofFlow { _: Unit ->
            placeDao.fetchAllFlow().map { it as List<IFavoritePlace<Any>> }
        }).disableCache().build()
    }

    /**
     * Room's live query yields null when no row has the id, including after that place is deleted,
     * so observers then receive an error instead of a success.
     */
    override fun getFavoritePlace(favoriteId: String): LiveData<Resource<IFavoritePlace<*>>> =
        placeDao.fetchByIdLive(favoriteId).map { place ->
            if (place == null) Resource.error("No favourite place $favoriteId") else Resource.success(place)
        }

    override suspend fun favoriteStarPlacesCount(): Int = withContext(io) { placeDao.countStarFavorites() }

    override val favoritePoi: Store<String, FavoritePlace> by lazy {
        // Each poi id gets its own stream; filterNotNull drops the nulls emitted while no place
        // has that poi, so a missing poi stays silent rather than emitting.
        StoreBuilder.from(Fetcher.ofFlow { poiId: String -> placeDao.fetchByPoiId(poiId).filterNotNull() })
            .disableCache().build()
    }

    override fun addFavoritePlace(request: FavoritePlaceRequest): LiveData<Resource<IFavoritePlace<*>>> =
        resource { addFavoritePlaceAsync(request) }

    override suspend fun addFavoritePlaceAsync(request: FavoritePlaceRequest): Result<IFavoritePlace<*>> =
        call("Unable to add the favourite place") {
            // With places ordered 0, 1 and 2 the new one gets 3, which lands last only while
            // orders stay contiguous.
            val place = request.toFavoritePlace(request.favoriteId ?: UUID.randomUUID().toString(), placeDao.fetchAll().size)
            placeDao.insert(place)
            place
        }

    override fun updateFavoritePlace(favoritePlace: FavoritePlace, newPlace: ISPlace) {
        // Unlike the call-wrapped writes, this mutates the caller's entity and writes it on the
        // calling thread with no error handling.
        favoritePlace.data = newPlace
        placeDao.update(favoritePlace)
    }

    override fun updateFavoritePlace(id: String, request: FavoritePlaceRequest): LiveData<Resource<IFavoritePlace<*>>> =
        resource {
            // On success the row is read again so the LiveData carries the stored entity rather
            // than the request.
            updateFavoritePlaceAsync(id, request).let { result ->
                when (result) {
                    is Result.Success -> Result.Success(placeDao.fetchById(id) as IFavoritePlace<*>)
                    is Result.Error -> result
                }
            }
        }

    override suspend fun updateFavoritePlaceAsync(id: String, request: FavoritePlaceRequest): Result<Unit> =
        call("Unable to update the favourite place") {
            // A missing id throws, and call turns that into a Result.Error with its fixed message;
            // reusing the current order means editing a place never moves it.
            val current = placeDao.fetchById(id) ?: throw NoSuchElementException("No favourite place $id")
            placeDao.update(request.toFavoritePlace(id, current.order))
        }

    override fun updateFavoritePlaceOrder(favIds: List<String>): LiveData<Resource<Void?>> =
        resource<Void?> {
            call("Unable to order the favourite places") {
                // Each id takes its list index as order: ["b", "a"] gives b order 0 and a order 1,
                // and ids left out keep their old order.
                favIds.forEachIndexed { index, id -> placeDao.updateOrder(id, index) }
                null
            }
        }

    override suspend fun updateFavoritePlaceOrderAsync(id: String, direction: Int): Result<Unit> =
        call("Unable to move the favourite place") { placeDao.reorder(id, direction) }

    override fun deleteFavoritePlace(favoriteId: String): LiveData<Resource<Void>> =
        resource { call("Unable to delete the favourite place") { deletePlace(favoriteId); null as Void? } } as LiveData<Resource<Void>>

    override suspend fun removeFavoritePlace(favoriteId: String) {
        // Without call, a failure here propagates to the caller instead of becoming an error
        // value.
        withContext(io) { deletePlace(favoriteId) }
    }

    /** The places after the deleted one move up by one. */
    private fun deletePlace(favoriteId: String) {
        // The order has to be read before the row is deleted; an unknown id returns with nothing
        // deleted or shifted.
        val place = placeDao.fetchById(favoriteId) ?: return
        placeDao.deleteById(favoriteId)
        // With orders 0, 1 and 2, deleting order 1 leaves the former 2 at 1, so the next addition
        // still lands last.
        placeDao.reorderAfterDeletion(place.order)
    }

    /* Lines */

    private val lines = MutableLiveData<Resource<List<IFavoriteLine<*>>>>()

    /**
     * Every read returns the same MutableLiveData and starts a refresh as a side effect; nothing
     * emits loading, so its value is null until the first refresh posts.
     */
    override val favoriteLines: LiveData<Resource<List<IFavoriteLine<*>>>>
        get() = lines.also { refreshLines() }

    /** Reads the lines off the main thread (Room refuses queries there). */
    private fun refreshLines() {
        // Values posted before the main thread takes them collapse to the last one; a failure
        // posts an error carrying the exception's message, which may be null.
        CoroutineScope(io).launch {
            lines.postValue(runCatching { Resource.success(lineDao.fetchAll() as List<IFavoriteLine<*>>) }
                .getOrElse { Resource.error(it.message) })
        }
    }

    override fun addFavoriteLine(request: FavoriteLineRequest<ISLine>): LiveData<Resource<IFavoriteLine<*>>> =
        resource { addFavoriteLineAsync(request) }

    override suspend fun addFavoriteLineAsync(request: FavoriteLineRequest<ISLine>): Result<IFavoriteLine<*>> =
        call("Unable to add the favourite line") {
            val line = request.toFavoriteLine(order = lineDao.fetchAll().size)
            lineDao.insert(line)
            // The refresh runs in its own launch, so the returned Resource can arrive before
            // favoriteLines shows the new line.
            refreshLines()
            line
        }

    override fun deleteFavoriteLine(id: String): LiveData<Resource<Void>> =
        resource {
            call("Unable to delete the favourite line") {
                // Other lines keep their orders here, so deleting order 1 from 0, 1 and 2 leaves 0
                // and 2.
                lineDao.deleteById(id)
                refreshLines()
                null as Void?
            }
        } as LiveData<Resource<Void>>

    override fun updateFavoriteLine(favIds: List<String>): LiveData<Resource<Void>> =
        resource {
            call("Unable to order the favourite lines") {
                // Ids missing from the map are skipped; a repeated id ends with its last index, so
                // ["x", "y", "x"] sets x to 0 and then 2.
                val byId = lineDao.fetchAll().associateBy { it.favoriteId }
                favIds.forEachIndexed { index, id -> byId[id]?.let { it.order = index; lineDao.insert(it) } }
                refreshLines()
                null as Void?
            }
        } as LiveData<Resource<Void>>

    /* Schedules */

    override val favoriteSchedules: LiveData<Resource<List<IFavoriteSchedule<*>>>>
        get() = liveData(io) {
            // Each read of the property builds a new one-shot liveData: loading, then one snapshot
            // of the table, with no emission after later writes.
            emit(Resource.loading())
            emit(runCatching { Resource.success(scheduleDao.fetchAll() as List<IFavoriteSchedule<*>>) }
                .getOrElse { Resource.error(it.message) })
        }

    override suspend fun getFavoriteSchedulesAsync(): List<IFavoriteSchedule<ISSchedule>> =
        withContext(io) { scheduleDao.fetchAll() }

    override fun addFavoriteSchedule(favoriteSchedule: IFavoriteSchedule<*>): LiveData<Resource<IFavoriteSchedule<*>>> =
        resource {
            call("Unable to add the favourite schedule") {
                val schedule = favoriteSchedule.toFavoriteSchedule(order = scheduleDao.fetchAll().size)
                scheduleDao.insert(schedule)
                schedule
            }
        }

    /** The stop area of the schedule takes the name and position of [newPlace]. */
    override fun updateFavoriteSchedule(favoriteSchedule: FavoriteSchedule, newPlace: ISPlace) {
        // Mutates the caller's entity on the calling thread; with no stop area, the schedule is
        // written back unchanged.
        favoriteSchedule.data.stopArea?.apply {
            name = newPlace.name
            lat = newPlace.lat
            lon = newPlace.lon
        }
        scheduleDao.insert(favoriteSchedule)
    }

    override fun deleteFavoriteSchedule(favoriteId: String): LiveData<Resource<Void>> =
        resource { call("Unable to delete the favourite schedule") { scheduleDao.deleteById(favoriteId); null as Void? } }
            as LiveData<Resource<Void>>

    override val schedules: Store<Unit, List<IFavoriteSchedule<Any>>> by lazy {
        // Unlike favoritePlaces, this flow emits one snapshot and completes, so later changes are
        // not pushed to collectors.
        StoreBuilder.from(Fetcher.ofFlow { _: Unit ->
            flow<List<IFavoriteSchedule<Any>>> { emit(withContext(io) { scheduleDao.fetchAll() } as List<IFavoriteSchedule<Any>>) }
        }).disableCache().build()
    }

    /**
     * A failure does not throw here; it comes back as a Result.Error typed as Any.
     */
    override suspend fun deleteSchedule(favoriteId: String): Any =
        call("Unable to delete the favourite schedule") { scheduleDao.deleteById(favoriteId) }

    override fun updateFavoriteSchedule(favIds: List<String>): LiveData<Resource<Void>> =
        resource {
            call("Unable to order the favourite schedules") {
                val byId = scheduleDao.fetchAll().associateBy { it.favoriteId }
                favIds.forEachIndexed { index, id -> byId[id]?.let { it.order = index; scheduleDao.insert(it) } }
                null as Void?
            }
        } as LiveData<Resource<Void>>

    /* Delete */

    override fun deleteAllFavoriteSchedules() {
        // Both bulk deletes run on the calling thread and let exceptions propagate.
        scheduleDao.deleteAll()
    }

    override fun deleteAllFavoritePlaces() {
        placeDao.deleteAll()
    }

    override suspend fun deleteAllFavoriteLines() {
        withContext(io) { lineDao.deleteAll() }
        refreshLines()
    }

    /**
     * These three getters query Room on the calling thread at every access and return a fresh list
     * each time.
     */
    override val favLines: List<FavoriteLine>
        get() = lineDao.fetchAll()

    override val favSchedules: List<FavoriteSchedule>
        get() = scheduleDao.fetchAll()

    override val favPlaces: List<FavoritePlace>
        get() = placeDao.fetchAll()

    /** Runs [block] on the IO dispatcher; a failure is logged and becomes an error. */
    private suspend fun <T> call(failure: String, block: suspend () -> T): Result<T> =
        withContext(io) {
            try {
                // block already runs inside withContext(io), so DAO calls in it need no switch of
                // their own.
                Result.Success(block())
            } catch (e: Exception) {
                Timber.w(e, failure)
                // Setting message means resource shows this fixed text, so a failed add reaches
                // observers as "Unable to add the favourite place" rather than the exception's own
                // message.
                Result.Error(e, message = failure)
            }
        }

    /** Loading, then the result of [block] as success or error. */
    private fun <T> resource(block: suspend () -> Result<T>): LiveData<Resource<T>> = liveData(io) {
        // The liveData builder starts this block only once the LiveData has an active observer, so
        // a write requested through these methods runs only after something observes the result.
        emit(Resource.loading())
        when (val result = block()) {
            is Result.Success -> emit(Resource.success(result.data))
            is Result.Error -> emit(Resource.error(result.message ?: result.exception.message))
        }
    }
}
