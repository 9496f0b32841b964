/*
 * Each emission is a StoreResponse wrapping a Result, so a failure can arrive either as a store
 * error or as a failed Result inside the data.
 */
package com.calberio.feature.interop.route.subscriptions

import com.calberio.core.utilities.result.Result
import com.calberio.model.route.transitpass.TransitPasses
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow

/**
 * The transit passes the user can subscribe to, as the store loads them (cache, then network).
 */
fun interface FetchTransitPasses {
    operator fun invoke(): Flow<StoreResponse<Result<TransitPasses>>>
}
