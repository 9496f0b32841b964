/*
 * Works like the ride-sharing bridge, but for ticketing actions: handle compares the action's
 * runtime class with canHandle and casts to the handler's own subtype before calling perform.
 */
package com.calberio.instantbase.actions.handlers.ticketing

import androidx.lifecycle.MutableLiveData
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.instantbase.actions.handlers.ActionHandler
import com.calberio.model.core.data.action.Action
import kotlinx.coroutines.CoroutineScope

interface TicketingActionHandler<in T : Action.Ticketing> : ActionHandler<Action.Ticketing> {

    fun perform(
        action: T,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
    )

    /**
     * Unsafe handling for usage facility
     */
    @Suppress("UNCHECKED_CAST")
    override fun handle(
        action: Action.Ticketing,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
        loader: MutableLiveData<Boolean>?,
        successBlock: (suspend () -> Unit)?,
    ) {
        // Only callContext reaches perform here; loader and successBlock are dropped, and a class
        // mismatch does nothing.
        when (action::class) {
            canHandle() -> perform(action as T, coroutineScope, navigation, callContext)
        }
    }
}
