/*
 * Holds the add/edit state of one favourite place as LiveData that the screen observes.
 * addOrUpdate raises isLoading, runs the repository call in viewModelScope, posts the outcome to
 * one of the success or error SingleLiveEvent streams, then clears isLoading. reverseGeocode feeds
 * geocodeResult. geocodeResult and isLoading are plain MutableLiveData, so they keep their last
 * value for new observers.
 */
package com.`is`.android.views.favorites.favoritedestinations.viewmodel

import android.content.Context
import android.location.Address
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.data.commons.SingleLiveEvent
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.tools.ISGeocoder
import kotlinx.coroutines.launch

/**
 * Backs the add/edit screen of one favourite place: loads the favourite being edited, turns a map
 * position into an address, and adds or updates the favourite. Errors carry the HTTP-like code of
 * the failure (409: the favourite already exists), 0 when there is none.
 */
class FavoriteDestinationCreateActivityViewModel(
    private val favoriteRepository: FavoriteRepository,
    val sdkTagManager: SDKTagManager,
    val paulAlerts: PaulAlerts,
    private val geocoder: ISGeocoder,
) : ViewModel() {

    /**
     * Each public getter returns its backing field when it is read, so declaring the private field
     * on the next line is fine; an initialiser such as "= _addFavoriteSuccess" would read it
     * before it exists.
     */
    val addFavoriteSuccess: LiveData<Event<IFavoritePlace<*>>> get() = _addFavoriteSuccess
    private val _addFavoriteSuccess = SingleLiveEvent<Event<IFavoritePlace<*>>>()

    val addFavoriteError: LiveData<Int> get() = _addFavoriteError
    private val _addFavoriteError = SingleLiveEvent<Int>()

    val updateFavoriteSuccess: LiveData<Event<String>> get() = _updateFavoriteSuccess
    private val _updateFavoriteSuccess = SingleLiveEvent<Event<String>>()

    val updateFavoriteError: LiveData<Int> get() = _updateFavoriteError
    private val _updateFavoriteError = SingleLiveEvent<Int>()

    val geocodeResult: LiveData<Address?> get() = _geocodeResult
    private val _geocodeResult = MutableLiveData<Address?>()

    val isLoading: LiveData<Boolean> get() = _isLoading
    /**
     * Starts at false, so an observer sees "not loading" before any request is made.
     */
    private val _isLoading = MutableLiveData(false)

    /** A null id gives a null resource: there is no favourite to edit. */
    fun getFavorite(favoriteId: String?): LiveData<Resource<IFavoritePlace<*>>> =
        favoriteId?.let { favoriteRepository.getFavoritePlace(it) } ?: MutableLiveData<Resource<IFavoritePlace<*>>>(null)

    /** The first address found at the position; none found leaves the last result as it was. */
    fun reverseGeocode(latitude: Double, longitude: Double) {
        // Launched in viewModelScope, so a lookup still running when the view model is cleared is
        // cancelled.
        viewModelScope.launch {
            // A maximum of 1 limits the lookup to a single address.
            geocoder.getFromLocationSuspending(latitude, longitude, 1).firstOrNull()?.let {
                _geocodeResult.value = it
            }
        }
    }

    /** Updates [current] when there is one (edit mode), else adds a new favourite. */
    fun addOrUpdate(request: FavoritePlaceRequest, context: Context, current: IFavoritePlace<*>?) {
        // Set before launching so the screen shows progress at once; it is cleared after whichever
        // branch runs.
        _isLoading.value = true
        viewModelScope.launch {
            if (current != null) {
                // Edit mode updates the favourite by its existing id and reports that id back, not
                // the stored place.
                when (val result = favoriteRepository.updateFavoritePlaceAsync(current.favoriteId, request)) {
                    is Result.Success -> _updateFavoriteSuccess.value = Event(current.favoriteId)
                    is Result.Error -> _updateFavoriteError.value = result.code ?: 0
                }
            } else {
                // Add mode reports the place the repository returned, wrapped in an Event.
                when (val result = favoriteRepository.addFavoritePlaceAsync(request)) {
                    is Result.Success -> _addFavoriteSuccess.value = Event(result.data)
                    is Result.Error -> _addFavoriteError.value = result.code ?: 0
                }
            }
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            _isLoading.value = false
        }
    }
}
