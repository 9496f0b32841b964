/*
 * Forwards reads, adds, updates and deletes of favorite places, lines and schedules from
 * FavoritesManager to its repository, and drives favorite synchronisation through a
 * FavoriteSyncDelegate. Sync state is one boolean in SharedPreferences. syncAfterUpdateInternal
 * reads that flag and calls syncInternal only when the flag is unset and the user is logged in.
 * syncInternal then runs in the background and writes the outcome back to the flag.
 * updateFavoritesAfterCheckPlaces pushes changed places into matching favorite places and
 * schedules, logging failures instead of throwing them.
 */
package com.`is`.android.domain.favorites

import android.content.SharedPreferences
import androidx.core.content.edit

import com.calberio.core.utilities.result.Result
import com.calberio.instantbase.model.Place
import com.calberio.log.Timber
import com.calberio.model.core.data.journey.TripPlanner
import com.calberio.repository.core.data.transport.trippreferences.TripPreferences
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.domain.PlaceExtensions
import com.`is`.android.favorites.domain.schedule.ISSchedule
import com.`is`.android.favorites.repository.FavoriteSyncDelegate
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import com.`is`.android.favorites.repository.remote.api.exception.NoSyncNeededException
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncPreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

suspend fun FavoritesManager.getFavoriteSchedulesAsync(): List<IFavoriteSchedule<ISSchedule>> {
    return repository.getFavoriteSchedulesAsync()
}

suspend fun FavoritesManager.deleteAllFavoritesLine() {
    repository.deleteAllFavoriteLines()
}

suspend fun FavoritesManager.deleteAllFavoritePlaces() {
    repository.deleteAllFavoritePlaces()
}

suspend fun FavoritesManager.deleteAllFavoritesSchedules() {
    repository.deleteAllFavoriteSchedules()
}

/**
 * Each access reads the repository again. updateFavoritesAfterCheckPlaces reads these lists once
 * and reuses that snapshot for every changed place.
 */
val FavoritesManager.favSchedules: List<FavoriteSchedule>
    get() = repository.favSchedules

val FavoritesManager.favPlaces: List<FavoritePlace>
    get() = repository.favPlaces

val FavoritesManager.favLines: List<FavoriteLine>
    get() = repository.favLines

suspend fun FavoritesManager.addFavoritePlaceAsync(request: FavoritePlaceRequest): Result<IFavoritePlace<*>> {
    return repository.addFavoritePlaceAsync(request)
}

suspend fun FavoritesManager.updateFavoritePlaceAsync(
    id: String,
    request: FavoritePlaceRequest
): Result<Unit> {
    return repository.updateFavoritePlaceAsync(id, request)
}

suspend fun FavoritesManager.addFavoriteLineAsync(request: FavoriteLineRequest<ISLine>): Result<IFavoriteLine<*>> {
    return repository.addFavoriteLineAsync(request)
}

/**
 * A true value means the last sync succeeded or was not needed. A missing key reads as false, so a
 * sync is requested.
 */
private const val FAV_SYNC_PREF = "FavoritesShouldSyncAfterUpdatePref"

