/*
 * Exposes the favourite lines through a MediatorLiveData that subscribes again to the repository's
 * source on each refreshData, and passes order changes and deletions on to the repository. Alert
 * subscription work runs in viewModelScope through AlertingCompat, and its outcome reaches the
 * caller only through the callbacks passed in.
 */
package com.`is`.android.views.favorites.favoritelines.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.instantbase.model.line.Line
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.domain.alerting.AlertingCompat
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import kotlinx.coroutines.launch

/**
 * The favourite lines of the repository, and their traffic alerts (AlertingCompat): a line's alert
 * is created with the default time slots, and goes with the line when it is removed.
 */
class FavoriteLinesListFragmentViewModel(
    private val favoriteRepository: FavoriteRepository,
    val sdkTagManager: SDKTagManager,
) : ViewModel() {

    private val lines = MediatorLiveData<Resource<List<IFavoriteLine<*>>>>()

    val favoriteLines: LiveData<Resource<List<IFavoriteLine<*>>>> get() = lines

    /** Reads the favourite lines again. */
    fun refreshData() {
        val source = favoriteRepository.favoriteLines
        // Removing the source first lets refreshData run again: MediatorLiveData throws when a
        // source already added is added with a different observer, and each call here makes a new
        // lambda.
        lines.removeSource(source)
        // Values arrive only once refreshData has been called and favoriteLines has an active
        // observer.
        lines.addSource(source) { lines.value = it }
    }

    fun updateFavoriteLineOrder(ids: List<String>): LiveData<Resource<Void>> = favoriteRepository.updateFavoriteLine(ids)

    /** Removes the favourite [favoriteId] and the alert of its line [lineId]. */
    fun removeFavorite(lineId: String, favoriteId: String, context: Context): LiveData<Resource<Void>> {
        // The alert removal is launched and not awaited, so the deletion below starts at once, and
        // the removal's outcome is not reported.
        viewModelScope.launch { AlertingCompat.removeSubscriptionForLineId(lineId, context) }
        return favoriteRepository.deleteFavoriteLine(favoriteId)
    }

    /** Subscribes [line] to traffic alerts in the default time slots; [onEnd] runs once they are stored. */
    fun addDefaultTrafficMonitoring(line: Line, onEnd: Runnable, context: Context, onError: () -> Unit) {
        viewModelScope.launch {
            AlertingCompat.addSubscriptionForLine(line, context, successCallback = { onEnd.run() }, failureCallback = { onError() })
        }
    }

    /** Reads the alert subscriptions (kept by AlertingManager for the rows), then calls [onEnd]. */
    fun fetchSubscriptions(context: Context, onEnd: () -> Unit) {
        viewModelScope.launch {
            AlertingCompat.fetchSubscriptionsInternal(context)
            // Runs after fetchSubscriptionsInternal returns, still on the main thread of
            // viewModelScope.
            onEnd()
        }
    }
}
