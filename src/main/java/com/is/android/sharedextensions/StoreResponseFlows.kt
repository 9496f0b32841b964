package com.`is`.android.sharedextensions

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Store responses whose data is transformed; loading, no-new-data and errors pass unchanged.
 */
fun <T, R> Flow<StoreResponse<T>>.mapData(transform: suspend (T) -> R): Flow<StoreResponse<R>> = map { response ->
    when (response) {
        is StoreResponse.Data -> StoreResponse.Data(transform(response.value), response.origin)
        is StoreResponse.Loading -> response
        is StoreResponse.NoNewData -> response
        is StoreResponse.Error.Exception -> response
        is StoreResponse.Error.Message -> response
    }
}

/** Runs [action] on the value of each data response. */
fun <T> Flow<StoreResponse<T>>.onEachData(action: suspend (T) -> Unit): Flow<StoreResponse<T>> =
    onEach { if (it is StoreResponse.Data) action(it.value) }

/** Runs [action] on each loading response. */
fun <T> Flow<StoreResponse<T>>.onLoading(action: suspend () -> Unit): Flow<StoreResponse<T>> =
    onEach { if (it is StoreResponse.Loading) action() }

/** Runs [action] on each error response. */
fun <T> Flow<StoreResponse<T>>.onError(action: suspend (StoreResponse.Error) -> Unit): Flow<StoreResponse<T>> =
    onEach { if (it is StoreResponse.Error) action(it) }
