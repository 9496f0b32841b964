package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

/** Whether validations made offline by the user still wait to be sent to the backend. */
class HasOfflineValidationsUseCase(private val repository: TicketRepository) {
    suspend operator fun invoke(userId: Int): Result<Boolean> = repository.hasOfflineValidations(userId)
}
