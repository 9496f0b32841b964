package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.network.AppNetwork

/**
 * Each Parcelable subclass must keep writeToParcel and its CREATOR in step.
 */
sealed class Action {

    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    companion object

    sealed class MaasPro : Action() {
        /**
         * Action to add an expense, with the partners it may be filed for. Stays in the app.
         */
        data class AddExpense(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val possiblePartners: List<AppNetwork.Partner>,
        ) : MaasPro(), Parcelable {
            /**
             * Stays in the app, so the flag is always false.
             */
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * Fields are written in a fixed order that createFromParcel must read back exactly:
             * type name, enabled flag, label, partner count, then each partner. Reordering either
             * side corrupts every later read.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                // Parcel has no boolean write here, so enabled is stored as 1 or 0; the reader
                // treats any nonzero value as true.
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                // The count goes first so the reader knows how many partners to read; an empty
                // list writes only 0 and reads back as an empty list.
                parcel.writeInt(possiblePartners.size)
                possiblePartners.forEach { it.writeToParcel(parcel, flags) }
            }

            companion object CREATOR : Parcelable.Creator<AddExpense> {
                /**
                 * Type.valueOf throws if the stored name matches no constant, so renaming a Type
                 * constant breaks reading parcels written under the old name.
                 */
                override fun createFromParcel(parcel: Parcel): AddExpense = AddExpense(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    possiblePartners = parcel.readInt().let { count ->
                        ArrayList<AppNetwork.Partner>(count).also { list ->
                            repeat(count) {
                                // Partners are read by calling their creator directly, not through
                                // a class loader, so no type marker is written and each partner
                                // must write itself as Partner.CREATOR expects.
                                list.add(AppNetwork.Partner.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                )

                override fun newArray(size: Int): Array<AddExpense?> = arrayOfNulls<AddExpense?>(size)
            }
        }

        /**
         * Action to modify the bike allowance. Stays in the app.
         */
        data class ModifyBikeAllowance(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
        ) : MaasPro(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * Same layout as AddExpense without the partner list.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<ModifyBikeAllowance> {
                override fun createFromParcel(parcel: Parcel): ModifyBikeAllowance = ModifyBikeAllowance(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                )

                override fun newArray(size: Int): Array<ModifyBikeAllowance?> = arrayOfNulls<ModifyBikeAllowance?>(size)
            }
        }

        /**
         * Action to show the history of the bike allowance. Stays in the app.
         */
        data class ShowBikeAllowanceHistory(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
        ) : MaasPro(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<ShowBikeAllowanceHistory> {
                override fun createFromParcel(parcel: Parcel): ShowBikeAllowanceHistory = ShowBikeAllowanceHistory(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                )

                override fun newArray(size: Int): Array<ShowBikeAllowanceHistory?> = arrayOfNulls<ShowBikeAllowanceHistory?>(size)
            }
        }
    }
}
