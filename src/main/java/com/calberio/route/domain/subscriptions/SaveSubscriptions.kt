/*
 * Compares the user's current itinerary pass ids with a caller-given set and calls the optional
 * saver only when they differ, reporting a status.
 */
package com.calberio.route.domain.subscriptions

import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.auth.GetUserUseCase
import com.calberio.feature.interop.auth.SaveUserPasses
import com.calberio.model.authentication.data.user.UserInfo
import kotlinx.coroutines.flow.first

/*
 * Saves the new subscriptions for the user. If there aren't any changes, nothing is saved.
 */
class SaveSubscriptions(
    private val save: SaveUserPasses?,
    private val getUser: GetUserUseCase
) {
    suspend operator fun invoke(initialState: Set<String> = emptySet()): SaveStatus {
        val currentState = (getUser().first() as? UserInfo.Default)?.transitPassesItinerary?.map { it.id } ?: emptyList()
        // Order is ignored, and a non-default user gives an empty list, so an empty initialState
        // returns NoChanges.
        if (currentState.sorted() == initialState.sorted())
            return SaveStatus.NoChanges

        // A missing saver counts as Failed.
        return when (save?.invoke()) {
            is Result.Success -> SaveStatus.Success
            else -> SaveStatus.Failed
        }
    }

    enum class SaveStatus { Failed, Success, NoChanges }
}
