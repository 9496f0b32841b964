/*
 * Lists the panels and widgets the home screen may hold, and the tabs of trip results with the
 * name each tab uses in traces. HomePanelsV2 repeats most panel names but is a separate type, so
 * its constants never equal HomePanels ones. BANNERS and CROWDSOURCING_ATTENDANCE exist only in
 * the first list.
 */
package com.calberio.model.core.data.layouts

/** Panels the home screen of a network may show (configuration "homePanel"). */
enum class HomePanels {
    ONGOING_TRIPS,
    INCOMING_TRIPS,
    ETICKET_IN_USE,
    FAVOURITE_PLACES,
    FAVOURITE_SCHEDULES,
    FAVOURITE_LINES,
    FAVOURITE_STOPS,
    FAVOURITE_BIKESHARINGSTATION,
    RECENT_ROADMAP,
    SAVED_ROADMAPS,
    TOD_TRIPS,
    ACTIVE_RIDESHARING_TRIPS,
    PROPOSED_RIDESHARING_TRIPS,
    NETWORK_MAPS,
    NEWS_FEED,
    BANNERS,
    CROWDSOURCING_ATTENDANCE,
}

/** Widgets of the home screen (layouts "homeWidgets"). */
enum class HomePanelsV2 {
    ONGOING_TRIPS,
    INCOMING_TRIPS,
    ETICKET_IN_USE,
    FAVOURITE_PLACES,
    FAVOURITE_SCHEDULES,
    FAVOURITE_LINES,
    FAVOURITE_STOPS,
    FAVOURITE_BIKESHARINGSTATION,
    RECENT_ROADMAP,
    SAVED_ROADMAPS,
    SAVED_ROADMAPS_V2,
    TOD_TRIPS,
    ACTIVE_RIDESHARING_TRIPS,
    PROPOSED_RIDESHARING_TRIPS,
    NETWORK_MAPS,
    NEWS_FEED,
    /**
     * CONFIGURATION, SAVED_ROADMAPS_V2 and JO2024_SITE exist only in this list.
     */
    CONFIGURATION,
    JO2024_SITE,
}

/** A tab of the trip results ([itinerary]) and the modes it shows. */
data class RouteTabs(
    val itinerary: Itinerary,
    val modes: List<com.calberio.model.core.data.transport.Modes> = emptyList(),
) {
    /** [mode]: the tab's name in traces and tags ("journey_bike_prod"). */
    enum class Itinerary(val mode: String) {
        /**
         * mode is the lowercase name used in traces; for example, BIKE gives "bike".
         */
        TRANSPORT("transport"),
        BIKE("bike"),
        RIDESHARING("ridesharing"),
    }
}
