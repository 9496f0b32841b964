/*
 * Holds one transit network's settings as immutable data: its identity, contacts, time zone, map
 * position and bounds, screen layouts, transport modes, operators and feature options. Nested
 * types group the disruption board settings, network maps, contact kinds, layout choices and
 * options. Partner is the only nested type made Parcelable, through @Parcelize, so it can be
 * passed in Android bundles. Each option lookup scans the options list on every call, so flags can
 * be read straight from an AppNetwork with no setup or caching.
 */
package com.calberio.model.core.data.network

import android.os.Parcel
import android.os.Parcelable
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.HomePanels
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.layouts.RouteTabs
import com.calberio.model.core.data.transport.Modes
import kotlinx.parcelize.Parcelize

data class AppNetwork(
    val id: Int,
    val name: String,
    val contact: String?,
    val contacts: List<Contact>,
    val timeZone: String,
    val position: LatLng,
    val bounds: LatLngBounds,
    val layouts: Layouts,
    val modes: List<Modes>,
    @Deprecated("Use [brands] to have an easier matching string -> operator")
    val operators: List<Operator>,
    val brands: Map<String, Operator>,
    val options: List<Option>,
    val externalGuidanceModes: List<Modes>,
    val maps: List<NetworkMap>,
    val disruptions: DisruptionsConfig = DisruptionsConfig()
) {

    /**
     * With the default, a network that has no disruption settings still builds, and its board then
     * gets maxPriority 0.
     */
    data class DisruptionsConfig(
        val board: BoardConfig = BoardConfig(0)
    ) {
        data class BoardConfig(
            val maxPriority: Int
        )
    }

    data class NetworkMap(
        val id: Int,
        val name: String,
        val url: String
    )

    data class Contact(
        val labelKey: String?,
        val name: String?,
        val value: String,
        val type: ContactType,
        val order: Int,
        val lang: String,
    )

    enum class ContactType {
        EMAIL,
        PHONE,
        MESSENGER,
        URL,
        DEFAULT,
    }

    /**
     * networkMapsTabNames and scheduleLinesFilters are nullable but default to empty lists, so
     * readers must handle both null and empty.
     */
    data class Layouts(
        val disruption: List<Disruption>,
        val homePanel: List<HomePanels>,
        val itinerary: List<RouteTabs.Itinerary>,
        val itineraryTabs: List<RouteTabs>,
        val itineraryOptions: List<ItineraryOption>,
        val moving: List<String>,
        @Deprecated("This one should not be used anymore. Please use the one in Layouts.")
        val proximities: List<ProximityFilters>,
        val schedule: List<String>,
        val displayTab: Boolean,
        val useSectionsInPlacesSearch: Boolean,
        val networkMapsTabNames: List<String>? = emptyList(),
        val displayBannerNotification: Boolean,
        val hasCrowdsourcing: Boolean,
        val scheduleLinesFilters: List<ScheduleLinesFilter>? = emptyList(),
    ) {
        enum class Disruption {
            FAV_WITH_DISRUPTIONS_BOARD,
            FAV_WITH_DISRUPTIONS_BOARDS_SUBNETWORKS,
            DISRUPTIONS,
            DISRUPTIONS_LINES,
            FAV_WITH_DISRUPTIONS_BOARDS_LINES,
            FAV_WITH_DISRUPTIONS_BOARDS_LINES_WITHDISRUPTIONSONLY,
            FAV_WITH_DISRUPTIONS_BOARDS_AREAS
        }

        enum class ItineraryOption {
            EVICT,
            MODE,
            ACCESSIBILITY,
            WALKSPEED,
            WALKDISTANCE,
            WALKMORE,
            BIKELEVEL,
            CRITERION,
            AVOIDTOLLS,
            VIA,
            SCHOLAR,
            VIAWITHDURATION,
            MULTIVIAWITHDURATION,
            AVOIDDISRUPTIONS,
            TRANSITPASS,
            VTT,
            VAE
        }

        enum class ScheduleLinesFilter {
            LINE_SHORT_NAME, LINE_LONG_NAME, SUBNETWORK_NAME
        }

        data class AppShortcut(
            val key: String,
            val action: Action,
        )
    }

    data class Operator(
        val id: String,
        val name: String?,
        val logoUrl: String?,
        val modes: List<Modes>,
        val primaryColor: String?,
        val gtuUrl: String?,
        val hasServiceZones: Boolean = false,
    )

    @Parcelize
    data class Partner(
        val id: String,
        val name: String,
        val mode: Modes?,
        val logo: String? = null,
    ) : Parcelable

    /**
     * Returns true only for an IntOption with this id whose value is exactly 1. A value of 2, or a
     * StringOption with the same id, counts as off. If the id appears more than once, any one
     * entry equal to 1 is enough.
     */
    fun hasOption(optionKey: String): Boolean {
        return this.options.any {
            it is Option.IntOption && it.id == optionKey && it.value == 1
        }
    }

    /**
     * Returns the value of the first IntOption whose id matches, or -1 when none does. A missing
     * option therefore looks the same as one stored as -1.
     */
    fun getIntOption(optionKey: String): Int {
        return options.filterIsInstance<Option.IntOption>().find { it.id == optionKey }?.value ?: -1
    }
    /**
     * The value must equal optionValue exactly, case included. An IntOption with the same id never
     * matches here.
     */
    fun hasOption(optionKey: String, optionValue: String): Boolean {
        return this.options.any {
            it is Option.StringOption && it.id == optionKey && it.value == optionValue
        }
    }

    /**
     * Both kinds share the id field, so the same id may appear once as a string and once as an
     * int. Each lookup reads only its own kind.
     */
    sealed class Option(open val id: String) {
        data class StringOption(override val id: String, val value: String) : Option(id)
        data class IntOption(override val id: String, val value: Int) : Option(id)

        /**
         * Known option ids to pass as optionKey to the lookups above.
         */
        companion object {
            const val DISABLE_WALLET = "DISABLE_WALLET"
            const val DISABLE_COMPASS = "DISABLE_COMPASS"
            const val ENABLE_LOYALTY_POINTS = "ENABLE_LOYALTY_POINTS"
            const val DISPLAY_MISSION_PLATFORM_LANE = "DISPLAY_MISSION_PLATFORM_LANE"
            const val ENABLE_BI = "ENABLE_BI"
            const val ENABLE_COMMUNITIES = "ENABLE_COMMUNITIES"
            const val RIDESHARING_IS_FREE = "RIDESHARING_IS_FREE"
        }
    }
}
