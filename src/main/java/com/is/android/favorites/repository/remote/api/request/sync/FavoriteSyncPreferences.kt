package com.`is`.android.favorites.repository.remote.api.request.sync

import com.calberio.model.core.data.journey.TripPlanner
import com.google.gson.annotations.SerializedName

/**
 * The trip preferences sent with (and given back by) a favourites synchronisation.
 */
data class FavoriteSyncPreferences(
    @SerializedName("tripPlanner") val tripPlanner: TripPlanner
)

/**
 * Answer of a favourites synchronisation: the preferences the server keeps.
 */
data class FavoriteSyncResponse(
    @SerializedName("preferences") val preferences: FavoriteSyncPreferences
)
