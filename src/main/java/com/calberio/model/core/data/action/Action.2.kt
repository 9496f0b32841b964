package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.place.Poi

/**
 * Actions are grouped by Type; each Core variant also reports whether running it will leave the
 * app.
 */
sealed class Action {
    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    sealed class Core : Action() {
        data class GoToLocation(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val poi: Poi,
            override val taggingInfo: TaggingInfo? = null
        ) : Core(), WithTaggingInfo, WithLocation, Parcelable {
            /**
             * Showing a location is handled inside the app, so this action never leaves it.
             */
            override val willLeaveApp = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Field order here must match createFromParcel exactly; a Parcel carries no field
             * names, so reordering either side shifts every later read.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(out, flags)
                    poi.writeToParcel(out, flags)
                    // A leading int flags whether taggingInfo follows: 0 means absent, 1 means its
                    // fields come next, so the reader knows whether to consume them.
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(out, flags)
                    }
                }
            }

            /**
             * Parcelable requires a static CREATOR field; naming the companion object CREATOR
             * exposes it under that name.
             */
            companion object CREATOR : Parcelable.Creator<GoToLocation> {
                override fun createFromParcel(parcel: Parcel): GoToLocation {
                    // Arguments are read in the same order writeToParcel wrote them; Kotlin
                    // evaluates them left to right, which keeps the reads in sequence.
                    return GoToLocation(
                        Type.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        Poi.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TaggingInfo.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                /**
                 * newArray only allocates the array; Android fills its slots afterwards.
                 */
                override fun newArray(size: Int): Array<GoToLocation?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class GoFromLocation(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val poi: Poi,
            override val taggingInfo: TaggingInfo? = null
        ) : Core(), WithTaggingInfo, WithLocation, Parcelable {
            override val willLeaveApp = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(out, flags)
                    poi.writeToParcel(out, flags)
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(out, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<GoFromLocation> {
                override fun createFromParcel(parcel: Parcel): GoFromLocation {
                    return GoFromLocation(
                        Type.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        Poi.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TaggingInfo.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<GoFromLocation?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Unlike the other actions, poi is optional here and the station is also identified by
         * placeId and brandId.
         */
        data class CarStationDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val brandId: String,
            override val poi: Poi? = null,
            val date: String? = null,
            override val taggingInfo: TaggingInfo? = null
        ) : Core(), WithTaggingInfo, WithLocation, WithOperator, Parcelable {
            override val willLeaveApp = false

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Same layout rule as the other actions, with two optional parts: poi and taggingInfo
             * each get a 0/1 presence flag before their fields.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                with(out) {
                    writeString(type.name)
                    writeInt(if (enabled) 1 else 0)
                    label.writeToParcel(out, flags)
                    writeString(placeId)
                    writeString(brandId)
                    if (poi == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        poi.writeToParcel(out, flags)
                    }
                    // writeString accepts null, so date needs no separate flag; readString returns
                    // the null back on the other side.
                    writeString(date)
                    if (taggingInfo == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        taggingInfo.writeToParcel(out, flags)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<CarStationDetailedView> {
                override fun createFromParcel(parcel: Parcel): CarStationDetailedView {
                    return CarStationDetailedView(
                        Type.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Poi.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TaggingInfo.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<CarStationDetailedView?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
