/*
 * Backs a quote screen by reading navigation arguments from the saved state and choosing one of
 * three quote use cases by a context name. Each use case's results flow into a shared quote state
 * and a separate error state. Calling fetchElements again cancels the earlier fetch first, so only
 * the latest request writes to that state. Action clicks go to ActionInterop, which receives the
 * loading LiveData.
 */
package com.calberio.maas.quote.ui

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.data.actions.ActionInterop
import com.calberio.core.utilities.result.Result
import com.calberio.features.Maas
import com.calberio.maas.quote.domain.FetchFreeFloatingVehicleQuoteInfo
import com.calberio.maas.quote.domain.FetchGenericVehicleQuoteInfo
import com.calberio.maas.quote.domain.FetchKickscooterQuoteInfo
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class QuoteVM(
    private val appNetworkManager: AppNetworkManager,
    private val savedStateHandle: SavedStateHandle,
    private val fetchKickscooterQuoteInfo: FetchKickscooterQuoteInfo,
    private val fetchGenericVehicleQuoteInfo: FetchGenericVehicleQuoteInfo,
    private val fetchFreeFloatingVehicleQuoteInfo: FetchFreeFloatingVehicleQuoteInfo,
    private val actionInterop: ActionInterop
) : ViewModel() {

    /**
     * Tracks the running fetch so a later fetchElements call can cancel it, which also stops the
     * collection launched inside it.
     */
    private var _elementFetchingJob: Job? = null

    /**
     * Starts as a success with an empty title and no items. Until the first result, collectors see
     * an empty quote, not an error. Only Success results replace this value, so an error keeps the
     * last good data shown.
     */
    private val _elements = MutableStateFlow(Result.success(QuoteData(title = "", items = emptyList())))

    /**
     * Set back to null on every Success, so it only holds an error newer than the latest success.
     */
    private val _error = MutableStateFlow<Result.Error?>(null)
    val error: StateFlow<Result.Error?>
        get() = _error

    /**
     * Starts false and is handed to ActionInterop.onClick as the loading target.
     */
    private val _actionLoading = MutableLiveData(false)
    val actionLoading: LiveData<Boolean> = _actionLoading

    /**
     * Reads the current network on each call and returns its brands as an immutable map.
     */
    fun getBrandsNetwork(): ImmutableMap<String, AppNetwork.Operator> =
        appNetworkManager.getNetwork().brands.toImmutableMap()

    /**
     * Returns the same _elements flow at once, before any result arrives. Callers collect it and
     * see each update as the launched job emits.
     */
    fun fetchElements(context: Context): StateFlow<Result<QuoteData>> {
        // The stored string is compared with the names of Maas.Quote.Context entries. A missing
        // value matches none of them and falls to the else branch.
        val quoteContext = savedStateHandle.get<String>("ARGS_CONTEXT")
        // Without this, two collections could race to write _elements and _error.
        _elementFetchingJob?.cancel()
        _elementFetchingJob = viewModelScope.launch {
            val fetchElementRequest: Flow<Result<QuoteData>> = when (quoteContext) {
                Maas.Quote.Context.Kickscooter.name -> {
                    // A missing dock or station id throws here inside the coroutine, while a
                    // missing operator id becomes an empty string.
                    val id = savedStateHandle.get<String>("ARGS_DOCK_ID")!!
                    val originId = savedStateHandle.get<String>("ARGS_STATION_ID")!!
                    val operatorId = savedStateHandle.get<String>("ARGS_OPERATOR_ID")
                    fetchKickscooterQuoteInfo(
                        dockId = id,
                        stationId = originId,
                        operatorId = operatorId.orEmpty(),
                        context = context
                    )
                }

                Maas.Quote.Context.GenericVehicle.name -> {
                    val vehicleId = savedStateHandle.get<String>("ARGS_VEHICLE_ID")!!
                    val operatorId = savedStateHandle.get<String>("ARGS_OPERATOR_ID")
                    // Keeps only list entries that are Action instances, and a missing list
                    // becomes empty.
                    val parcelizedActions =
                        savedStateHandle.get<List<Parcelable>>("ARGS_PARCELIZED_ACTIONS")
                            ?.filterIsInstance<Action>()
                    fetchGenericVehicleQuoteInfo(
                        vehicleId = vehicleId,
                        operatorId = operatorId.orEmpty(),
                        actions = parcelizedActions.orEmpty(),
                        context = context
                    )
                }

                Maas.Quote.Context.FreeFloatingVehicle.name -> {
                    // Reads the same argument keys as the generic branch but calls the
                    // free-floating use case.
                    val vehicleId = savedStateHandle.get<String>("ARGS_VEHICLE_ID")!!
                    val operatorId = savedStateHandle.get<String>("ARGS_OPERATOR_ID")
                    val parcelizedActions =
                        savedStateHandle.get<List<Parcelable>>("ARGS_PARCELIZED_ACTIONS")
                            ?.filterIsInstance<Action>()
                    fetchFreeFloatingVehicleQuoteInfo(
                        vehicleId = vehicleId,
                        operatorId = operatorId.orEmpty(),
                        actions = parcelizedActions.orEmpty(),
                        context = context
                    )
                }

                else -> {
                    // Emits one placeholder Success for any unmatched context, which then replaces
                    // the current quote.
                    flowOf(
                        Result.Success(
                            QuoteData(
                                title = "Not implemented yet",
                                subtitle = "You should never see this",
                                items = emptyList()
                            )
                        )
                    )
                }
            }

            // launchIn(this) collects as a child of the fetching job, so cancelling that job ends
            // collection.
            fetchElementRequest.onEach { result ->
                when (result) {
                    is Result.Success -> {
                        _elements.value = result
                        _error.value = null
                    }

                    is Result.Error -> _error.value = result

                    else -> {}
                }
            }.launchIn(this)
        }

        return _elements
    }

    fun onActionClicked(action: Action, fragment: NavigationFragment) {
        // Runs in viewModelScope, apart from the fetching job, so a new fetch does not cancel a
        // pending action.
        viewModelScope.launch {
            actionInterop.onClick(action = action, fragment = fragment, loading = _actionLoading)
        }
    }
}
