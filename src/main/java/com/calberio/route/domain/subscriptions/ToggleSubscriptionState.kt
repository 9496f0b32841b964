/*
 * Reads the current user once, edits its set of transit passes and writes the whole set back
 * through the same repository.
 */
package com.calberio.route.domain.subscriptions

import com.calberio.model.authentication.data.user.TransitPassesItinerary
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.feature.auth.UserRepository
import kotlinx.coroutines.flow.first

/**
 * Subscribes the signed-in user to one transit pass ([targetState] true) or unsubscribes it, on the
 * device only: SaveSubscriptions sends the choice to the account. Nothing changes while nobody is
 * signed in.
 */
class ToggleSubscriptionState(private val userRepository: UserRepository) {

    suspend operator fun invoke(passId: String, targetState: Boolean) {
        // Any user that is not UserInfo.Default returns here without writing anything.
        val user = userRepository.getUser().first() as? UserInfo.Default ?: return
        val passes = user.transitPassesItinerary.orEmpty()
        userRepository.setTransitPasses(
            if (targetState) passes + TransitPassesItinerary(passId)
            else passes.filterNot { it.id == passId }.toSet()
        )
    }
}
