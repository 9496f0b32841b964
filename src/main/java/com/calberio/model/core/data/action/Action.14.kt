package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.place.Poi

sealed class Action {

    /**
     * Ranks an action's prominence, from PRIMARY (highest) down to TERTIARY.
     */
    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    sealed class Maas : Action() {

        data class SpecifyRidehailingAddress(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String?,
            val startPoi: Poi?,
            val endPoi: Poi?,
            val date: String?
        ) : Maas(), WithOperator {
            /**
             * This class is not Parcelable, so unlike its siblings it cannot be put in a Bundle or
             * Intent as is.
             */
            override val willLeaveApp: Boolean = false
        }

        data class MspDetails(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String
        ) : Maas(), WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Field order here is type, enabled, label, brandId and must match createFromParcel;
             * Label writes its own fields inline rather than as a nested parcelable.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The enum is stored by name, not ordinal, so reordering Type constants keeps old
                // parcels readable, but renaming one does not.
                parcel.writeString(type.name)
                // Booleans travel as 1 or 0; the reader treats any non-zero int as true.
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
            }

            companion object CREATOR : Parcelable.Creator<MspDetails> {
                override fun createFromParcel(parcel: Parcel): MspDetails {
                    // type and brandId were written non-null, so the !! only fails on a parcel not
                    // produced by writeToParcel. Type.valueOf throws if the stored name is no
                    // longer an enum constant.
                    return MspDetails(
                        type = Type.valueOf(parcel.readString()!!),
                        enabled = parcel.readInt() != 0,
                        label = Label.CREATOR.createFromParcel(parcel),
                        brandId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<MspDetails?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class MspServiceManagement(
            override val brandId: String?,
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label
        ) : Maas(), WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Unlike the sibling classes, brandId is written first and may be null;
             * createFromParcel reads it first for the same reason.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(brandId)
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<MspServiceManagement> {
                override fun createFromParcel(parcel: Parcel): MspServiceManagement {
                    return MspServiceManagement(
                        brandId = parcel.readString(),
                        type = Type.valueOf(parcel.readString()!!),
                        enabled = parcel.readInt() != 0,
                        label = Label.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<MspServiceManagement?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class TodSearch(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val todZoneId: String?,
            val from: Poi?,
            val to: Poi?,
            val date: String?
        ) : Maas(), Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)

                parcel.writeString(todZoneId)
                // Nullable POIs are prefixed with a presence flag
                if (from == null) {
                    // A flag of 0 means no Poi bytes follow; the reader checks the flag before
                    // calling Poi.CREATOR, so a null POI costs one int.
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    from.writeToParcel(parcel, flags)
                }

                if (to == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    to.writeToParcel(parcel, flags)
                }

                parcel.writeString(date)
            }

            companion object CREATOR : Parcelable.Creator<TodSearch> {
                /**
                 * Reads must mirror writeToParcel exactly: type, enabled flag, label, zone id,
                 * then each POI behind its presence flag, then date. Any reordering shifts every
                 * later field.
                 */
                override fun createFromParcel(parcel: Parcel): TodSearch {
                    return TodSearch(
                        type = Type.valueOf(parcel.readString()!!),
                        enabled = parcel.readInt() != 0,
                        label = Label.CREATOR.createFromParcel(parcel),
                        todZoneId = parcel.readString(),
                        from = if (parcel.readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel),
                        to = if (parcel.readInt() != 0) Poi.CREATOR.createFromParcel(parcel) else null,
                        date = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TodSearch?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
