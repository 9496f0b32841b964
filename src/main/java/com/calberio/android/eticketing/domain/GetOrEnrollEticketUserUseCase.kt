package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.EticketUser
import com.calberio.android.eticketing.data.NotLoggedException
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.core.utilities.result.Result

/** The signed-in user as a ticket user: the one enrolled on the device, or enrolled with the backend now. */
class GetOrEnrollEticketUserUseCase(
    private val repository: TicketRepository,
    private val getUser: GetUserUseCase,
) {
    suspend operator fun invoke(): Result<EticketUser> {
        val userId = when (val user = getUser()) {
            is Result.Success -> user.data.id?.toIntOrNull()
            is Result.Error -> null
        } ?: return Result.Error(NotLoggedException())
        return repository.authenticateTicketUser(userId)
    }
}
