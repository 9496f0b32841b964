/*
 * Builds the navigation menu as a flow of items. The stored menu response, or a built-in fallback,
 * is turned item by item into cards and default rows, then combined with the current user and the
 * unread notification count. Items that fail feature or application checks in transform are logged
 * and dropped, so one bad entry never ends the flow.
 */
package com.calberio.menu.menu.domain

import android.content.Context
import com.calberio.core.domain.BuildParameterResolver
import com.calberio.feature.interop.auth.GetUserUseCase
import com.calberio.feature.interop.instantbase.notifcations.GetUnreadNotificationCountFlowUseCase
import com.calberio.features.Authentication
import com.calberio.features.Feature
import com.calberio.features.hasFeature
import com.calberio.log.Timber
import com.calberio.menu.R
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.menu.MenuIdentifier
import com.calberio.model.menu.MenuItem
import com.calberio.model.menu.OverrideType
import com.calberio.repository.menu.MenuItemsResponse
import com.calberio.repository.menu.MenuLocalDataSource
import com.`is`.android.sharedextensions.getIdentifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

internal class GetMenuUseCase(
    private val context: Context,
    private val handler: MenuItemHandler,
    private val dataSource: MenuLocalDataSource,
    private val networkManager: AppNetworkManager,
    private val user: GetUserUseCase?,
    private val getNotificationCount: GetUnreadNotificationCountFlowUseCase?,
) {

    enum class Type {
        Card,
        Default
    }

    operator fun invoke(menuVersion: Int): Flow<List<MenuItem>> {

        val menuItemsResponse = dataSource.getMenuItems() ?: getDefaultItems()
        // A skipped item still uses up its index, so the surviving ids can have gaps, such as
        // Card-0 followed by Card-2.
        val primary = flowOf(menuItemsResponse.primaryItems.mapIndexedNotNull { index, it ->
            try {
                transform(it, menuVersion, index, Type.Card)
            } catch (e: Exception) {
                Timber.i(e)
                null
            }
        })

        val secondary = flowOf(menuItemsResponse.secondaryItems.mapIndexedNotNull { index, it ->
            try {
                transform(it, menuVersion, index, Type.Default)
            } catch (e: Exception) {
                Timber.i(e)
                null
            }
        })

        // Missing optional use cases fall back to single-value flows, so without a user use case
        // the guest branch is always taken and the count stays 0.
        val notifCount = getNotificationCount?.invoke(false) ?: flowOf(0)
        val user = user?.invoke() ?: flowOf(null)

        // primary and secondary emit only once, so this lambda runs again only when the user or
        // the notification count emits, each time reusing the same transformed lists.
        return combine(primary, secondary, user, notifCount){ primary, secondary, user, notificationCount ->

            if (user == null) {
                val list = listOf(
                    MenuItem.Header(),
                    MenuItem.CardGroup(items = primary)
                )
                return@combine list + secondary
            } else {

                val userCardList = primary.map {
                    // Only the NOT_LOGGED_USER placeholder gets this id in transform, so here it
                    // is replaced by a card for the signed-in user.
                    if (it.id.contains("card_user_id")) {
                        val identifier = try {
                            // Looks for an application-specific constant named LOGGED_USER_
                            // followed by networkManager.id; valueOf throws when no such constant
                            // exists, and the generic LOGGED_USER is used instead.
                            MenuIdentifier.valueOf("${MenuIdentifier.LOGGED_USER.name}_${networkManager.id}")
                        } catch (e: Exception) {
                            MenuIdentifier.LOGGED_USER
                        }
                        MenuItem.UserCard(
                            id = it.id,
                            menuIdentifier = identifier,
                            target = identifier.getTarget(
                                context,
                                context.resources.getInteger(R.integer.menu_configuration_version),
                                handler,
                                null
                            ),
                            user = user
                        )
                    }
                    else
                        if (it is MenuItem.Card) {
                            when (it.menuIdentifier) {
                                MenuIdentifier.RIDE_SHARING ->{
                                    // The notification count is passed on through the target's
                                    // index field.
                                    it.copy(target = it.target.copy(index = notificationCount))
                                }
                                else -> it
                            }

                        }
                        else
                            it
                }

                val list = listOf(
                    MenuItem.Header(),
                    MenuItem.CardGroup(items = userCardList)
                )
                return@combine list + secondary
            }
        }


    }

    fun transform(
        item: MenuItemsResponse.ItemResponse,
        menuVersion: Int,
        index: Int,
        type: Type
    ): MenuItem? {
        // A null id, or a name with no matching constant, throws here; invoke catches the
        // exception and drops the item.
        val menuIdentifier =
            MenuIdentifier.valueOf(item.id!!)
        if (!canBeShowed(menuIdentifier.linkedFeatures())) {
            Timber.w(IllegalStateException("Feature missing for MenuItem : $menuIdentifier"))
            return null
        }
        // Throws when the name ends in a numeric suffix that belongs to another application, for
        // example a name ending in _7 when networkManager.id is 3.
        checkSpecificType(menuIdentifier)

        // Every NOT_LOGGED_USER variant gets the fixed id card_user_id, which invoke searches for.
        // Other items get ids built from their type and list position, such as Card-0 or
        // Default-4.
        val realId = if (MenuIdentifier.NOT_LOGGED_USER.name in menuIdentifier.name) "card_user_id" else "${type.name}-$index"
        val override = getOverrideType(item)

        return when (type) {
            Type.Card -> MenuItem.Card(
                id = realId,
                menuIdentifier = menuIdentifier,
                target = menuIdentifier.getTarget(context, menuVersion, handler, override),
                overrideType = override
            )
            Type.Default -> MenuItem.Default(
                id = realId,
                menuIdentifier = menuIdentifier,
                target = menuIdentifier.getTarget(context, menuVersion, handler, override),
                overrideType = override
            )
        }
    }

    /**
     * Fallback used when no menu is stored. The ride sharing and plan entries depend on build
     * parameters, while favorites, settings and contact are always added, in this order.
     */
    private fun getDefaultItems(): MenuItemsResponse {
        val default = mutableListOf<MenuItemsResponse.ItemResponse>()
        if (BuildParameterResolver.hasRidesharing(context)) {
            default += MenuItemsResponse.ItemResponse(MenuIdentifier.RIDE_SHARING.name)
        }

        default.add(MenuItemsResponse.ItemResponse(MenuIdentifier.FAVORITES.name))

        if (BuildParameterResolver.hasNetworkPlan(context)) {
            default.add(MenuItemsResponse.ItemResponse(MenuIdentifier.PLAN.name))
        }

        default += MenuItemsResponse.ItemResponse(MenuIdentifier.SETTINGS.name)
        default += MenuItemsResponse.ItemResponse(MenuIdentifier.CONTACT.name)
        return MenuItemsResponse(default)
    }

    private fun checkSpecificType(menuIdentifier: MenuIdentifier) {
        // Takes the text after the last underscore; names whose last part is not a number, such as
        // FAVORITES, yield null and pass.
        val appId = menuIdentifier.name.split('_').last().toIntOrNull()
        if (appId != null && appId != networkManager.id)
            throw IllegalStateException(
                "Application ${networkManager.id} cannot handle menu items of $appId"
            )
    }

    private fun getOverrideType(item: MenuItemsResponse.ItemResponse): OverrideType? {
        // A web URL resource takes precedence over an app URL resource. A resource name that
        // cannot be resolved throws through the !!, so invoke drops the item. Returns null when
        // neither resource is set.
        return item.webUrlRes?.let {
            val resId = context.getIdentifier(item.webUrlRes!!)!!
            val url = context.getString(resId)
            OverrideType(webUrl = url)
        } ?: item.appUrlRes?.let {
            val id = context.getIdentifier(item.appUrlRes!!)!!
            OverrideType(
                appUrl = context.getString(id)
            )
        }
    }

    // Authentication features never hide an item; every other linked feature must be enabled.
    private fun canBeShowed(
        features: List<Feature.FeatureInfo>?,
    ): Boolean {
        // A null feature list and an empty one both allow the item to be shown.
        return features?.all { it is Authentication || context.hasFeature(it, false) } ?: true
    }

}
