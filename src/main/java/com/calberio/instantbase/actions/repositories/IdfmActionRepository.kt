/*
 * Routes IDFM actions to the handler registered for their exact runtime class in the inherited
 * map; an action with no registered handler is ignored.
 */
package com.calberio.instantbase.actions.repositories

import androidx.lifecycle.MutableLiveData
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.instantbase.actions.handlers.idfm.IdfmActionHandler
import com.calberio.model.core.data.action.Action
import kotlinx.coroutines.CoroutineScope

class IdfmActionRepository(
    actionHandlers: List<IdfmActionHandler<Action.Idfm>>
) : ActionRepository<Action.Idfm, IdfmActionHandler<Action.Idfm>>(actionHandlers = actionHandlers) {

    override fun handle(
        action: Action.Idfm,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String?,
        loader: MutableLiveData<Boolean>?,
        successBlock: (suspend () -> Unit)?
    ) {
        // Only action, scope, navigation and callContext are forwarded; the loader and
        // successBlock given to this method are not passed on.
        actionHandlersMap[action::class]?.handle(action, coroutineScope, navigation, callContext)
    }
}
