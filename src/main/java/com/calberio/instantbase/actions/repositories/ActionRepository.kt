/*
 * Serves as the base for the per-domain action repositories. It indexes the injected handlers by
 * the action class each one reports, and subclasses route an action to the matching handler
 * through that map. The fragment overload builds a NavigationBundle from a fragment and forwards
 * to the abstract handle, which each subclass implements as a lookup in actionHandlersMap.
 */
package com.calberio.instantbase.actions.repositories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.calberio.core.util.location.RegisterLocationPermission
import com.calberio.instantbase.actions.NavigationBundle
import com.calberio.instantbase.actions.RegisterMaasQrCodeScan
import com.calberio.instantbase.actions.handlers.ActionHandler
import com.calberio.model.core.data.action.Action
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

abstract class ActionRepository<A : Action, T : ActionHandler<A>>(actionHandlers: List<T>) {

    /**
     * Keyed by canHandle(). If two handlers report the same class, associateBy keeps the later one
     * in the list. The cast only retypes the map so that action::class can be used as the lookup
     * key.
     */
    @Suppress("UNCHECKED_CAST")
    internal val actionHandlersMap = actionHandlers.associateBy {
        it.canHandle()
    } as Map<KClass<out A>, T>

    abstract fun handle(
        action: A,
        coroutineScope: CoroutineScope,
        navigation: NavigationBundle,
        callContext: String? = null,
        loader: MutableLiveData<Boolean>? = null,
        successBlock: (suspend () -> Unit)? = null,
    )

    fun handle(
        action: A,
        coroutineScope: CoroutineScope,
        fragment: NavigationFragment,
        callContext: String? = null,
        loader: MutableLiveData<Boolean>? = null,
        successBlock: (suspend () -> Unit)? = null,
    ) {
        // The fragment must be attached, because requireActivity and requireContext throw
        // otherwise. It must also implement RegisterMaasQrCodeScan, since that hard cast throws
        // before any dispatch. RegisterLocationPermission is optional and becomes null through the
        // safe cast.
        handle(
            action = action, coroutineScope = coroutineScope, navigation = NavigationBundle(
                lifecycleScope = fragment.lifecycleScope,
                navigationController = fragment.findNavController(),
                activity = fragment.requireActivity(),
                context = fragment.requireContext(),
                registerLocationPermission = fragment as? RegisterLocationPermission,
                registerMaasQrcodeScan = fragment as RegisterMaasQrCodeScan,
                bottomSheetFlowListener = fragment.findBottomSheetFlowController(),
                bundle = fragment
            ), callContext = callContext, loader = loader, successBlock = successBlock
        )
    }
}
