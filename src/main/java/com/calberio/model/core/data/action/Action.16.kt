package com.calberio.model.core.data.action

import android.os.Parcelable
import com.calberio.model.core.data.place.Poi
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over Action or RideSharing can be exhaustive without an else branch.
 */
sealed class Action {
    sealed class RideSharing : Action() {

        /**
         * Only this ride-sharing action carries a Poi through WithLocation; ShowTrip and BookTrip
         * identify places by id instead.
         */
        @Parcelize
        data class CreateTrip(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val poi: Poi

        ) : RideSharing(), WithLocation, Parcelable {

            /**
             * Creating a trip is handled inside the app, so this action never reports that it
             * leaves the app; the same fixed false holds for ShowTrip and BookTrip.
             */
            override val willLeaveApp: Boolean
                get() = false
        }

        @Parcelize
        data class ShowTrip(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeFromId: String,
            val placeToId: String,
            val ridesharingAdId: String
        ) : RideSharing(), Parcelable {

            override val willLeaveApp: Boolean
                get() = false
        }

        @Parcelize
        data class BookTrip(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeFromId: String,
            val placeToId: String,
            val ridesharingAdId: String
        ) : RideSharing(), Parcelable {

            override val willLeaveApp: Boolean
                get() = false
        }
    }

    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }
}
