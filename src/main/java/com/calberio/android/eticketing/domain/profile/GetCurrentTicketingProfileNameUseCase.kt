package com.calberio.android.eticketing.domain.profile

import com.calberio.android.eticketing.repositories.CurrentProfileNameCollector
import com.calberio.android.eticketing.repositories.TicketRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The name of the chosen ticketing profile, null while none is chosen or profiles are off. */
class GetCurrentTicketingProfileNameUseCase(private val repository: TicketRepository) {
    operator fun invoke(): Flow<String?> = flow {
        repository.local.getCurrentProfileAsFlow().collect(CurrentProfileNameCollector(this, repository))
    }
}
