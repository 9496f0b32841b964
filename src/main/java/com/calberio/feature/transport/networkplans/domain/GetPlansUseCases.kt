/*
 * Wraps repository reads as Store response flows for the view model. The network-configuration
 * case emits one Data result. The source cases emit Loading, wait for a backend refresh, then emit
 * the saved plans again each time the table changes.
 */
package com.calberio.feature.transport.networkplans.domain

import com.calberio.core.utilities.result.Result
import com.calberio.feature.transport.networkplans.data.NetworkPlansRepository
import com.calberio.model.core.data.plans.PlanInfo
import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The plans of the network's own configuration. */
class GetPlansFromNetworkUseCase(private val repository: NetworkPlansRepository) {
    /**
     * This is a cold flow, so networkPlans runs again on each collection.
     */
    operator fun invoke(): Flow<StoreResponse<Result<List<NetworkPlan>>>> = flow {
        emit(StoreResponse.Data(repository.networkPlans(), ResponseOrigin.SourceOfTruth))
    }
}

/** The plans of a source: the saved ones, after a refresh from the backend. */
class GetPlansBySourceUseCase(private val repository: NetworkPlansRepository) {
    fun stream(source: PlanInfo.Source): Flow<StoreResponse<Result<List<NetworkPlan>>>> =
        savedAfterRefresh(repository, source, null)
}

/** The plans of a source in the category [name]: the saved ones, after a refresh from the backend. */
class GetPlansBySourceAndNameUseCase(private val repository: NetworkPlansRepository) {
    fun stream(source: PlanInfo.Source, name: String): Flow<StoreResponse<Result<List<NetworkPlan>>>> =
        savedAfterRefresh(repository, source, name)
}

private fun savedAfterRefresh(
    repository: NetworkPlansRepository,
    source: PlanInfo.Source,
    name: String?
): Flow<StoreResponse<Result<List<NetworkPlan>>>> = flow {
    // Loading goes out first, so the screen can show progress while refresh suspends. A failed
    // refresh only logs, so the saved rows still follow.
    emit(StoreResponse.Loading(ResponseOrigin.Fetcher))
    repository.refresh(source)
    emitAll(repository.savedPlans(source, name).map { StoreResponse.Data(it, ResponseOrigin.SourceOfTruth) })
}
