/*
 * Holds the last favourites count in LiveData, set on the main thread through
 * onFavoriteCountChanged. Observers get the newest value, including when they subscribe.
 */
package com.`is`.android.views.schedules

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the schedules tab shared with the screens of its tabs: the favourites screen reports how
 * many favourite schedules it shows.
 */
class SchedulesTabFragmentViewModel : ViewModel() {

    private val _favoriteCount = MutableLiveData<Int>()
    val favoriteCount: LiveData<Int>
        get() = _favoriteCount

    fun onFavoriteCountChanged(count: Int) {
        _favoriteCount.value = count
    }
}
