/*
 * Loads one provider by id and exposes it as LiveData, tracks whether a user is signed in, and
 * forwards action clicks to an optional interop handler. Creating the model starts collecting the
 * user flow in viewModelScope. Provider data only arrives after the view calls getMsp, so until
 * then observers of provider see null.
 */
package com.calberio.maas.ui.serveractionviews.mspdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.core.data.actions.ActionInterop
import com.calberio.core.data.actions.MixPanelViewContext
import com.calberio.core.util.coroutines.task
import com.calberio.feature.interop.auth.GetUserUseCase
import com.calberio.log.Timber
import com.calberio.maas.data.service.model.ProviderItem
import com.calberio.maas.data.service.model.toProviderItem
import com.calberio.maas.domain.form.providers.GetProviderUseCase
import com.calberio.model.core.data.action.Action
import com.calberio.sdktagmanager.SDKTagManager
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class MspDetailsViewModel(
    private val getProviderUseCase: GetProviderUseCase,
    private var getUser: GetUserUseCase,
    private val actionInterop: ActionInterop?,
    val sdkTagManager: SDKTagManager,
) : ViewModel() {

    /**
     * Stays false until the user flow first emits, then follows whether the latest user is
     * non-null.
     */
    var isUserConnected = false
    val isLoading = MutableLiveData(false)
    private val _provider = MutableStateFlow<ProviderItem?>(null)
    val provider = _provider.asLiveData()
    /**
     * Compose state that is set when a load fails; nothing in this class sets it back to false.
     */
    val isShowError = mutableStateOf(false)

    init {
        userConnected()
    }

    fun getMsp(mspId: String) {
        // isLoading is handed to the task helper as its loading state; on success the result is
        // mapped with toProviderItem before it is published.
        viewModelScope.task(loading = isLoading) {
            request {
                getProviderUseCase(mspId)
            }
            success {
                _provider.value = it.toProviderItem()
            }
            error {
                isShowError.value = true
                Timber.d(it.exception)
            }
        }
    }

    private fun userConnected() {
        getUser()
            .onEach {
                isUserConnected = it != null
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * Returns null and handles nothing when actionInterop is absent; clicks are always tagged with
     * the BUY view context.
     */
    fun onActionClicked(action: Action, fragment: NavigationFragment) =
        actionInterop?.onClick(action, fragment, MixPanelViewContext.BUY)
}
