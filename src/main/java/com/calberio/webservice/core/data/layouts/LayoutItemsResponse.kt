/*
 * Models the layout configuration JSON that Gson reads into plain data classes, with nested types
 * for home widgets and disruption board entries. Each property takes its JSON key from
 * @SerializedName, so Kotlin names such as itineraryOptions and boardConfiguration can differ from
 * the wire keys.
 */
package com.calberio.webservice.core.data.layouts

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor. Gson
 * uses that constructor, so keys missing from the JSON keep these defaults: empty lists, false, or
 * null.
 */
data class LayoutItemsResponse(
    @SerializedName("modes")
    val modes: List<String> = emptyList(),
    @SerializedName("proximities")
    val proximities: List<ProximityResponse> = emptyList(),
    @SerializedName("homePanel")
    val homePanel: List<String> = emptyList(),
    @SerializedName("homeWidgets")
    val homeWidgets: HomeWidgetsResponse? = null,
    @SerializedName("itineraryResultLayoutTabModes")
    val itineraryResultLayoutTabModes: List<LayoutTabModesResponse> = emptyList(),
    @SerializedName("displayTab")
    val displayTab: Boolean = false,
    @SerializedName("scheduleTabs")
    val scheduleTabs: List<TabConfigItemResponse>? = null,
    @SerializedName("useSectionsInPlacesSearch")
    val useSectionsInPlacesSearch: Boolean = false,
    @SerializedName("rocket")
    val rocket: RocketItemResponse? = null,
    @SerializedName("lastUpdate")
    val lastUpdate: String? = null,
    @SerializedName("itinerary_options")
    val itineraryOptions: List<String> = emptyList(),
    @SerializedName("appShortcuts")
    val appShortcuts: List<AppShortcutResponse>? = null,
    @SerializedName("disruptionsBoard")
    val boardConfiguration: List<BoardConfigurationItemResponse> = emptyList(),
    @SerializedName("scheduleLinesFilters")
    val scheduleLinesFilters: List<String>? = null
) {
    /**
     * Splits home widgets into live and standard lists, and both default to empty when their key
     * is absent.
     */
    data class HomeWidgetsResponse(
        @SerializedName("liveWidgets")
        val liveWidgets: List<LiveWidgetsResponse> = emptyList(),
        @SerializedName("standardWidgets")
        val standardWidgets: List<StandardWidgetsResponse> = emptyList()
    ) {
        data class LiveWidgetsResponse(
            @SerializedName("type")
            val type: String? = null,
        )

        /**
         * The flags are nullable Booleans with null defaults, so an absent key stays null and
         * callers can tell it apart from an explicit false.
         */
        data class StandardWidgetsResponse(
            @SerializedName("type")
            val type: String? = null,
            @SerializedName("withPlaceHolder")
            val withPlaceHolder: Boolean? = null,
            @SerializedName("withButton")
            val withButton: Boolean? = null,
            @SerializedName("required")
            val required: Boolean? = null,
            @SerializedName("activeByDefault")
            val activeByDefault: Boolean? = null,
        )
    }

    /**
     * Each item is one entry of the "disruptionsBoard" array, which the outer class exposes as
     * boardConfiguration.
     */
    data class BoardConfigurationItemResponse(
        @SerializedName("modes")
        val modes: List<String> = emptyList(),
        @SerializedName("groups")
        val groups: List<Group>? = null,
        @SerializedName("labelKey")
        val labelKey: String? = null,
    ) {

        /**
         * groupedBy reuses the nested type from TabConfigItemResponse, so board groups and
         * schedule tab groups share one JSON shape.
         */
        data class Group(
            @SerializedName("headerKey")
            val headerKey: String? = null,
            @SerializedName("groupedBy")
            val groupedBy: TabConfigItemResponse.GroupResponse.GroupedByResponse? = null,
        )
    }
}
