package com.calberio.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.utilities.result.Result
import com.calberio.features.Search
import com.calberio.log.Timber
import com.calberio.model.core.data.place.Poi
import com.calberio.model.search.data.SearchPlace
import com.calberio.model.search.data.toPoi
import com.calberio.repository.searchplace.data.PlaceRepository
import com.calberio.search.domain.TrackSearchItemsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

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

/**
 * The place search screen: the mode it was opened in ([modeArgument], Search.ARG_SEARCH_MODE), the
 * places the typed text finds (the recent places while nothing is typed) and the place picked.
 */
class SearchViewModel(
    private val placeRepository: PlaceRepository,
    private val trackSearchItems: TrackSearchItemsUseCase,
    modeArgument: String?
) : ViewModel() {

    val mode: Search.SearchMode = getSearchMode(modeArgument)

    private val _places = MutableLiveData<List<SearchPlace>>()
    val places: LiveData<List<SearchPlace>> = _places

    private var searchJob: Job? = null

    /** A new text cancels the search still running for the previous one. */
    fun search(text: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val result = if (text.isBlank()) placeRepository.getRecentItems(SEARCH_LIMIT)
            else placeRepository.searchPlaces(text, SEARCH_LIMIT, ALL_PLACE_TYPES)
            _places.value = when (result) {
                is Result.Success -> result.data
                is Result.Error -> emptyList()
            }
        }
    }

    /** The picked place is kept in the recent places and tracked with the search's id. */
    fun select(place: SearchPlace): Poi {
        viewModelScope.launch {
            placeRepository.addItem(place)
            trackSearchItems(place.id)
        }
        return place.toPoi()
    }

    private companion object {
        const val SEARCH_LIMIT = 20
        const val ALL_PLACE_TYPES = "ALL"
    }
}
