/*
 * Converts a server mode name into the Mode enum by exact, case-sensitive matching, and some names
 * differ from the constant names, such as PRIVATETAXI mapping to TAXI. Every other input throws
 * IllegalStateException through error(). Listed server modes that have no model counterpart fail
 * the same way as unlisted strings, and only the message differs.
 */
package com.calberio.ktulu.schedules.model

/**
 * Internal, so only this module converts raw names with it.
 */
internal fun String.toModeModel(): Mode {
    return when (this) {
        "BIKE" -> Mode.BIKE
        "BUS" -> Mode.BUS
        "CAR" -> Mode.CAR
        "COACH" -> Mode.COACH
        "E_BIKE" -> Mode.E_BIKE
        "FERRY" -> Mode.FERRY
        "FLIGHT" -> Mode.FLIGHT
        "KICKSCOOTER" -> Mode.KICK_SCOOTER
        "METRO" -> Mode.METRO
        "RAILSHUTTLE" -> Mode.RAIL_SHUTTLE
        "RAPIDTRANSIT" -> Mode.RAPID_TRANSIT
        "REGIONALRAIL" -> Mode.REGIONAL_RAIL
        "RIDESHARING" -> Mode.RIDE_SHARING
        "SCOOTER" -> Mode.SCOOTER
        "LOCALTRAIN" -> Mode.LOCAL_TRAIN
        "TRAM" -> Mode.TRAM
        "TRAIN" -> Mode.TRAIN
        "TRAIN_RAPIDTRANSIT" -> Mode.TRAIN_RAPID_TRANSIT
        "TOD" -> Mode.TOD
        "VTC" -> Mode.VTC
        "WALK" -> Mode.WALK
        "SHUTTLE" -> Mode.SHUTTLE
        "FUNICULAR" -> Mode.FUNICULAR
        "PRIVATETAXI" -> Mode.TAXI
        "AERIALLIFT" -> Mode.AERIAL_LIFT
        // Known server modes that have no model counterpart
        "SECUREBIKEPARK", "GE_CARTRAFIC", "FEEDERPUBLICTRANSPORT", "CARRENTAL", "FREEFLOATINGVEHICLECHECKOUT", "AIRRESUME", "FREEFLOATINGKICKSCOOTER",
        "CARSTREETPARK",
        "AIRPARK",
        "AIRPORT",
        "GATE",
        "PARK",
        "CHECK",
        "DRIVE",
        "CARRENTALCHECKIN",
        "FREEFLOATINGSCOOTER",
        "RIDESHARINGCHECKIN",
        "BIKESHARING",
        "RIDESHARINGPARK",
        "CARCHECKIN",
        "FREEFLOATINGVEHICLECHECKIN",
        "RIDESHARINGAD",
        "VIASTEP",
        "FREEFLOATINGVEHICLEINFORMATION",
        "BIKESHARINGSTATION",
        "AIRSECURITY",
        "BIKEPARK",
        "RIDESHARINGCHECKOUT",
        "WAITING",
        "RIDESHARINGSTATION",
        "PARKANDRIDE",
        "CARSHARINGSTATION",
        "CARSHARING"
            -> error("Not parsed mode : $this")
        else -> {
            // Any unlisted string reaches this branch, including lowercase spellings or an empty
            // string, so callers that want a fallback must catch the exception.
            error("Unknown mode : $this")
        }
    }
}
