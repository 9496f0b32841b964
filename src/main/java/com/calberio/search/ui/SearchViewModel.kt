package com.calberio.search.ui

import com.calberio.features.Search
import com.calberio.log.Timber
import com.calberio.model.search.data.SearchPlace

/**
 * A null argument falls back to SEARCH, but an unknown name makes valueOf throw
 * IllegalArgumentException.
 */
private fun getSearchMode(modeArgument: String?): Search.SearchMode {
    modeArgument?.let {
        return Search.SearchMode.valueOf(it)
    }

    Timber.d("SearchMode $modeArgument not found, using default SEARCH")
    return Search.SearchMode.SEARCH
}

/**
 * Null gives no place type; an unknown name throws from valueOf.
 */
private fun getPlaceType(typeArgument: String?): SearchPlace.PlaceType? {
    typeArgument?.let {
        return SearchPlace.PlaceType.valueOf(it)
    }

    Timber.d("PlaceType $typeArgument not found")
    return null
}
