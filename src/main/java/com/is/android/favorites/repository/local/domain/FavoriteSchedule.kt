package com.`is`.android.favorites.repository.local.domain

import com.`is`.android.domain.NextDeparturesResponse

/**
 * A favourite schedule with its next departures, once they are loaded (null before, or when none
 * could be loaded).
 */
class FavoriteSchedule(
    val favoriteSchedule: IFavoriteSchedule<Any>,
    var nextDeparture: NextDeparturesResponse? = null
)
