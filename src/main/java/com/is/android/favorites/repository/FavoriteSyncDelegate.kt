/*
 * Declares the sync contract for favourites. syncFavorites is a suspending call that takes sync
 * preferences and returns a Result wrapping the sync response. unSyncFavorites is a suspending
 * call with no result, and setSyncNeeded is a plain setter for whether a sync is needed.
 */
package com.`is`.android.favorites.repository

import com.calberio.core.utilities.result.Result
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncPreferences
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncResponse

/**
 * Synchronises the local favourites with the user's account. An error holding a
 * NoSyncNeededException means there was nothing to do.
 */
interface FavoriteSyncDelegate {
    suspend fun syncFavorites(preferences: FavoriteSyncPreferences): Result<FavoriteSyncResponse>

    suspend fun unSyncFavorites()

    fun setSyncNeeded(needed: Boolean)
}
