/*
 * Maps the backend's numeric ridesharing ids to constants.
 */
package com.calberio.model.core.data.ridesharing

/**
 * Kinds of ridesharing of a journey path, by the backend's numeric id (path.ridesharing.ridesharingmode):
 * a planned ride with a driver's ad, or a dynamic ride matched on the spot.
 */
enum class RidesharingMode(val modeId: Int) {
    PLANNED(0),
    DYNAMIC(1);

    companion object {
        /**
         * A linear match on modeId; null, or an unknown id such as 2, gives null.
         */
        fun fromModeId(modeId: Int?): RidesharingMode? = entries.firstOrNull { it.modeId == modeId }
    }
}
