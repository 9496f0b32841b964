package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.place.Poi

/**
 * The Type constants are declared in PRIMARY, SECONDARY, TERTIARY order, so their ordinals follow
 * that order.
 */
sealed class Action {

    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    sealed class Core : Action() {

        data class CarSharingStationMapDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val brandId: String,
            override val poi: Poi? = null,
            val date: String? = null,
            override val taggingInfo: TaggingInfo? = null,
        ) : Core(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {

            /**
             * This action always stays inside the app.
             */
            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            /**
             * The type is written by enum name, so renaming a Type constant breaks reading parcels
             * written before the rename, as Type.valueOf throws on an unknown name.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(type.name)
                    // Booleans travel as an int; the reader treats any nonzero value as true.
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(parcel, flags)
                    writeString(placeId)
                    writeString(brandId)
                    // A 0/1 flag tells whether the nullable value follows.
                    if (poi == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        poi.writeToParcel(parcel, flags)
                    }
                    // writeString accepts null here, so date needs no presence flag, unlike poi
                    // and taggingInfo.
                    writeString(date)
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(parcel, flags)
                    }
                }
            }

            class Creator : Parcelable.Creator<CarSharingStationMapDetailedView> {
                /**
                 * Fields are read in exactly the order writeToParcel writes them; adding, removing
                 * or reordering a field on one side alone shifts every later read.
                 */
                override fun createFromParcel(parcel: Parcel) = CarSharingStationMapDetailedView(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    placeId = parcel.readString()!!,
                    brandId = parcel.readString()!!,
                    poi = when (parcel.readInt()) {
                        // Only 0 means absent; any other flag value makes the reader expect a full
                        // Poi next.
                        0 -> null
                        else -> Poi.CREATOR.createFromParcel(parcel)
                    },
                    date = parcel.readString(),
                    taggingInfo = when (parcel.readInt()) {
                        0 -> null
                        else -> TaggingInfo.CREATOR.createFromParcel(parcel)
                    },
                )

                /**
                 * Slots start as null, which is why the element type is nullable.
                 */
                override fun newArray(size: Int): Array<CarSharingStationMapDetailedView?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CarSharingStationMapDetailedView> = Creator()
            }
        }

        data class BikeStationDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val brandId: String,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null,
        ) : Core(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(parcel, flags)
                    writeString(placeId)
                    writeString(brandId)
                    // A 0/1 flag tells whether the nullable value follows.
                    if (poi == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        poi.writeToParcel(parcel, flags)
                    }
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(parcel, flags)
                    }
                }
            }

            class Creator : Parcelable.Creator<BikeStationDetailedView> {
                /**
                 * Mirrors writeToParcel field for field; unlike the car-sharing view there is no
                 * date string between poi and taggingInfo, so the two layouts are not
                 * interchangeable.
                 */
                override fun createFromParcel(parcel: Parcel) = BikeStationDetailedView(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    placeId = parcel.readString()!!,
                    brandId = parcel.readString()!!,
                    poi = when (parcel.readInt()) {
                        0 -> null
                        else -> Poi.CREATOR.createFromParcel(parcel)
                    },
                    taggingInfo = when (parcel.readInt()) {
                        0 -> null
                        else -> TaggingInfo.CREATOR.createFromParcel(parcel)
                    },
                )

                override fun newArray(size: Int): Array<BikeStationDetailedView?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<BikeStationDetailedView> = Creator()
            }
        }
    }
}
