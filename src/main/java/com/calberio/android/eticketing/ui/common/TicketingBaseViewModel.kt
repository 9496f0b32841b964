package com.calberio.android.eticketing.ui.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.NotEnrolledException
import com.calberio.android.eticketing.data.NotLoggedException
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.repositories.NoProfileException
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdktagmanager.TrackBuilder
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.trackbuilder.extras
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base of the ticketing view models: follows the user's and the service's state
 * ([onStatusChanged]), and holds the screen's message ([message]) and navigation requests
 * ([navigation]) that the fragment shows.
 */
abstract class TicketingBaseViewModel(private val stateDelegate: TicketingStateDelegate) : ViewModel() {

    /** Where the fragment is asked to go. */
    enum class Navigation { LOGIN, BUY, ENROLL, CHOOSE_PROFILE }

    protected val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    private val _message = MutableStateFlow<EticketMessage?>(null)
    val message: StateFlow<EticketMessage?> = _message

    private val _navigation = MutableStateFlow<Navigation?>(null)
    val navigation: StateFlow<Navigation?> = _navigation

    private var userStatus: UserStatus = UserStatus.NOT_CONNECTED

    abstract fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?)

    /** Starts following the states; called once by the view model's init. */
    protected fun initBase() {
        combine(stateDelegate.userStatus, stateDelegate.eticketStatus) { user, eticket -> user to eticket }
            .onEach { (user, eticket) ->
                userStatus = user
                if (!user.isConnected()) showNotConnected()
                onStatusChanged(user, eticket)
            }
            .launchIn(viewModelScope)
    }

    protected fun isUp(): Boolean = stateDelegate.currentEticketStatus != EticketStatus.DOWN

    /** The user has just signed in: the screen loads again, [loading] shown meanwhile. */
    protected fun refreshStatus(loading: MutableStateFlow<Boolean>) {
        loading.value = true
        resetErrors()
    }

    protected fun resetErrors() {
        _message.value = null
        mutableLoading.value = false
    }

    /** The service is down: says so, over the content when [hasContent] (the tickets stay shown). */
    protected fun setServiceDown(hasContent: Boolean) {
        _message.value = if (hasContent) {
            EticketMessage(alertTitle = R.string.mticket_service_down, alertMessage = R.string.mticket_service_down_description)
        } else {
            EticketMessage(
                titleRes = R.string.mticket_service_down,
                subtitleRes = R.string.mticket_service_down_description,
                actionLabelRes = R.string.mticket_retry,
                actionCallback = serverRetryAction(),
            )
        }
    }

    private fun showNotConnected() {
        _message.value = notConnectedMessage()
    }

    private fun notConnectedMessage() = EticketMessage(
            titleRes = R.string.mticket_no_ticket_user_not_logged_header,
            subtitleRes = R.string.mticket_no_ticket_user_not_logged_content,
            actionLabelRes = R.string.mticket_login,
            actionCallback = { _navigation.value = Navigation.LOGIN },
        )

    /** Shows what went wrong: sign-in, enrolment or profile needed, the service unreachable, or a server error. */
    protected fun processServerError(error: Result.Error, retryAction: () -> Unit, errorAction: () -> Unit) {
        mutableLoading.value = false
        _message.value = when (error.exception) {
            is NotLoggedException -> notConnectedMessage()
            is NotEnrolledException -> EticketMessage(
                titleRes = R.string.mticket_not_connected_error_title,
                subtitleRes = R.string.mticket_not_connected_error_message,
                actionLabelRes = R.string.mticket_retry,
                actionCallback = { _navigation.value = Navigation.ENROLL },
            )
            is NoProfileException -> EticketMessage(
                titleRes = R.string.mTicket_no_profile_title,
                subtitleRes = R.string.mTicket_no_profile,
                actionLabelRes = R.string.mTicket_choose_profile,
                actionCallback = { _navigation.value = Navigation.CHOOSE_PROFILE },
            )
            is NetworkCallException -> EticketMessage(
                titleRes = R.string.mticket_service_not_available,
                subtitleRes = R.string.mticket_service_not_available_description,
                actionLabelRes = R.string.mticket_retry,
                actionCallback = retryAction,
            )
            else -> EticketMessage(
                titleRes = R.string.mticket_server_error,
                subtitleRes = R.string.mTicket_generic_error,
                actionLabelRes = R.string.mticket_retry,
                actionCallback = errorAction,
            )
        }
    }

    /** Retry after the service could not be reached: the screen follows the states again. */
    protected fun serverRetryAction(): () -> Unit = { onStatusChanged(userStatus, stateDelegate.currentEticketStatus) }

    /** Retry after a server error. */
    protected fun serverErrorAction(): () -> Unit = serverRetryAction()

    /** Opens the ticket catalogue. */
    protected fun ticketBuyAction(): () -> Unit = { _navigation.value = Navigation.BUY }

    fun onNavigationDone() {
        _navigation.value = null
    }

    /** The tracking of a look at the remaining time of the ticket [name]. */
    protected fun remainingTimeTracker(name: String): TrackBuilder.() -> Unit = {
        mixpanel { extras = extras(Events.TICKET_NAME.value to name) }
    }
}
