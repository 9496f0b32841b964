/*
 * Loads network plans for a source and optional name, and exposes the list and a loading flag
 * through LiveData. Construction starts the first load. Each getPlans call cancels the previous
 * collection, then picks the network, source-only or source-and-name stream and publishes its
 * distinct results. markPlanAsDownloading rewrites the current list to flag matching plans.
 */
package com.calberio.feature.transport.networkplans.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calberio.core.utilities.result.Result
import com.calberio.feature.transport.networkplans.domain.GetPlansBySourceAndNameUseCase
import com.calberio.feature.transport.networkplans.domain.GetPlansBySourceUseCase
import com.calberio.feature.transport.networkplans.domain.GetPlansFromNetworkUseCase
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.sharedextensions.onEachData

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class NetworkPlansViewModel(
    source: PlanInfo.Source,
    name: String?,
    val sdkTagManager: SDKTagManager,
    private val getPlanFromNetwork: GetPlansFromNetworkUseCase,
    private val getPlansByType: GetPlansBySourceUseCase,
    private val getPlansByTypeAndName: GetPlansBySourceAndNameUseCase,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Held so that a new getPlans call can cancel it, and stale results from an earlier query
     * never overwrite the list.
     */
    private var planFetchingJob: Job? = null

    /**
     * Starts as an empty list rather than null, so markPlanAsDownloading has something to map
     * before the first result arrives.
     */
    private val _listItems: MutableLiveData<List<NetworkPlan>> =
        MutableLiveData(emptyList())
    val listItems: LiveData<List<NetworkPlan>> = _listItems

    private val _progress: MutableLiveData<Boolean> = MutableLiveData()
    val progress: LiveData<Boolean> = _progress

    init {
        getPlans(source, name)
    }

    /**
     * Matches by plan URL, so every item with that URL is flagged, while other item kinds pass
     * through unchanged.
     */
    fun markPlanAsDownloading(plan: NetworkPlan.PlanItem, isDownloading: Boolean) {
        _listItems.postValue(_listItems.value?.map {
            if (it is NetworkPlan.PlanItem && it.plan.url == plan.plan.url) {
                it.copy(isDownloading = isDownloading)
            } else {
                it
            }
        })
    }

    fun getPlans(source: PlanInfo.Source, name: String?) {
        planFetchingJob?.cancel()
        // Set with value because this runs on the caller's thread. The result lambda below sits
        // upstream of flowOn and runs on the io dispatcher, hence postValue there.
        _progress.value = true
        // The NETWORK source ignores name, so NETWORK with name "x" still calls
        // getPlanFromNetwork.
        val flowPlans = when {
            source == PlanInfo.Source.NETWORK -> getPlanFromNetwork()
            name == null -> getPlansByType.stream(source)
            else -> getPlansByTypeAndName.stream(source, name)
        }

        planFetchingJob = flowPlans
            .distinctUntilChanged()
            .onEachData { result: Result<List<NetworkPlan>> ->
                val data = when (result) {
                    is Result.Error -> {
                        // An error becomes a one-item list, so the screen shows a no-result row
                        // for this source.
                        listOf(NetworkPlan.NoResult(source = source))
                    }
                    is Result.Success -> result.data
                }
                _listItems.postValue(data)
                // Cleared on the first emission, whether it is a success or an error.
                _progress.postValue(false)
            }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

}
