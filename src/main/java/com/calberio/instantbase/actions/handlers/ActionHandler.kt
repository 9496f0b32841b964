/*
 * Every action handler names the one action class it serves and performs that action for a screen,
 * using the caller's coroutine scope and navigation bundle.
 */
package com.calberio.instantbase.actions.handlers

import androidx.lifecycle.MutableLiveData
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.model.core.data.action.Action
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

/**
 * Performs one kind of [Action]; [canHandle] names the exact action class it is registered for.
 */
interface ActionHandler<A : Action> {

    fun canHandle(): KClass<out A>

    /**
     * The three trailing parameters default to null, and each handler family chooses which of them
     * reach its perform.
     */
    fun handle(
        action: A,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String? = null,
        loader: MutableLiveData<Boolean>? = null,
        successBlock: (suspend () -> Unit)? = null,
    )
}
