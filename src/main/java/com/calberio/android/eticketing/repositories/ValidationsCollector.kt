/*
 * Converts each emitted list of validation entities to ValidationHistory items, filters them
 * through the repository's filterLocalValidations, and passes the result to the wrapped collector.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.android.eticketing.data.entity.ValidationEntity
import com.calberio.android.eticketing.data.entity.toValidations
import kotlinx.coroutines.flow.FlowCollector

class ValidationsCollector<T>(
    private val collector: FlowCollector<List<ValidationHistory>>,
    private val repository: TicketRepository,
) : FlowCollector<T> {

    /**
     * Upstream must emit List<ValidationEntity>; the with block brings the repository's member
     * extension into scope.
     */
    override suspend fun emit(value: T) {
        (value as List<ValidationEntity>).toValidations().let { with(repository) { it.filterLocalValidations() } }.let { collector.emit(it) }
    }
}
