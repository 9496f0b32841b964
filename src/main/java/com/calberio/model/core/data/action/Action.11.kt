package com.calberio.model.core.data.action

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Closed hierarchy: every action is one of the nested subclasses, so a `when` over an Action can
 * be exhaustive without an else branch.
 */
sealed class Action {

    abstract val type: Type
    abstract val enabled: Boolean
    abstract val label: Label
    abstract val willLeaveApp: Boolean

    /**
     * Ranks how prominently the action is offered, PRIMARY first.
     */
    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    sealed class Maas : Action() {

        /**
         * Parcelable so it can travel in a Bundle or Intent; the defaults let callers omit the SOP
         * prompt and vehicle name.
         */
        @Parcelize
        data class UsageWithCodeWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val askUserForSop: Boolean = false,
            val vehicleName: String? = null
        ) : Maas(), WithOperator, Parcelable {
            /**
             * Fixed to false because these actions run through a webservice inside the app rather
             * than handing off to another app.
             */
            override val willLeaveApp: Boolean
                get() = false
        }

        @Parcelize
        data class ReturnWithCodeWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String
        ) : Maas(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }

        @Parcelize
        data class LockWithCodeWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val vehicleName: String? = null
        ) : Maas(), WithOperator, Parcelable {
            override val willLeaveApp: Boolean
                get() = false
        }
    }
}
