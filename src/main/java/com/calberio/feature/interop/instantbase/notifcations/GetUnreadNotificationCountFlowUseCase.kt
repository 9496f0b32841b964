/*
 * Returns a Flow rather than a count, so callers collect it for as long as they display the
 * number.
 */
package com.calberio.feature.interop.instantbase.notifcations

import kotlinx.coroutines.flow.Flow

/**
 * The number of unread notifications of the inbox, updated as it changes; [forceRefresh] reloads
 * the inbox first.
 */
fun interface GetUnreadNotificationCountFlowUseCase {
    operator fun invoke(forceRefresh: Boolean): Flow<Int>
}
