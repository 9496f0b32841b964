/*
 * Holds the loading state as a StateFlow that starts true and is set by the two page callbacks, so
 * the last callback received decides the value; setting the value it already has emits nothing
 * new.
 */
package com.calberio.maas.booking.ui.termsofuse

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the terms-of-use signing page: loading until the page has finished loading.
 */
class SigningFragmentViewModel : ViewModel() {

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun onPageStarted() {
        _isLoading.value = true
    }

    fun onPageFinished() {
        _isLoading.value = false
    }
}
