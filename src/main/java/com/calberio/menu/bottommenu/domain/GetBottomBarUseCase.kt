/*
 * Builds the bottom bar's slot list from the menu file through MenuLocalDataSource, turning each
 * identifier into a target with getTarget and MenuItemHandler.
 */
package com.calberio.menu.bottommenu.domain

import android.content.Context
import com.calberio.features.Authentication
import com.calberio.features.hasFeature
import com.calberio.log.Timber
import com.calberio.menu.R
import com.calberio.menu.bottommenu.data.model.BottomMenuItem
import com.calberio.menu.menu.domain.MenuItemHandler
import com.calberio.menu.menu.domain.getTarget
import com.calberio.menu.menu.domain.linkedFeatures
import com.calberio.model.menu.MenuIdentifier
import com.calberio.repository.menu.MenuItemsResponse
import com.calberio.repository.menu.MenuLocalDataSource

/**
 * The tabs of the bottom bar, in the order of the "bottomItems" of json/menu.json (or HOME,
 * SCHEDULES, ROCKET, MENU when the file names none). ROCKET becomes the empty slot of the central
 * button; an item whose linked features (other than Authentication) are off, or whose identifier is
 * unknown, is left out.
 */
internal class GetBottomBarUseCase(
    private val context: Context,
    private val dataSource: MenuLocalDataSource,
    private val handler: MenuItemHandler,
) {

    operator fun invoke(): List<BottomMenuItem> {
        // Falls back to DEFAULT_ITEMS when the data source returns null or has no bottomItems.
        val items = dataSource.getMenuItems()?.bottomItems ?: DEFAULT_ITEMS.map { MenuItemsResponse.ItemResponse(it.name) }
        // Version read from resources; it goes into each target's tag.
        val menuVersion = context.resources.getInteger(R.integer.menu_configuration_version)
        return items.mapNotNull { item ->
            try {
                // A null id throws NullPointerException and an unknown name
                // IllegalArgumentException; both land in the catch and drop the item.
                val identifier = MenuIdentifier.valueOf(item.id!!)
                when {
                    identifier == MenuIdentifier.ROCKET -> BottomMenuItem.RocketSpacing
                    // Authentication-linked features are not checked, so such items pass on their
                    // other features alone; an item with no linked features always passes.
                    !identifier.linkedFeatures().all { it is Authentication || context.hasFeature(it, false) } -> null
                    else -> BottomMenuItem.Default(
                        menuIdentifier = identifier,
                        target = identifier.getTarget(context, menuVersion, handler, null)
                    )
                }
            } catch (e: Exception) {
                // Also catches getTarget's failures, such as a missing screen class; the item is
                // logged at info level and skipped.
                Timber.i(e)
                null
            }
        }
    }

    companion object {
        val DEFAULT_ITEMS = listOf(
            MenuIdentifier.HOME,
            MenuIdentifier.SCHEDULES,
            MenuIdentifier.ROCKET,
            MenuIdentifier.MENU,
        )
    }
}
