package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.place.Poi
import kotlinx.parcelize.Parcelize

/**
 * Sealed hierarchy: a when over Action, Core or Ticketing must cover every subclass listed here,
 * so adding one forces each such when to be updated.
 */
sealed class Action {

    abstract val type: Type
    abstract val enabled: Boolean
    abstract val label: Label
    abstract val willLeaveApp: Boolean

    sealed class Core : Action() {

        @Parcelize
        data class OpenMapNavigation(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val startPoi: Poi?,
            val endPoi: Poi?
        ) : Core(), Parcelable {

            /**
             * Fixed per subclass rather than passed in: navigation and dialog actions report true,
             * schedule selection, tab redirect and ticket purchase report false.
             */
            override val willLeaveApp: Boolean = true
        }

        @Parcelize
        data class SelectSchedules(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label
        ): Core(), Parcelable {
            override val willLeaveApp: Boolean = false
        }

        @Parcelize
        data class OpenDialogAction(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val popupLabel: Label,
        ) : Core(), Parcelable {

            override val willLeaveApp: Boolean = true
        }

        @Parcelize
        data class RedirectResultTab(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val routeTab: String?,
        ) : Core(), Parcelable {

            override val willLeaveApp: Boolean = false
        }

    }

    sealed class Ticketing : Action() {

        @Parcelize
        data class BuyTicket(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label
        ) : Ticketing(), Parcelable {

            override val willLeaveApp: Boolean = false
        }
    }

    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    @Parcelize
    data class Label(
        val icon: String?,
        val main: String?,
        val error: String?,
        val extra: List<String?>?
    ) : Parcelable {

        companion object {

            /**
             * Returns null whenever labelEntity is null or its main is null, so every Label built
             * here has a non-null main; icon, error and extra are copied as they are and may still
             * be null.
             */
            fun from(labelEntity: LabelEntity?): Label? {
                return if (labelEntity?.main == null) null
                else Label(
                        labelEntity.icon,
                        labelEntity.main,
                        labelEntity.error,
                        labelEntity.extra
                )
            }
        }
    }
}
