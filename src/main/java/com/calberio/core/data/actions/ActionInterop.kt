/*
 * One entry point for server-driven actions; viewContext and loading default to null, so a caller
 * with no analytics screen or no spinner passes only the action and the fragment.
 */
package com.calberio.core.data.actions

import androidx.lifecycle.MutableLiveData
import com.calberio.model.core.data.action.Action
import com.ncapdevi.fragnav.NavigationFragment

/**
 * Runs a server-driven [Action] from a screen (open a form, a web page, a booking...), for the
 * modules that show actions without knowing their handlers. [loading] is true while the action
 * waits on the network; [viewContext] names the screen for analytics.
 */
interface ActionInterop {
    fun onClick(
        action: Action,
        fragment: NavigationFragment,
        viewContext: MixPanelViewContext? = null,
        loading: MutableLiveData<Boolean>? = null,
    )
}
