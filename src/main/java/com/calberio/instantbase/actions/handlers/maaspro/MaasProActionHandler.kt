/*
 * Adapts the generic handler to MaaS-Pro actions, routing handle to a typed perform only when the
 * action's runtime class equals canHandle.
 */
package com.calberio.instantbase.actions.handlers.maaspro

import androidx.lifecycle.MutableLiveData
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.instantbase.actions.handlers.ActionHandler
import com.calberio.model.core.data.action.Action
import kotlinx.coroutines.CoroutineScope

/**
 * Handler for one MaaS-Pro action subtype; the loader and success callback reach [perform].
 */
interface MaasProActionHandler<in T : Action.MaasPro> : ActionHandler<Action.MaasPro> {

    /**
     * The defaults let a caller invoke perform directly without a loader or success callback.
     */
    fun perform(
        action: T,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        loader: MutableLiveData<Boolean>? = null,
        successBlock: (suspend () -> Unit)? = null,
    )

    @Suppress("UNCHECKED_CAST")
    override fun handle(
        action: Action.MaasPro,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
        loader: MutableLiveData<Boolean>?,
        successBlock: (suspend () -> Unit)?,
    ) {
        when (action::class) {
            // The cast holds because the class matched; callContext is dropped while loader and
            // successBlock pass through, the reverse of the Idfm family.
            canHandle() -> perform(action as T, coroutineScope, navigation, loader, successBlock)
        }
    }
}
