/*
 * Routes ticketing actions by their runtime class to the matching handler, whose handle casts the
 * action and calls perform.
 */
package com.calberio.instantbase.actions.repositories

import androidx.lifecycle.MutableLiveData
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.instantbase.actions.handlers.ticketing.TicketingActionHandler
import com.calberio.model.core.data.action.Action
import kotlinx.coroutines.CoroutineScope

class TicketingActionRepository(
    actionHandlers: List<TicketingActionHandler<Action.Ticketing>>
) : ActionRepository<Action.Ticketing, TicketingActionHandler<Action.Ticketing>>(actionHandlers = actionHandlers) {

    override fun handle(
        action: Action.Ticketing,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
        loader: MutableLiveData<Boolean>?,
        successBlock: (suspend () -> Unit)?
    ) {
        // Of the forwarded arguments, the default handle in TicketingActionHandler passes only
        // callContext to perform, so loader and successBlock are ignored; an unknown class is
        // skipped by the safe call.
        actionHandlersMap[action::class]?.handle(action, coroutineScope, navigation, callContext, loader, successBlock)
    }
}
