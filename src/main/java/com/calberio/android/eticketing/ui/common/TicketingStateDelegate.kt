/*
 * Derives the user's e-ticketing standing from the signed-in user, the token store and the
 * repository's ticketing status. It also passes on the repository's service status, both as a flow
 * and as a current snapshot. userStatus recomputes whenever either source flow emits and drops
 * repeated values, so collectors see only changes.
 */
package com.calberio.android.eticketing.ui.common

import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.TicketingUserStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.feature.auth.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Where the user stands with e-ticketing (signed in, enrolled) and whether the ticketing service is
 * up, as the ticketing screens follow them.
 */
class TicketingStateDelegate(
    private val repository: TicketRepository,
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
) {

    val userStatus: Flow<UserStatus> =
        combine(userRepository.getUser(), repository.ticketingUserStatusFlow) { user, ticketingStatus ->
            when {
                // Being connected needs both a user object and a connected token, so a user
                // without a token counts as not connected. The token store is called at each
                // emission rather than observed, so a token change alone does not emit a new
                // status.
                user == null || !tokenRepository.hasConnectedUser() -> UserStatus.NOT_CONNECTED
                // Any ticketing status other than NOT_ENROLLED falls through to ENROLLED.
                ticketingStatus == TicketingUserStatus.NOT_ENROLLED -> UserStatus.CONNECTED
                else -> UserStatus.ENROLLED
            }
        }.distinctUntilChanged()

    val eticketStatus: Flow<EticketStatus> = repository.eticketStatus

    /**
     * Reads value directly, so it gives the latest status without collecting and without
     * suspending.
     */
    val currentEticketStatus: EticketStatus
        get() = repository.eticketStatus.value
}
