package com.calberio.model.core.data.action

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction

/**
 * Subtypes decide their own parcel layout; every Maas subtype writes type, enabled, then label
 * first, so readers must consume in that same order.
 */
sealed class Action {
    abstract val type: Type
    abstract val label: Label
    abstract val enabled: Boolean
    abstract val willLeaveApp: Boolean

    /**
     * Holds either literal text or a string resource id, never resolved until get() is called with
     * Resources.
     */
    class Label private constructor(protected val label: String?, protected val labelRes: Int) : Parcelable {
        protected constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt())

        constructor(resId: Int) : this(null, resId)

        constructor(label: String) : this(label, 0)

        fun get(resources: Resources): String? {
            // A nonzero resource id wins over the literal text; 0 marks "no resource", so a label
            // built from a String always returns that String.
            return if (labelRes != 0) resources.getString(labelRes) else label
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here must match the secondary constructor above, which reads the string
         * before the int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(label)
            dest.writeInt(labelRes)
        }

        /**
         * Label is read inline by the Maas creators without a class-name header, so this creator
         * is called directly rather than through readParcelable.
         */
        companion object CREATOR : Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel): Label {
                return Label(parcel)
            }

            override fun newArray(size: Int): Array<Label?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class Maas : Action() {

        data class TodSearchReturn(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val todZoneId: String?,
            val from: Poi?,
            val to: Poi?
        ) : Action.Maas(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Each nullable Poi is preceded by an int flag, 1 when present and 0 when absent, so
             * the reader knows whether a Poi follows.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    // Booleans travel as ints; the creator treats any nonzero value as true.
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(this, flags)
                    writeString(todZoneId)
                    if (from == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        from.writeToParcel(this, flags)
                    }
                    if (to == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        to.writeToParcel(this, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<TodSearchReturn> {
                /**
                 * Reads must follow writeToParcel exactly: type, enabled, label, zone id, then the
                 * two flagged Pois. Arguments are evaluated in order, which keeps the sequence
                 * aligned.
                 */
                override fun createFromParcel(parcel: Parcel): TodSearchReturn {
                    return with(parcel) {
                        TodSearchReturn(
                            Type.valueOf(readString()!!),
                            readInt() != 0,
                            Label.CREATOR.createFromParcel(this),
                            readString(),
                            if (readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel),
                            if (readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel)
                        )
                    }
                }

                override fun newArray(size: Int): Array<TodSearchReturn?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class TodBookingEditAction(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val bookingId: String,
            val todZoneId: String?,
            val from: Poi?,
            val to: Poi?
        ) : Action.Maas(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(this, flags)
                    // bookingId is non-null and is written before the nullable zone id; the
                    // creator asserts non-null in the same position.
                    writeString(bookingId)
                    writeString(todZoneId)
                    if (from == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        from.writeToParcel(this, flags)
                    }
                    if (to == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        to.writeToParcel(this, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<TodBookingEditAction> {
                override fun createFromParcel(parcel: Parcel): TodBookingEditAction {
                    return with(parcel) {
                        TodBookingEditAction(
                            Type.valueOf(readString()!!),
                            readInt() != 0,
                            Label.CREATOR.createFromParcel(this),
                            readString()!!,
                            readString(),
                            if (readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel),
                            if (readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel)
                        )
                    }
                }

                override fun newArray(size: Int): Array<TodBookingEditAction?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class VirtualTodSearch(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val lineId: String?,
            val lineDirection: Direction.DirectionType?,
            val date: String?,
            val from: Poi?,
            val to: Poi?
        ) : Action.Maas(), Parcelable {
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(this, flags)
                    writeString(lineId)
                    // lineDirection is stored by enum name behind a presence flag, so renaming a
                    // DirectionType constant breaks parcels already written.
                    if (lineDirection == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeString(lineDirection.name)
                    }
                    // date is read right after the direction, so any field added between them must
                    // be added to both methods.
                    writeString(date)
                    if (from == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        from.writeToParcel(this, flags)
                    }
                    if (to == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        to.writeToParcel(this, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<VirtualTodSearch> {
                override fun createFromParcel(parcel: Parcel): VirtualTodSearch {
                    return with(parcel) {
                        VirtualTodSearch(
                            Type.valueOf(readString()!!),
                            readInt() != 0,
                            Label.CREATOR.createFromParcel(this),
                            readString(),
                            if (readInt() == 0) null else Direction.DirectionType.valueOf(readString()!!),
                            readString(),
                            if (readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel),
                            if (readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel)
                        )
                    }
                }

                override fun newArray(size: Int): Array<VirtualTodSearch?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }
}
