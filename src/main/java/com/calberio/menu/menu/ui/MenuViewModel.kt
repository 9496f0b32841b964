/*
 * Turns GetMenuUseCase's flow into a state flow of rows and handles clicks on them.
 * MenuItemHandler tries to open the target first, and only a target it opened is reported to the
 * tag manager.
 */
package com.calberio.menu.menu.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.log.Timber
import com.calberio.menu.menu.domain.GetMenuUseCase
import com.calberio.menu.menu.domain.MenuItemHandler
import com.calberio.model.menu.MenuItem
import com.calberio.model.menu.MenuTarget
import com.calberio.sdktagmanager.SDKTagManager
import com.ncapdevi.fragnav.NavController
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn

/**
 * The rows of the menu screen ([GetMenuUseCase], for the menu configuration [menuVersion]) and what
 * a click on one of them opens, tracked like the bottom bar's tabs.
 */
internal class MenuViewModel(
    getMenu: GetMenuUseCase,
    menuVersion: Int,
    private val handler: MenuItemHandler,
    private val tagManager: SDKTagManager,
) : ViewModel() {

    /**
     * Collection starts eagerly when the view model is created and lives as long as
     * viewModelScope. The list is empty until the first emission. An error is logged and ends the
     * flow, so the last list stays shown.
     */
    val items: StateFlow<List<MenuItem>> = getMenu(menuVersion)
        .catch { Timber.w(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun onItemClicked(target: MenuTarget, navController: NavController) {
        // A false result from the handler means nothing was opened, so nothing is tracked.
        if (!handler.open(target, navController)) return
        // Contact targets and targets without a tag are never tracked. Any other tag goes to all
        // four collectors, and only the Mixpanel event carries the target's tagProperties as
        // extras.
        if (target.action != MenuTarget.Action.CONTACT) {
            target.tag?.let { tag ->
                tagManager.track {
                    mixpanel(tag) { setExtras(target.tagProperties) }
                    batch(tag)
                    matomo(tag)
                    contentsquare(tag)
                }
            }
        }
    }
}
