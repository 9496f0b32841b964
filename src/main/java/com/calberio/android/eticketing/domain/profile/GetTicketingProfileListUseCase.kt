/*
 * Looks up the signed-in user's id, then asks the ticket repository for that user's profiles on
 * the network id stored in shared preferences.
 */
package com.calberio.android.eticketing.domain.profile

import android.content.SharedPreferences
import com.calberio.android.eticketing.data.NotLoggedException
import com.calberio.android.eticketing.data.TicketingProfile
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.core.util.retrieveNetworkId
import com.calberio.core.utilities.result.Result

/** The traveller profiles of the signed-in user on the current network. */
class GetTicketingProfileListUseCase(
    private val repository: TicketRepository,
    private val getUser: GetUserUseCase,
    private val preferences: SharedPreferences,
) {
    suspend operator fun invoke(): Result<List<TicketingProfile>> {
        // A failed lookup, a null id or an id that isn't a whole number all end as
        // NotLoggedException, and the repository is not called.
        val userId = (getUser() as? Result.Success)?.data?.id?.toIntOrNull() ?: return Result.Error(NotLoggedException())
        return repository.getProfileList(userId, preferences.retrieveNetworkId().toString())
    }
}