fun syncInternal(
    repository: FavoriteSyncDelegate,
    tripPreferences: TripPreferences,
    prefs: SharedPreferences
) {
    // A new scope is built on every call and nothing here cancels it. The function returns before
    // the sync has finished.
    val scope = CoroutineScope(Dispatchers.Default)
    scope.launch {
        // Uses only the first emitted trip planner. If the flow completes without emitting, a
        // default TripPlanner is sent instead.
        val tripPlanner = tripPreferences.getTripPlanner().firstOrNull() ?: TripPlanner()
        val syncPref = FavoriteSyncPreferences(tripPlanner)
        val response = repository.syncFavorites(syncPref)

        when (response) {
            is Result.Success -> {
                // The trip planner returned by the server replaces the local one. The flag is then
                // set to true, so later calls to syncAfterUpdateInternal skip the sync.
                val updatedTripPlanner = response.data.preferences.tripPlanner
                tripPreferences.setTripPlanner(updatedTripPlanner)
                prefs.edit {
                    putBoolean(FAV_SYNC_PREF, true)
                }
            }
            is Result.Error -> {
                // A NoSyncNeededException counts as success and sets the flag to true. Any other
                // error leaves the flag false, so the next check requests the sync again.
                when (response.exception) {
                    is NoSyncNeededException -> {
                        prefs.edit {
                            putBoolean(FAV_SYNC_PREF, true)
                        }
                    }
                    else -> {
                        // 501 Not Implemented
                        if (response.code == 501) {
                            // The delegate is told no sync is needed. The flag below is still
                            // written as false.
                            repository.setSyncNeeded(false)
                        }
                        prefs.edit {
                            putBoolean(FAV_SYNC_PREF, false)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Fire-and-forget: the caller gets no result, and failures are not reported here.
 */
fun unsyncFavorites(repository: FavoriteSyncDelegate) {
    val scope = CoroutineScope(Dispatchers.Default)
    scope.launch {
        repository.unSyncFavorites()
    }
}

fun syncAfterUpdateInternal(
    repository: FavoriteSyncDelegate,
    tripPreferences: TripPreferences,
    userLoggedIn: Boolean,
    prefs: SharedPreferences
) {
    // Example: on a first run there is no key, so getBoolean returns false and not() gives true.
    // With a logged-in user, the sync starts.
    val shouldSync = prefs.getBoolean(FAV_SYNC_PREF, false).not()
    if (shouldSync && userLoggedIn) {
        Timber.d("Favorite sync was requested")
        syncInternal(repository, tripPreferences, prefs)
    } else {
        Timber.d("Favorite sync aborted because either the user is not logged in or because it's not needed")
    }
}

fun FavoritesManager.updateFavoritesAfterCheckPlaces(newPlaces: List<Place>) {
    val favPlaces = this.favPlaces
    val favSchedules = this.favSchedules

    // Only places whose hasChanged is true are used. Each one is checked against every favorite
    // place and every favorite schedule.
    newPlaces.filter { it.hasChanged() }.forEach {
        updatePlaceIfExist(favPlaces, it)
        updateScheduleIfExist(favSchedules, it)
    }
}

fun FavoritesManager.deleteFavoriteLine(lineId: String) {
    try {
        // Any exception is logged and swallowed, so the caller cannot tell whether the deletion
        // failed.
        repository.deleteFavoriteLine(lineId)
    } catch (e: Exception) {
        Timber.w(e, "Unable to delete line $lineId.")
    }
}

private fun FavoritesManager.updatePlaceIfExist(favorites: List<FavoritePlace>, place: Place) {
    favorites.forEach {
        // Copies the favorite's type onto its data before converting it in the next line. This
        // mutates the list item in place, even when it does not match.
        it.data?.type = it.type
        // A favorite place matches only when its converted data equals the whole changed place. An
        // exception from the repository is logged, and the loop goes on to the next favorite.
        if (it.data != null && PlaceExtensions.fromISPlace(it.data) == place) {
            try {
                repository.updateFavoritePlace(it, PlaceExtensions.toNewISPlace(place))
            } catch (e: Exception) {
                Timber.w(e, "Unable to update place for favoritePlace.")
            }
        }
    }
}

private fun FavoritesManager.updateScheduleIfExist(favorites: List<FavoriteSchedule>, place: Place) {
    favorites.forEach { schedule ->
        val stopArea = schedule.stopArea
        // Schedules match on stop-area id alone, unlike places, which compare the full converted
        // place. Schedules without a stop area are skipped.
        if (stopArea != null && stopArea.id == place.id) {
            try {
                repository.updateFavoriteSchedule(
                    schedule,
                    PlaceExtensions.toNewISPlace(place)
                )
            } catch (e: Exception) {
                Timber.w(e, "Unable to update place for favoriteSchedule")
            }
        }
    }
}
