/*
 * Routes MaaS Pro actions to the handler whose canHandle class equals the action's runtime class,
 * passing every argument through, loader and successBlock included.
 */
package com.calberio.instantbase.actions.repositories

import androidx.lifecycle.MutableLiveData
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.instantbase.actions.handlers.maaspro.MaasProActionHandler
import com.calberio.model.core.data.action.Action
import kotlinx.coroutines.CoroutineScope

class MaasProActionRepository(
    actionHandlers: List<MaasProActionHandler<Action.MaasPro>>
) : ActionRepository<Action.MaasPro, MaasProActionHandler<Action.MaasPro>>(actionHandlers = actionHandlers) {

    override fun handle(
        action: Action.MaasPro,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
        loader: MutableLiveData<Boolean>?,
        successBlock: (suspend () -> Unit)?,
    ) {
        // When no map entry exists, the safe call skips dispatch, so an unregistered action class
        // has no effect and raises no error.
        actionHandlersMap[action::class]?.handle(action, coroutineScope, navigation, callContext, loader, successBlock)
    }
}
