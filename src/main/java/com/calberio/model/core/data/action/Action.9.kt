package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.place.Poi
import kotlinx.parcelize.Parcelize

/**
 * The class is sealed, so a when over actions can be exhaustive without an else branch.
 */
sealed class Action {

    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY;
    }

    /**
     * When only the locked text is given, the unlocked text defaults to it, so both states show
     * the same label.
     */
    @Parcelize
    data class Label(
        val locked: String,
        val unlocked: String = locked
    ) : Parcelable

    abstract val type: Type
    abstract val enabled: Boolean
    abstract val label: Label
    abstract val willLeaveApp: Boolean

    interface WithLocation {
        val poi: Poi?
    }

    interface WithTaggingInfo {
        val taggingInfo: TaggingInfo?
    }

    interface WithOperator {
        val brandId: String
    }

    sealed class Maas : Action() {

        /**
         * Code is the only mutable field; it starts null and can be assigned after construction,
         * and since it is a primary-constructor property it takes part in equals, hashCode and the
         * parcel.
         */
        @Parcelize
        data class UsageWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val vehicleId: String,
            override val brandId: String,
            var code: String? = null,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null,
            val sopId: String? = null,
            val paymentMeansFallbackId: Int? = null,
            val askUserForSop: Boolean = true,
            val showQuoteBefore: Boolean = false,
            val isFreeFloatingVehicle: Boolean = true
        ) : Maas(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {
            /**
             * Both Maas actions are handled inside the app, so this always reports false.
             */
            override val willLeaveApp: Boolean
                get() = false
        }

        @Parcelize
        data class CarSharingForm(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val poi: Poi?,
            override val taggingInfo: TaggingInfo? = null,
        ) : Maas(), WithLocation, WithTaggingInfo, Parcelable {
            override val willLeaveApp: Boolean
                get() = false

        }

    }

}
