/*
 * Turns the layout configuration response into LayoutItems: home panels and widgets, proximity
 * filters, route and schedule tabs, the rocket, itinerary options, app shortcuts and board
 * configurations. Each list is mapped entry by entry inside try/catch or runCatching. An unknown
 * enum name, a missing field forced with !!, or a failed lookup therefore logs that entry with
 * Timber.parser and drops it, while the rest of the layout still builds. toLayoutModels is the
 * entry point and calls the other mappers, including toProximityType and toRocketItemModel. The
 * Context is used only to resolve schedule group headers.
 */
package com.calberio.webservice.core.data.layouts

import android.content.Context

import com.calberio.core.utilities.option.none
import com.calberio.core.utilities.option.some
import com.calberio.ktulu.schedules.model.toModeModel
import com.calberio.log.Timber
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.HomePanels
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.core.data.layouts.LayoutItems
import com.calberio.model.core.data.layouts.LayoutItems.BoardConfiguration
import com.calberio.model.core.data.layouts.LayoutItems.BoardConfiguration.BoardMode
import com.calberio.model.core.data.layouts.LayoutItems.BoardConfiguration.Group
import com.calberio.model.core.data.layouts.LayoutItems.BoardConfiguration.GroupedBy
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.layouts.RocketItem
import com.calberio.model.core.data.layouts.RouteTabs
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetwork.Layouts.AppShortcut
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.actions.data.toAction
import com.calberio.webservice.core.data.layouts.LayoutItemsResponse.BoardConfigurationItemResponse
import com.calberio.webservice.core.data.layouts.LayoutItemsResponse.HomeWidgetsResponse
import com.calberio.webservice.core.data.layouts.LayoutItemsResponse.HomeWidgetsResponse.LiveWidgetsResponse
import com.calberio.webservice.core.data.layouts.LayoutItemsResponse.HomeWidgetsResponse.StandardWidgetsResponse
import com.`is`.android.sharedextensions.getIdentifier

import kotlinx.collections.immutable.toImmutableList

/**
 * The rocket comes from rocketMapping when it is given, else from the response's rocket, else an
 * empty RocketItem. A null scheduleTabs or scheduleLinesFilters becomes an empty list, while a
 * null appShortcuts becomes none().
 */
