/*
 * Runs one sign-in at a time in viewModelScope and publishes its outcome as a State through
 * LiveData. Loading is set synchronously before the coroutine starts, so the guard sees it
 * immediately. An AuthenticationException becomes Refused carrying its message. Any other
 * exception is logged and becomes Failed.
 */
package com.calberio.authentication.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.authentication.domain.AuthenticationException
import com.calberio.authentication.domain.login.LoginUseCase
import com.calberio.log.Timber
import kotlinx.coroutines.launch

/**
 * Sign-in with the login and password of the account server: the user token is kept
 * by [LoginUseCase] only when the server accepts the credentials.
 */
class LoginViewModel(private val loginUseCase: LoginUseCase) : ViewModel() {

    sealed class State {
        object Idle : State()
        object Loading : State()
        object Connected : State()
        /** The server refused the credentials; [code] is its error code when it sent one. */
        data class Refused(val code: String?) : State()
        /** The server could not be reached or answered something unexpected. */
        object Failed : State()
    }

    /**
     * Starts at Idle, so the first observer gets a state with no error and no progress.
     */
    private val _state = MutableLiveData<State>(State.Idle)
    val state: LiveData<State> = _state

    fun signIn(login: String, password: String) {
        // Drops a second call made while one is pending, for example a double tap that arrives
        // before the button is disabled.
        if (_state.value == State.Loading) return
        _state.value = State.Loading
        viewModelScope.launch {
            _state.value = try {
                loginUseCase(login, password)
                State.Connected
            } catch (e: AuthenticationException) {
                State.Refused(e.message)
            } catch (e: Exception) {
                Timber.w(e)
                State.Failed
            }
        }
    }
}
