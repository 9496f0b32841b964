/*
 * Turns the layouts store stream into a stream of only the rocket part, keeping each response's
 * kind and origin so callers can still show loading and errors.
 */
package com.calberio.instantbase.rocket

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.model.core.data.layouts.RocketItem
import com.calberio.repository.core.layouts.data.LayoutsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The rocket hub content: the rocket part of the network layouts, streamed from the layouts store
 * (cached value first, then a refresh), with the store's loading and error states passed through.
 */
class GetRocketListUseCase(
    private val layoutsRepository: LayoutsRepository,
) {

    /**
     * StoreRequest.cached with refresh = true emits the cached layouts first and then fetches
     * fresh ones. Each StoreResponse is rebuilt with the same origin, and only Data changes its
     * value, from the whole layouts to response.value.rocket. The when has no else branch and
     * covers exactly these five kinds.
     */
    operator fun invoke(): Flow<StoreResponse<RocketItem>> =
        layoutsRepository.layouts.stream(StoreRequest.cached(Unit, refresh = true)).map { response ->
            when (response) {
                is StoreResponse.Data -> StoreResponse.Data(response.value.rocket, response.origin)
                is StoreResponse.Loading -> StoreResponse.Loading(response.origin)
                is StoreResponse.NoNewData -> StoreResponse.NoNewData(response.origin)
                is StoreResponse.Error.Exception -> StoreResponse.Error.Exception(response.error, response.origin)
                is StoreResponse.Error.Message -> StoreResponse.Error.Message(response.message, response.origin)
            }
        }
}
