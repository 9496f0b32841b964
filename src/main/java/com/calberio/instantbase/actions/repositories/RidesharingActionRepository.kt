/*
 * Routes ride-sharing actions to the handler registered for their runtime class; that handler's
 * handle then checks the class again and calls its typed perform.
 */
package com.calberio.instantbase.actions.repositories

import androidx.lifecycle.MutableLiveData
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.instantbase.actions.handlers.ridesharing.RidesharingActionHandler
import com.calberio.model.core.data.action.Action
import kotlinx.coroutines.CoroutineScope

class RidesharingActionRepository(
    actionHandlers: List<RidesharingActionHandler<Action.RideSharing>>
) : ActionRepository<Action.RideSharing, RidesharingActionHandler<Action.RideSharing>>(actionHandlers = actionHandlers) {

    override fun handle(
        action: Action.RideSharing,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
        loader: MutableLiveData<Boolean>?,
        successBlock: (suspend () -> Unit)?,
    ) {
        // All arguments are forwarded, but the default handle in RidesharingActionHandler keeps
        // only the loader, so callContext and successBlock go unused.
        actionHandlersMap[action::class]?.handle(action, coroutineScope, navigation, callContext, loader, successBlock)
    }
}
