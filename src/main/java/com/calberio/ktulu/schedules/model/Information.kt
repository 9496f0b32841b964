/*
 * Enumerates additional-information flags attached to schedules and parses them from raw text,
 * with null passing through as null.
 */
package com.calberio.ktulu.schedules.model

enum class Information {
    ACTIVE_DISRUPTION,
    DATE_OUT_OF_BOUNDS,
    NO_DEPARTURES_KNOWN,
    NO_DEPARTURE_THIS_DAY,
    PARTIAL_TERMINUS,
    TERMINUS;

    companion object {
        /**
         * Lowercases before matching, so "TERMINUS" and "terminus" both give TERMINUS; any other
         * unrecognized text throws IllegalStateException via error.
         */
        fun fromString(string: String?) = when (string?.lowercase()) {
            "active_disruption" -> ACTIVE_DISRUPTION
            "no_departure_this_day" -> NO_DEPARTURE_THIS_DAY
            "terminus" -> TERMINUS
            "partial_terminus" -> PARTIAL_TERMINUS
            "date_out_of_bounds" -> DATE_OUT_OF_BOUNDS
            "no_departures_known" -> NO_DEPARTURES_KNOWN
            null -> null
            else -> error("unknown additionalInformation : $string")
        }
    }
}
