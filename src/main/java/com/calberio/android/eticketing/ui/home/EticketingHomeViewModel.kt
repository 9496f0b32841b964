/*
 * Drives the e-ticketing home screen. It watches the current ticketing profile name, and each time
 * a new non-null name arrives it loads the wallet contracts and the profile count. A contract load
 * first gets or enrolls the user, then publishes a loading, empty, list or error state through
 * contractState. Status changes from the base class either reload that state or clear it,
 * depending on whether the service is available. A one-shot timer reloads the list when the
 * earliest ongoing contract expires.
 */
package com.calberio.android.eticketing.ui.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.contract.WalletContractItem
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.GetOrEnrollEticketUserUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.domain.contracts.GetWalletContractsUseCase
import com.calberio.android.eticketing.domain.profile.GetCurrentTicketingProfileNameUseCase
import com.calberio.android.eticketing.domain.profile.GetTicketingProfileListUseCase
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.util.isOnline
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.bilettique.IPaymentCompleted
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import java.util.Timer
import java.util.TimerTask
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class EticketingHomeViewModel(
    private val context: Context,
    stateDelegate: TicketingStateDelegate,
    private val getContracts: GetWalletContractsUseCase,
    private val getOrEnrollUser: GetOrEnrollEticketUserUseCase,
    private val getProfileName: GetCurrentTicketingProfileNameUseCase,
    private val ongoingView: GetOngoingTicketsViewUseCase,
    private val sdkTagManager: SDKTagManager,
    private val hasOfflineValidations: Boolean,
    private val getProfiles: GetTicketingProfileListUseCase,
    private val delegatePaymentCompleted: IPaymentCompleted,

    ) : TicketingBaseViewModel(stateDelegate), IPaymentCompleted by delegatePaymentCompleted {

    /**
     * One-shot timer for the next contract expiry. It is replaced each time a reload is scheduled
     * and cancelled in onCleared.
     */
    private var timer: Timer? = null

    /**
     * Each load replaces the whole value, so the screen sees the loading, empty-message and list
     * states in turn.
     */
    val contractState: MutableStateFlow<ContractListState> =
        MutableStateFlow(ContractListState())

    val profileName: MutableStateFlow<String?> =
        MutableStateFlow(null)

    /**
     * Null until the profiles load, and set back to null when loading fails.
     */
    private val _profilesCount = MutableStateFlow<Int?>(null)
    val profilesCount: StateFlow<Int?> = _profilesCount

    init {
        initBase()
        // distinctUntilChanged keeps a re-emitted identical profile name from starting another
        // load.
        getProfileName()
            .distinctUntilChanged()
            .onEach { profile ->
                profileName.value = profile
                // A null profile only updates profileName; contracts and profiles are loaded only
                // once a profile exists.
                if (profile != null) {
                    loadAvailableContracts(forceShowLoading = true)
                    fetchProfiles()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun fetchProfiles() {
        viewModelScope.launch {
            when (val result = getProfiles()) {
                is Result.Success -> {
                    // Only the number of profiles is kept, not the list itself.
                    _profilesCount.value = result.data.size
                }

                else -> {
                    _profilesCount.value = null
                }
            }
        }
    }

    /**
     * Offline validations enable the service whatever the reachability; otherwise both isUp() and
     * network connectivity are required.
     */
    private fun isServiceEnabled(): Boolean =
        (isUp() && context.isOnline()) || hasOfflineValidations

    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        // When a connected user still needs a user connection, the status is refreshed using the
        // shared loading flag.
        if (eticketStatus == EticketStatus.NEED_USER_CONNECTION && userStatus.isConnected()) {
            refreshStatus(mutableLoading)
        }
        // Drops the shown contracts when the service is unavailable or the user is not enrolled,
        // so old tickets are not displayed.
        if (!isServiceEnabled() || !userStatus.isEnrolled()) {
            contractState.value = ContractListState()
        }

        if (isServiceEnabled()) {
            loadAvailableContracts()
        } else {
            // When the service is off, setServiceDown is told whether the current state still
            // holds any contracts.
            val contracts = contractState.value.contracts
            setServiceDown(contracts.isNotEmpty())
        }
    }

    /**
     * refresh defaults to the network state at call time, so an offline caller reads contracts
     * without refreshing. forceShowLoading shows the loading state even over an existing list.
     */
    fun loadAvailableContracts(refresh: Boolean = context.isOnline(), forceShowLoading: Boolean = false) {
        viewModelScope.launch {
            resetErrors()
            // An enrollment error goes straight to the error handling below, and no contracts are
            // fetched.
            val result = when (val eticketUser = getOrEnrollUser()) {
                is Result.Error -> eticketUser
                is Result.Success -> {
                    // While a list is shown, a reload keeps it visible instead of switching to the
                    // loading state, unless loading is forced.
                    if (contractState.value.contracts.isEmpty() || forceShowLoading)
                        contractState.value = ContractListState(loading = true)
                    getContracts(refresh)
                }
            }
            when (result) {
                is Result.Success -> {
                    // An empty wallet becomes a message with a buy-ticket action rather than an
                    // empty list.
                    if (result.data.isEmpty()) {
                        contractState.value =
                            ContractListState(
                                error = EticketMessage(
                                    titleRes = R.string.mticket_no_ticket_available_header,
                                    subtitleRes = R.string.mTicket_available_tickets_no_tickets_placeholder_buy_tickets_info_label,
                                    actionLabelRes = R.string.mTicket_available_tickets_no_tickets_placeholder_buy_tickets_button,
                                    actionCallback = ticketBuyAction()
                                )
                            )
                    } else {
                        contractState.value = ContractListState(contracts = result.data.toImmutableList())
                        // Only a non-empty list schedules the expiry reload.
                        scheduleTimer(result.data)
                    }
                }
                is Result.Error -> {
                    // Server errors leave contractState as it was; they are handled through the
                    // base class with retry and error actions.
                    processServerError(result, serverRetryAction(), serverErrorAction())
                }
            }
        }
    }

    private fun scheduleTimer(contracts: List<WalletContractItem>) {
        // Picks the ongoing contract with the earliest expiration. For example, expirations at
        // 10:00 and 12:00 give a reload at 10:00. Other kinds of contract are ignored, and with no
        // ongoing contract nothing new is scheduled.
        contracts
            .mapNotNull { if (it is WalletContractItem.OngoingContract) it else null }
            .minByOrNull { it.expirationDate }?.expirationDate?.run {
                // Cancelling first keeps at most one pending reload from this view model.
                timer?.cancel()
                timer = Timer().also {
                    it.schedule(object : TimerTask() {
                        override fun run() {
                            // Runs on the timer's own thread; loadAvailableContracts then launches
                            // its work in viewModelScope.
                            loadAvailableContracts()
                        }
                    }, this)
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Keeps a pending reload from firing after the view model is cleared.
        timer?.cancel()
    }

    fun ongoing(contractId: String, name: String, token: String?): OngoingView {
        // Each call logs the remaining-time event with the ticket name before it builds the view.
        sdkTagManager.track(Events.TICKETING_REMAINNING_TIME.value,remainingTimeTracker(name))
        return ongoingView(contractId, token)
    }


    /**
     * The default value is the idle state: not loading, no error and an empty list. It is used to
     * clear the screen.
     */
    data class ContractListState(
        val loading: Boolean = false,
        val error: EticketMessage? = null,
        val contracts: ImmutableList<WalletContractItem> = persistentListOf(),
    )
}
