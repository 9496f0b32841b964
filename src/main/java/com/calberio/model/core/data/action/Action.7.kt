package com.calberio.model.core.data.action

import android.os.Parcelable
import com.calberio.model.core.data.place.Poi
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Sealed hierarchy, so a `when` over Action is exhaustive only while every subtype is declared in
 * this file; adding one forces each such `when` to handle it.
 */
sealed class Action {

    enum class Type {
        PRIMARY, SECONDARY, TERTIARY
    }

    sealed class Maas : Action() {

        @Parcelize
        data class BookThisCar(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val vehicleId: String,
            val stationId: String?,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null,
            val engineType: String? = null,
            val quoteId: String? = null,
            var startDate: Date? = null,
            var endDate: Date? = null,
            var sopId: String? = null,
            var paymentMeansFallbackId: Int? = null,
            val vehicleName: String? = null,
            val vehiclePrice: Int? = null
        ) : Maas(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {
            /**
             * Fixed to false, so booking this car never reports leaving the app.
             */
            override val willLeaveApp: Boolean
                get() = false
        }
    }

}
