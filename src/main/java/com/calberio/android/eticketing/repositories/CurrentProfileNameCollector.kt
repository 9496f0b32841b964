/*
 * Turns each emitted profile into a display name for the wrapped collector, sending null when
 * there is no profile.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.entity.EticketProfileEntity
import kotlinx.coroutines.flow.FlowCollector

class CurrentProfileNameCollector<T>(
    private val collector: FlowCollector<String?>,
    private val repository: TicketRepository,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as EticketProfileEntity?)
            ?.let {
                // First and last name are joined with one space, e.g. "Ana" and "Ruiz" give "Ana
                // Ruiz"; if the repository's userProfileEnabled is false, null is sent instead.
                listOf(it.firstName, it.lastName).joinToString(" ").takeIf { repository.userProfileEnabled }
            }
            .let { collector.emit(it as String?) }
    }
}
