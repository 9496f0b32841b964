/*
 * Adapts the generic handler to Idfm actions: handle compares the action's runtime class with
 * canHandle and, on a match, casts the action to the subtype and passes it to perform.
 */
package com.calberio.instantbase.actions.handlers.idfm

import androidx.lifecycle.MutableLiveData
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.instantbase.actions.handlers.ActionHandler
import com.calberio.model.core.data.action.Action
import kotlinx.coroutines.CoroutineScope

/**
 * Handler for one Idfm action subtype, dispatched by exact class like the ticketing handlers.
 */
interface IdfmActionHandler<in T : Action.Idfm> : ActionHandler<Action.Idfm> {

    fun perform(
        action: T,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
    )

    @Suppress("UNCHECKED_CAST")
    override fun handle(
        action: Action.Idfm,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
        loader: MutableLiveData<Boolean>?,
        successBlock: (suspend () -> Unit)?,
    ) {
        // Exact class equality: any other Idfm action, even a subclass of the registered class,
        // matches no branch and nothing runs.
        when (action::class) {
            // Only callContext is passed on; loader and successBlock are dropped here.
            canHandle() -> perform(action as T, coroutineScope, navigation, callContext)
        }
    }
}
