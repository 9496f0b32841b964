/*
 * Turns the rocket list stream into display items, a loading flag and error events, and passes UI
 * actions to the screen as events. The constructor subscribes to the use case's flow in
 * viewModelScope, so collection ends when the view model is cleared. Each Store response first
 * clears the loading flag unless it is Loading, then replaces the items or posts an error. The
 * action methods only wrap their argument in an Event and set it on LiveData that the screen
 * observes. getDelegates gathers adapter delegates from every injected actions delegate.
 */
package com.calberio.instantbase.rocket.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dropbox.android.external.store4.StoreResponse
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calberio.core.feature.rocket.IRocketHubItemsDelegate
import com.calberio.core.feature.rocket.RocketHubActionsDelegate
import com.calberio.core.feature.rocket.RocketHubItem
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.instantbase.rocket.GetRocketListUseCase
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.layouts.RocketItem
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.toggling.domain.FeatureFlagRequester
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RocketHubViewModel(
    context: Context,
    rocketList: GetRocketListUseCase,
    val sdkTagManager: SDKTagManager,
    private val delegates: List<RocketHubActionsDelegate>,
    private val rocketHubItemsDelegate: IRocketHubItemsDelegate,
    val featureFlagRequester: FeatureFlagRequester,
    val paulAlerts: PaulAlerts,
) : ViewModel() {

    private val _listItems = MutableLiveData<List<RocketHubItem>>()
    val listItems: LiveData<List<RocketHubItem>> = _listItems

    private val _error = MutableLiveData<Event<String?>>()
    val error: LiveData<Event<String?>> = _error

    /**
     * Starts false and stays true only while the latest response is Loading.
     */
    val loading = MutableLiveData(false)

    private val _goToAroundMeEvent = MutableLiveData<Event<ProximityFilters.Category>>()
    val goToAroundMeEvent: LiveData<Event<ProximityFilters.Category>> = _goToAroundMeEvent

    private val _openFragmentEvent = MutableLiveData<Event<Pair<Fragment, Bundle?>>>()
    val openFragmentEvent: LiveData<Event<Pair<Fragment, Bundle?>>> = _openFragmentEvent

    private val _launchSearchEvent = MutableLiveData<Event<Unit>>()
    val launchSearchEvent: LiveData<Event<Unit>> = _launchSearchEvent

    private val _closePrimaryActionViewEvent = MutableLiveData<Event<Unit>>()
    val closePrimaryActionViewEvent: LiveData<Event<Unit>> = _closePrimaryActionViewEvent

    private val _openPrimaryActionViewEvent = MutableLiveData<Event<Unit>>()
    val openPrimaryActionViewEvent: LiveData<Event<Unit>> = _openPrimaryActionViewEvent

    private val _animatePrimaryAction = MutableLiveData<Event<Unit>>()
    val animatePrimaryAction: LiveData<Event<Unit>> = _animatePrimaryAction

    private var _showErrorEvent = MutableLiveData<Event<Boolean>>()
    val showErrorEvent: LiveData<Event<Boolean>> = _showErrorEvent

    /**
     * Assigning LiveData values here works because viewModelScope runs on the main dispatcher,
     * which setValue requires.
     */
    init {
        rocketList.invoke().onEach { response ->
            val isLoading = response is StoreResponse.Loading

            // Cleared before the branches so that Data, both error kinds and any other non-Loading
            // response all end loading; without it the flag would stay true after an error.
            if (!isLoading) {
                loading.value = false
            }

            if (isLoading) {
                loading.value = true
            } else if (response is StoreResponse.Data) {
                // The whole list is rebuilt from each Data value and replaces the previous one.
                _listItems.value = rocketHubItemsDelegate.getRocketHubItems(context, response.value)
            } else if (response is StoreResponse.Error.Exception) {
                // The flag event is set before the message, so observers see both for one failure;
                // localizedMessage may be null, hence the nullable String.
                _showErrorEvent.value = Event(true)
                _error.value = Event(response.error.localizedMessage)
            } else if (response is StoreResponse.Error.Message) {
                _showErrorEvent.value = Event(true)
                _error.value = Event(response.message)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Delegates are concatenated in the order of the injected list. For example, two actions
     * delegates that return 2 and 3 adapter delegates for this FragmentManager and tag give an
     * array of 5.
     */
    fun getDelegates(fm: FragmentManager, tag: String): Array<AdapterDelegate<List<RocketHubItem>>> {
        return mutableListOf<AdapterDelegate<List<RocketHubItem>>>().apply {
            delegates.forEach { addAll(it.getCustomDelegates(fm, tag)) }
        }.toTypedArray()
    }

    fun goToAroundMe(type: ProximityFilters.Category) {
        _goToAroundMeEvent.value = Event(type)
    }

    /**
     * Opening the fragment, with its optional arguments, is left to whoever observes
     * openFragmentEvent.
     */
    fun openFragment(fragmentAndBundle: Pair<Fragment, Bundle?>) {
        _openFragmentEvent.value = Event(fragmentAndBundle)
    }

    fun launchSearch() {
        _launchSearchEvent.value = Event(Unit)
    }

    fun animatePrimaryButton() {
        _animatePrimaryAction.value = Event(Unit)
    }

    fun closePrimaryActionView() {
        _closePrimaryActionViewEvent.value = Event(Unit)
    }

    fun openPrimaryActionView() {
        _openPrimaryActionViewEvent.value = Event(Unit)
    }
}
