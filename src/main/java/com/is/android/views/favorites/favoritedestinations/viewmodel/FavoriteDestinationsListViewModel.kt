/*
 * Backs a favorite-places list screen by exposing the list and supporting renaming, removal and
 * reordering. The places LiveData reloads from favoritesManager each time refreshFavorites fires
 * refreshSwitch, so observers get no list until refreshFavorites has been called at least once.
 * Renaming asks getFavoriteNameUseCase for a name, sends the updated request through
 * favoriteRepository, and reports the outcome through renameResult. Removal and reordering hand
 * back the manager's own LiveData.
 */
package com.`is`.android.views.favorites.favoritedestinations.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.core.utilities.option.orNull
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.feature.interop.favorites.GetFavoriteNameUseCase
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.data.commons.SingleLiveEvent
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.domain.favorites.FavoritesManager
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import kotlinx.coroutines.launch

class FavoriteDestinationsListViewModel(
    private val favoritesManager: FavoritesManager,
    private val favoriteRepository: FavoriteRepository,
    val sdkTagManager: SDKTagManager,
    private val getFavoriteNameUseCase: GetFavoriteNameUseCase,
    val paulAlerts: PaulAlerts
) : ViewModel() {

    private val refreshSwitch = SingleLiveEvent<Nothing>()
    /**
     * switchMap drops the previous source and calls getFavoritePlaces again on every emission, so
     * each refresh starts a new load.
     */
    val places: LiveData<Resource<List<IFavoritePlace<*>>>> = refreshSwitch.switchMap {
        favoritesManager.getFavoritePlaces()
    }
    val renameResult: LiveData<Event<Result<Unit>>>
        get() = _renameResult
    private val _renameResult = MutableLiveData<Event<Result<Unit>>>()

    fun renameFavorite(
        activity: FragmentActivity,
        favorite: IFavoritePlace<*>
    ) {
        viewModelScope.launch {
            // If the name step gives no value, the coroutine ends here and renameResult emits
            // nothing for this attempt.
            val label = getFavoriteNameUseCase(
                activity,
                favorite.label,
                favorite.addressName,
                favorite.city,
                favorite.postCode
            ).getOrNull() ?: return@launch

            // The request starts from the favorite's current fields, and only a present label
            // replaces the name, so an empty option keeps the existing label.
            val request = FavoritePlaceRequest.buildFrom(favorite).apply {
                label.orNull()?.let { setLabel(it) }
            }

            // postValue allows posting from a background thread, and each attempt's result is
            // wrapped in its own Event.
            _renameResult.postValue(
                Event(
                    favoriteRepository.updateFavoritePlaceAsync(
                        favorite.favoriteId,
                        request
                    )
                )
            )
        }
    }

    fun removeFavorite(id: String) : LiveData<Resource<Void>> {
       return favoritesManager.removeFavoritePlace(id)
    }

    fun updateFavoritePlaceOrder(favorites: List<String>) : LiveData<Resource<Void>> {
       return favoritesManager.updateFavoritePlaceOrder(favorites)
    }

    fun refreshFavorites() {
        refreshSwitch.call()
    }

}
