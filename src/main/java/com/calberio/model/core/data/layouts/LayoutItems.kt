/*
 * Holds layout configuration as immutable data classes whose defaults make a no-argument
 * LayoutItems fully empty: empty lists, none() options, a null lastUpdate and a default
 * RocketItem. Nested types cover home widgets, board groupings, flextime windows and schedule
 * tabs, with no logic beyond generated data-class members.
 */
package com.calberio.model.core.data.layouts

import com.calberio.core.utilities.option.Option
import com.calberio.core.utilities.option.none
import com.calberio.ktulu.schedules.model.Mode
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * useSectionsInPlacesSearch and displayTab are nullable despite defaults of false and true, so
 * readers must treat null apart from either default.
 */
data class LayoutItems(
    val homePanels: List<HomePanels> = emptyList(),
    val homeWidgets: HomeWidgets = HomeWidgets(emptyList(), emptyList()),
    val proximityFilters: List<ProximityFilters> = emptyList(),
    val routeSettings: List<Modes> = emptyList(),
    val routeTabs: List<RouteTabs> = emptyList(),
    val schedulesTabs: List<SchedulesTab> = emptyList(),
    val rocket: RocketItem = RocketItem(),
    val lastUpdate: String? = null,
    val itineraryOptions: List<AppNetwork.Layouts.ItineraryOption> = emptyList(),
    val appShortcuts: Option<List<AppNetwork.Layouts.AppShortcut>> = none(),
    val boardConfiguration: List<BoardConfiguration> = emptyList(),
    val useSectionsInPlacesSearch: Boolean? = false,
    val displayTab: Boolean? = true,
    val scheduleLinesFilters: List<String> = emptyList(),
    val modes: List<String> = emptyList(),
) {

    /**
     * The top-level default builds HomeWidgets with both live and defaults empty.
     */
    data class HomeWidgets(
        val live: List<Live>,
        val defaults: List<Default>
    ) {
        data class Live(
            val type: HomePanelsV2,
        )

        /**
         * Only showed has a default (true); every other flag must be passed explicitly.
         */
        data class Default(
            val type: HomePanelsV2,
            val showed: Boolean = true,
            val withPlaceHolder: Boolean,
            val withButton: Boolean,
            val required: Boolean,
            val activeByDefault: Boolean
        )
    }

    /**
     * groups defaults to none(), which differs from a present but empty list of groups.
     */
    data class BoardConfiguration(
        val modes: List<BoardMode>,
        val groups: Option<List<Group>> = none()
    ) {
        data class BoardMode(
            val mode: Modes,
            val header: String?
        )

        data class Group(
            val id: Int,
            val header: String?,
            val groupedBy: GroupedBy
        )

        /**
         * CommercialMode is the only subclass, so a when over GroupedBy is exhaustive with that
         * single branch.
         */
        sealed class GroupedBy {
            data class CommercialMode(
                val commercialModes: List<String> = emptyList()
            ) : GroupedBy()

        }
    }

    data class FlextimeDate(
        val day: String,
        val times: List<Times>
    ) {
        data class Times(
            val startDate: Date,
            val endDate: Date
        )
    }

    /**
     * Unlike the other lists in this file, modes and groups may be null, so absence and emptiness
     * are separate states.
     */
    data class SchedulesTab(
        val name: String,
        val modes: ImmutableList<Mode>?,
        val groups: ImmutableList<Group>?
    ) {
        data class Group(
            val id: Int,
            val header: String,
            val groupedBy: GroupedBy,
            val showedItems: Int,
            val isOpened: Boolean = false
        )

        sealed class GroupedBy {
            /**
             * The default is an empty persistent list, keeping the field an ImmutableList.
             */
            data class CommercialMode(
                val commercialModes: ImmutableList<String> = persistentListOf()
            ) : GroupedBy()
        }
    }

}
