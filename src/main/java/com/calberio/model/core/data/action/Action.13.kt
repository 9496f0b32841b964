/*
 * Models the actions a screen can offer as a sealed hierarchy. Every action carries a display
 * Label, a Type and an enabled flag. The branches split travel actions, keyed by a TravelMode,
 * from Mobility-as-a-Service actions that also report whether they leave the app. Because the
 * classes are sealed, a when over an Action can be exhaustive, and adding a subclass breaks such
 * checks until they handle it. Label and the two parcelized Maas actions implement Parcelable.
 */
package com.calberio.model.core.data.action

import android.os.Parcelable
import com.calberio.model.core.data.place.Poi
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * To maintain actions representation, use [Action] class hierarchy.
 */

sealed class Action {
    /**
     * Parcelable so it can be a property of the parcelized Maas actions; description falls back to
     * text, so Label("Book") also has description "Book".
     */
    @Parcelize
    data class Label(
        val text: String,
        val description: String = text
    ) : Parcelable

    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    /**
     * Every concrete action supplies these as constructor properties, so they take part in data
     * class equality, hashCode and copy.
     */
    abstract val label: Label
    abstract val type: Type
    abstract val enabled: Boolean

    /**
     * Action relative to a product for a given mean of transport
     */
    sealed class Travel : Action() {

        /**
         * Each travel subclass narrows this to a specific TravelMode subtype, so a caller holding
         * a NetworkBikeSharingRequest gets a TravelMode.NetworkBikeSharing without a cast.
         */
        abstract val travelMode: TravelMode

        /**
         * Action that performs bike-sharing request list
         */
        data class NetworkBikeSharingRequest(
            override val label: Label,
            override val travelMode: TravelMode.NetworkBikeSharing,
            override val type: Type,
            override val enabled: Boolean
        ) : Travel()

        /**
         * Action that performs bike-sharing search
         */
        sealed class BikeSharing(override val travelMode: TravelMode) : Travel() {

            data class DestinationBikeSharingRequest(
                override val label: Label,
                override val travelMode: TravelMode.DestinationBikeSharing,
                override val type: Type,
                override val enabled: Boolean
            ) : BikeSharing(travelMode)

            /**
             * Sits under BikeSharing even though it takes a VehicleSharing mode, so a when on
             * BikeSharing has to cover both this and DestinationBikeSharingRequest.
             */
            data class VehicleSharing(
                override val label: Label,
                override val travelMode: TravelMode.VehicleSharing,
                override val type: Type,
                override val enabled: Boolean
            ) : BikeSharing(travelMode)
        }

        sealed class Mobility : Travel() {

            /**
             * Price, quality and operator are overrides of interface members, so code can read
             * them without knowing the concrete action; travelMode defaults to
             * TravelMode.RideHailing and comes last, so callers may leave it out.
             */
            data class RideHailingRequest(
                override val label: Label,
                override val type: Type,
                override val enabled: Boolean,
                override val price: String,
                override val quality: String?,
                val operator: BrandMobilityOperator,
                val passDesc: String?,
                val transporterInfoToShow: TransporterInfoToShow,
                val requiredData: List<RequiredData>,
                override val travelMode: TravelMode.RideHailing = TravelMode.RideHailing,
            ) : Mobility(), WithRequiredData, WithPassAvailable,
                WithPrice, WithOperator {

                /**
                 * Returns the operator passed to the constructor, the same way
                 * PackageDeliveryRequest answers it.
                 */
                override fun getOperatorInfo() = operator
            }

            data class PackageDeliveryRequest(
                override val label: Label,
                override val travelMode: TravelMode.PackageDelivery,
                override val type: Type,
                override val enabled: Boolean,
                val operator: BrandMobilityOperator,
            ) : Mobility(), WithOperator {
                override fun getOperatorInfo() = operator
            }

        }
    }

    /**
     * Actions related to Mobility as a Service
     */
    sealed class Maas : Action() {

        // Whether performing the action takes the user out of the app
        abstract val willLeaveApp: Boolean

        /**
         * Parcelize writes only the constructor properties; willLeaveApp is a body getter, so it
         * is not parcelled and always reads false.
         */
        @Parcelize
        data class ActivateProvider(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String
        ) : Maas(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }

        @Parcelize
        data class DownloadInvoice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val bookingId: String
        ) : Parcelable, Maas(), WithOperator {
            override val willLeaveApp: Boolean
                get() = false
        }

        data class RideHailingForm(
            override val label: Label,
            override val type: Type,
            override val enabled: Boolean,
            val from: Poi? = null,
            val to: Poi? = null,
            val date: Date? = null
        ) : Maas() {
            /**
             * Declared in the body, so it is left out of equals, hashCode, toString and copy; its
             * setter is private and nothing in this class assigns it, so it stays false.
             */
            override var willLeaveApp: Boolean = false
                private set
        }

        data class RideSharingForm(
            override val label: Label,
            override val type: Type,
            override val enabled: Boolean,
            val from: Poi? = null,
            val to: Poi? = null,
            val date: Date? = null
        ) : Maas() {
            /**
             * As in RideHailingForm, this is kept out of data class equality and stays false.
             */
            override var willLeaveApp: Boolean = false
                private set
        }

        data class DisplayBookings(
            override val label: Label,
            override val type: Type,
            override val enabled: Boolean,
        ) : Maas() {
            /**
             * As in the two form actions, this is outside the constructor and stays false.
             */
            override var willLeaveApp: Boolean = false
                private set
        }
    }

}