fun LayoutItemsResponse.toLayoutModels(
    context: Context,
    rocketMapping: (() -> RocketItem)? = null,
): LayoutItems = LayoutItems(
    homePanels = homePanel.mapNotNull {
        try {
            // valueOf throws for a name that is not in HomePanels; that name is logged and left
            // out.
            HomePanels.valueOf(it)
        } catch (e: Exception) {
            Timber.parser(String::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    },
    homeWidgets = (
        // Without explicit widgets, live widgets and standard widgets are derived from the home panels
        homeWidgets ?: HomeWidgetsResponse(
            liveWidgets = homePanel.filter { it in listOf(HomePanels.ONGOING_TRIPS.name, HomePanels.INCOMING_TRIPS.name, HomePanels.ETICKET_IN_USE.name) }
                .map { LiveWidgetsResponse(it) },
            standardWidgets = homePanel.filter { it !in listOf(HomePanels.ONGOING_TRIPS.name, HomePanels.INCOMING_TRIPS.name, HomePanels.ETICKET_IN_USE.name) }
                .map {
                    // Panels named ONGOING_TRIPS, INCOMING_TRIPS or ETICKET_IN_USE become live
                    // widgets, and all others become standard widgets; only FAVOURITE_PLACES gets
                    // withButton. For example, panels ONGOING_TRIPS and FAVOURITE_PLACES give one
                    // live widget and one standard widget with a button. The filters test raw
                    // strings, so an unknown panel name is still derived here and is only dropped
                    // later if HomePanelsV2.valueOf rejects it.
                    HomeWidgetsResponse.StandardWidgetsResponse(type = it, withButton = it == HomePanels.FAVOURITE_PLACES.name)
                },
        )
        ).toHomeWidgetsModel(),
    proximityFilters = proximities.mapNotNull {
        try {
            // A missing or unknown category drops the whole filter; a bad type drops only that
            // type.
            ProximityFilters(
                category = ProximityFilters.Category.valueOf(it.category!!),
                types = it.types.mapNotNull { proximityItem ->
                    try {
                        // Each type receives the modes of its parent ProximityResponse.
                        // toProximityType throws for an unknown type string.
                        proximityItem.toProximityType(it.modes)
                    } catch (e: Exception) {
                        Timber.parser(String::class.simpleName ?: "Unknown", proximityItem, Exception(e))
                        null
                    }
                },
            )
        } catch (e: Exception) {
            Timber.parser(ProximityResponse::class.simpleName ?: "Unknown", it, Exception(e))
            null
        }
    },
    routeSettings = modes.mapNotNull { modesKey ->
        try {
            // A key that fromEnumNullable maps to null is dropped by mapNotNull, just like one
            // that throws.
            Modes.fromEnumNullable(modesKey)
        } catch (e: Exception) {
            Timber.parser(String::class.simpleName ?: "Unknown", modesKey, Exception(e))
            null
        }
    },
    routeTabs = itineraryResultLayoutTabModes.mapNotNull { layoutTabModes ->
        try {
            // A missing tabName throws at !! and drops the tab; its modes are filtered the same
            // way as routeSettings.
            RouteTabs(
                itinerary = RouteTabs.Itinerary.valueOf(layoutTabModes.tabName!!),
                modes = layoutTabModes.modes.mapNotNull { key ->
                    try {
                        Modes.fromEnumNullable(key)
                    } catch (e: Exception) {
                        Timber.parser(String::class.simpleName ?: "Unknown", key, Exception(e))
                        null
                    }
                },
            )
        } catch (e: Exception) {
            Timber.parser(LayoutTabModesResponse::class.simpleName ?: "Unknown", layoutTabModes, Exception(e))
            null
        }
    },
    schedulesTabs = scheduleTabs.orEmpty()
        .mapNotNull { tabConfig ->
            try {
                // toTabConfig throws on a missing labelKey, which drops the whole tab here.
                tabConfig.toTabConfig(context)
            } catch (e: Exception) {
                Timber.parser(TabConfigItemResponse::class.simpleName ?: "Unknown", tabConfig, Exception(e))
                null
            }
        },
    rocket = rocketMapping?.invoke()
        ?: rocket?.toRocketItemModel()
        ?: RocketItem(
            items = emptyList(),
        ),
    lastUpdate = lastUpdate,
    itineraryOptions = itineraryOptions.mapNotNull { itineraryOption ->
        try {
            AppNetwork.Layouts.ItineraryOption.valueOf(itineraryOption)
        } catch (e: Exception) {
            Timber.parser(String::class.simpleName ?: "Unknown", itineraryOption, Exception(e))
            null
        }
    }.also {
        // Logs the raw list as sent, before unknown names were filtered out; also returns the
        // mapped list unchanged.
        Timber.i("itinerary options: $itineraryOptions")
    },
    appShortcuts = appShortcuts?.let { appShortcuts ->
        (appShortcuts.mapNotNull { it.toAppShortcut() }).some() ?: none()
    } ?: none(),
    boardConfiguration = boardConfiguration.mapNotNull { itemResponse ->
        try {
            // Each mode is paired with the item's labelKey. The !! turns a mode that
            // fromEnumNullable cannot map into an exception, so that mode is logged and skipped.
            BoardConfiguration(
                modes = itemResponse.modes.mapNotNull { mode ->
                    try {
                        BoardMode(Modes.fromEnumNullable(mode)!!, itemResponse.labelKey)
                    } catch (e: Exception) {
                        Timber.parser(String::class.simpleName ?: "Unknown", mode, Exception(e))
                        null
                    }
                },
                groups = itemResponse.groups?.let { groups ->
                    groups.mapIndexedNotNull { index, groupResponse ->
                        try {
                            // Group ids are indexes in the sent list, and mapIndexedNotNull keeps
                            // them, so groups COMMERCIAL_MODE, other, COMMERCIAL_MODE get ids 0
                            // and 2. A null groups list gives none(); a present one gives some()
                            // even when every group was dropped.
                            with(groupResponse) {
                                // Only the COMMERCIAL_MODE type is read. The equality check proves
                                // groupedBy non-null, so commercialModes needs no safe call. Any
                                // other type reaches error(), whose exception is logged with
                                // Timber.i, and the group is skipped.
                                if (groupedBy?.type == "COMMERCIAL_MODE") {
                                    Group(
                                        id = index,
                                        header = headerKey,
                                        groupedBy = GroupedBy.CommercialMode(commercialModes = groupedBy.commercialModes),
                                    )
                                } else {
                                    error("Group type ${groupedBy?.type} unknown")
                                }
                            }
                        } catch (e: Exception) {
                            Timber.i(e)
                            null
                        }
                    }.some()
                } ?: none(),
            )
        } catch (e: Exception) {
            // A failure outside the per-mode and per-group catches drops the whole board item.
            Timber.parser(BoardConfigurationItemResponse::class.simpleName ?: "Unknown", itemResponse, Exception(e))
            null
        }
    },
    scheduleLinesFilters = scheduleLinesFilters ?: emptyList(),
    useSectionsInPlacesSearch = useSectionsInPlacesSearch,
    displayTab = displayTab,
    modes = modes,
)

/**
 * Missing flags default to false, except activeByDefault, which defaults to true. A missing or
 * unknown type drops only that widget.
 */
fun LayoutItemsResponse.HomeWidgetsResponse.toHomeWidgetsModel() = LayoutItems.HomeWidgets(
    live = liveWidgets.mapNotNull { item ->
        try {
            LayoutItems.HomeWidgets.Live(
                type = HomePanelsV2.valueOf(item.type!!),
            )
        } catch (e: Exception) {
            Timber.parser(LiveWidgetsResponse::class.simpleName ?: "Unknown", item, Exception(e))
            null
        }
    },
    defaults = standardWidgets.mapNotNull { item ->
        try {
            LayoutItems.HomeWidgets.Default(
                type = HomePanelsV2.valueOf(item.type!!),
                withPlaceHolder = item.withPlaceHolder ?: false,
                withButton = item.withButton ?: false,
                required = item.required ?: false,
                activeByDefault = item.activeByDefault ?: true,
            )
        } catch (e: Exception) {
            Timber.parser(StandardWidgetsResponse::class.simpleName ?: "Unknown", item, Exception(e))
            null
        }
    },
)

/**
 * labelKey!! sits outside any try, so a missing label throws to the caller. modes and groups
 * become null, not empty, when nothing in them maps.
 */
fun TabConfigItemResponse.toTabConfig(context: Context) = LayoutItems.SchedulesTab(
    name = labelKey!!,
    modes = modes.mapNotNull { mode ->
        try {
            mode.toModeModel()
        } catch (e: Exception) {
            Timber.parser(String::class.simpleName ?: "Unknown", mode, Exception(e))
            null
        }
    }.takeIf { it.isNotEmpty() }?.toImmutableList(),
    groups = groups.mapIndexedNotNull { index, groupResponse ->
        try {
            // headerKey and showedItems are forced with !!, and the header goes through
            // translateToLokaliseKey, which throws when no resource matches. Any such failure
            // drops only this group, and the other groups keep their index ids.
            LayoutItems.SchedulesTab.Group(
                id = index,
                header = groupResponse.headerKey!!
                    .translateToLokaliseKey(context),
                showedItems = groupResponse.showedItems!!,
                groupedBy = if (groupResponse.groupedBy?.type == "COMMERCIAL_MODE") {
                    LayoutItems.SchedulesTab.GroupedBy.CommercialMode(
                        commercialModes = groupResponse.groupedBy.commercialModes.toImmutableList(),
                    )
                } else {
                    error("Group Type : ${groupResponse.groupedBy?.type} unknown")
                },
            )
        } catch (e: Exception) {
            Timber.i(e)
            null
        }
    }.takeIf { it.isNotEmpty() }?.toImmutableList(),
)

/**
 * Turns a dotted key into a resource name by swapping each dot for an underscore, so a.b.c becomes
 * a_b_c. It then resolves that name with getIdentifier and reads the string; a null identifier
 * throws at !!.
 */
private fun String.translateToLokaliseKey(context: Context): String {
    val translateID = replace(".", "_")
    return context.getIdentifier(translateID)!!.let {
        context.getString(it)
    }
}

/**
 * key, action and the result of toAction are all forced with !!, so any of them being null fails
 * the runCatching block. That failure is logged and yields null, and mapNotNull in toLayoutModels
 * then drops the shortcut.
 */
fun AppShortcutResponse.toAppShortcut() = runCatching {
    AppShortcut(
        key = key!!,
        action = action!!.toAction(type = Action.Type.PRIMARY, allowIgnoringLabel = true)!!,
    )
}.onFailure {
    Timber.parser("AppShortcutResponse", this, Exception(it))
}.getOrNull()
