/*
 * Turns each search request held by JourneySearch into one tab's result. The repository is called
 * with the tab type, the device's network id and the request mapped for the web service. A
 * successful result is first stored back in JourneySearch, where StartRoadMapUseCase later looks
 * up journeys by id, and is then mapped to the list model. Errors pass through unchanged.
 */
package com.calberio.route.domain

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.route.data.journey.model.JourneyItemsContainer
import com.calberio.route.data.journey.toJourneyItemsContainer
import com.calberio.webservice.route.data.toJourneyRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Journeys of one itinerary tab for the current search. Each new search emits null (loading) and
 * then the result; a new search cancels the one still running.
 */
class GetJourneyUseCase(
    private val journeyRepository: JourneyRepository,
    private val journeySearch: JourneySearch,
    private val appNetworkManager: AppNetworkManager
) {

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    operator fun invoke(type: String): Flow<Result<JourneyItemsContainer>?> =
        journeySearch.request.filterNotNull().flatMapLatest { request ->
            flow {
                // Null tells the collector a search is running. The StateFlow's initial null
                // request is dropped above, so nothing is emitted before the first search.
                emit(null)
                val result = journeyRepository.getJourney(type, appNetworkManager.id, request.toJourneyRequest())
                emit(
                    when (result) {
                        is Result.Success -> {
                            journeySearch.saveResult(type, result.data)
                            Result.Success(result.data.toJourneyItemsContainer())
                        }
                        is Result.Error -> result
                    }
                )
            }
        }
}
