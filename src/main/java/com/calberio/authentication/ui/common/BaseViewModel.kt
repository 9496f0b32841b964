/*
 * Base for the authentication view models: they write loading, working text and form message
 * through the helpers, and layouts observe the read-only LiveData. These helpers call setValue, so
 * they must run on the main thread.
 */
package com.calberio.authentication.ui.common

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State shared by the authentication screens: the loading flag, the text shown while working and
 * the form message (error or information).
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Protected so subclasses can end loading themselves; setError is the only helper here that
     * sets it back to false.
     */
    protected val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    private val _workingText = MutableLiveData<Int>()
    val workingText: LiveData<Int> get() = _workingText

    private val _errorMessage = MutableLiveData<AuthenticationError?>()
    val errorMessage: LiveData<AuthenticationError?> get() = _errorMessage

    /**
     * The text is set before the loading flag, so an observer that reacts to loading already finds
     * the text to show.
     */
    fun setIsWorking(@StringRes text: Int) {
        _workingText.value = text
        _loading.value = true
    }

    /**
     * An error also ends loading, so the spinner does not stay up behind the message.
     */
    fun setError(@StringRes message: Int) {
        _loading.value = false
        _errorMessage.value = AuthenticationError(messageRes = message)
    }

    /**
     * Leaves loading unchanged, unlike setError.
     */
    fun setMessage(message: String) {
        _errorMessage.value = AuthenticationError(message = message, isError = false)
    }

    fun hideError() {
        // Null is the value that setInputMode hides the message view on.
        _errorMessage.value = null
    }
}
