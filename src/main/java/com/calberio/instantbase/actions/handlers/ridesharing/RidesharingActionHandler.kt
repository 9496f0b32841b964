/*
 * Bridges the untyped ride-sharing handle entry point to a typed perform for one action subclass,
 * so callers can dispatch any ride-sharing action while implementers only deal with their own
 * type.
 */
package com.calberio.instantbase.actions.handlers.ridesharing

import androidx.lifecycle.MutableLiveData
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.instantbase.actions.handlers.ActionHandler
import com.calberio.model.core.data.action.Action
import kotlinx.coroutines.CoroutineScope

interface RidesharingActionHandler<in T : Action.RideSharing> : ActionHandler<Action.RideSharing> {

    /**
     * Specific perform with safe clazz
     */
    fun perform(
        action: T,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        loader: MutableLiveData<Boolean>? = null,
    )

    /**
     * Unsafe handling for usage facility
     */
    @Suppress("UNCHECKED_CAST")
    override fun handle(
        action: Action.RideSharing,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
        loader: MutableLiveData<Boolean>?,
        successBlock: (suspend () -> Unit)?,
    ) {
        // The when matches the exact runtime class, so subclasses of the handled class and any
        // other action fall through and nothing happens; callContext and successBlock are not
        // forwarded to perform.
        when (action::class) {
            canHandle() -> perform(action as T, coroutineScope, navigation, loader)
        }
    }
}
