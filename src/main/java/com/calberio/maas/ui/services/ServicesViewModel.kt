/*
 * Loads the service list through a store-backed use case and exposes it to the screen as LiveData,
 * together with a loading flag, error messages wrapped in Event and a request to connect to a
 * provider. getProviders collects the use case's StoreResponse flow on the IO dispatcher and posts
 * each state as it arrives. On each successful list, the Provider entries are checked against a
 * provider id restored from SavedStateHandle. Action clicks go to an optional ActionInterop,
 * tagged with the services view context.
 */
package com.calberio.maas.ui.services

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dropbox.android.external.store4.StoreResponse
import com.calberio.core.data.actions.ActionInterop
import com.calberio.core.data.actions.MixPanelViewContext
import com.calberio.core.utilities.result.Result
import com.calberio.maas.data.service.model.ServiceItem
import com.calberio.maas.domain.form.providers.GetProvidersUseCase
import com.calberio.model.core.data.action.Action
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.ncapdevi.fragnav.NavigationFragment

import kotlinx.coroutines.launch

class ServicesViewModel(
    val handle: SavedStateHandle,
    val sdkTagManager: SDKTagManager,
    private val actionInterop: ActionInterop?,
    private val providers: GetProvidersUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) : ViewModel() {

    private val _list = MutableLiveData<List<ServiceItem>>()
    private val _progress = MutableLiveData<Boolean>()
    private val _connectToProviderEvent = MutableLiveData<Event<ServiceItem.Provider>>()
    private val _errorEvent = MutableLiveData<Event<String>>()
    val list: LiveData<List<ServiceItem>>
        get() = _list
    val progress: LiveData<Boolean>
        get() = _progress
    val connectToProviderEvent: LiveData<Event<ServiceItem.Provider>>
        get() = _connectToProviderEvent
    val errorEvent: LiveData<Event<String>>
        get() = _errorEvent

    /**
     * Pending provider id read from the saved state under KEY_PROVIDER, null when none was passed;
     * connectToProvider clears it once a matching provider is found.
     */
    private var connectToProvider: String? = handle.get<String>(KEY_PROVIDER)

    fun getProviders() {
        // Collection runs on the IO dispatcher, so every update below uses postValue rather than
        // setValue.
        viewModelScope.launch(dispatcherProvider.io) {
            providers()
                .collect { response ->
                    when (response) {
                        is StoreResponse.Loading -> _progress.postValue(true)
                        is StoreResponse.Data ->
                            when (val result = response.value) {
                                is Result.Success ->
                                    result.data.let { items ->
                                        _progress.postValue(false)
                                        _list.postValue(items)
                                        // Only Provider entries can match the pending id, and the
                                        // match is retried on every successful emission, so an id
                                        // missing from a cached list can still match a later
                                        // refreshed one.
                                        items.filterIsInstance<ServiceItem.Provider>().let { areas -> connectToProvider(areas) }
                                    }

                                is Result.Error -> {
                                    // An exception without a message posts no error event; the
                                    // loading flag is still turned off.
                                    result.exception.message?.let { message ->
                                        _errorEvent.postValue(Event(message))
                                    }
                                    _progress.postValue(false)
                                }
                            }

                        is StoreResponse.Error, is StoreResponse.NoNewData -> {
                            // NoNewData is handled the same way as Error: progress is hidden, and
                            // an error event is posted only if errorMessageOrNull yields text.
                            _progress.postValue(false)
                            response.errorMessageOrNull()?.let { message ->
                                _errorEvent.postValue(Event(message))
                            }
                        }
                    }
                }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    @VisibleForTesting
    internal fun connectToProvider(providers: List<ServiceItem.Provider>) {
        // A pending provider id is consumed at most once: the event is posted, then the id is
        // cleared here and in the saved state so a later refresh or process restore does not
        // reopen it. Ids match ignoring case. If no provider in the list matches, no event is
        // posted and the id stays pending for the next list.
        connectToProvider?.let { p ->
            providers.firstOrNull { it.id.equals(p, true) }?.let { provider ->
                _connectToProviderEvent.postValue(Event(provider))
                connectToProvider = null
                handle[KEY_PROVIDER] = null
            }
        }
    }

    /**
     * Evaluates to null and does nothing when no ActionInterop was injected; otherwise it returns
     * the result of onClick.
     */
    fun onActionClicked(action: Action, fragment: NavigationFragment) = actionInterop?.onClick(action, fragment, MixPanelViewContext.SERVICES)

    companion object {
        // Callers store the provider id under this key, and connectToProvider writes null to the
        // same key once the id is used.
        const val KEY_PROVIDER = "provider"
    }
}
