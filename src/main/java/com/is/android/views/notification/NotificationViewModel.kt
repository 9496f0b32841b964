/*
 * Loads the notifications once per view model and exposes them as read-only state for the screen.
 */
package com.`is`.android.views.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.utilities.result.Result
import com.`is`.android.data.notification.NotificationRemoteDataSource
import com.`is`.android.data.notification.model.NotificationItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The network's notifications ([NotificationRemoteDataSource]), loaded when the screen opens. */
class NotificationViewModel(private val source: NotificationRemoteDataSource) : ViewModel() {

    /** Null while loading; the notifications, or the error that stopped their loading. */
    private val _notifications = MutableStateFlow<Result<List<NotificationItem>>?>(null)
    /**
     * Exposed as a StateFlow, so only this class can write it.
     */
    val notifications: StateFlow<Result<List<NotificationItem>>?> = _notifications

    init {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared. A
        // screen rotation reuses the value instead of loading again.
        viewModelScope.launch { _notifications.value = source.loadNotifications() }
    }
}
