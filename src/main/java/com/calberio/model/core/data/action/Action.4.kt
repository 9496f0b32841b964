package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.place.Poi

/**
 * Base of all UI actions. type ranks how prominently the action is shown, and willLeaveApp tells
 * whether triggering it hands control outside the app.
 */
sealed class Action {

    abstract val type: Type
    abstract val enabled: Boolean
    abstract val label: Action.Label
    abstract val willLeaveApp: Boolean

    enum class Type {
        PRIMARY,

        SECONDARY,

        TERTIARY,
    }

    data class Label(
        val text: String,
        val contentDescription: String? = null
    ) : Parcelable {

        /**
         * A null text read back becomes an empty string, so text is never null after unparcelling.
         * contentDescription keeps null as is.
         */
        constructor(parcel: Parcel) : this(
            text = parcel.readString().orEmpty(),
            contentDescription = parcel.readString()
        )

        /**
         * Must stay in the same order as the Parcel constructor, because the enclosing actions
         * write this inline and continue with their own fields right after it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(contentDescription)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel) = Label(parcel)
            override fun newArray(size: Int): Array<Label?> = arrayOfNulls(size)
        }
    }

    sealed class Core : Action() {

        data class Deeplink(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val uri: String
        ) : Core(), Parcelable
        {
            // Reads must mirror writeToParcel in order. The type is restored by enum name, so
            // renaming a Type constant makes valueOf throw on data written earlier. A null uri or
            // type string throws here rather than yielding a default.
            constructor(parcel: Parcel) : this(
                Type.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                Label.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )

            // A deeplink here is handled within the app, so it never reports leaving it.
            override val willLeaveApp: Boolean
                get() = false

            // The type is written as its name, not its ordinal, so reordering the Type constants
            // keeps old parcels readable. The label is written inline without a presence flag
            // because it is non-null.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                // enabled is stored as 1 or 0. The reader treats any non-zero value as true.
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(uri)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Deeplink> {
                override fun createFromParcel(parcel: Parcel) = Deeplink(parcel)
                override fun newArray(size: Int): Array<Deeplink?> = arrayOfNulls(size)
            }
        }

        data class ContactMsp(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val phone: String?,
            override val brandId: String?
        ) : Core(), Parcelable, WithOperator
        {
            // phone and brandId are read without a null assertion because both may legitimately be
            // absent.
            constructor(parcel: Parcel) : this(
                Type.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                Label.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(phone)
                parcel.writeString(brandId)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val willLeaveApp: Boolean
                get() = false

            companion object CREATOR : Parcelable.Creator<ContactMsp> {
                override fun createFromParcel(parcel: Parcel) = ContactMsp(parcel)
                override fun newArray(size: Int): Array<ContactMsp?> = arrayOfNulls(size)
            }
        }

        data class ChargingStationDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val poi: Poi? = null,
            val date: String? = null
        ) : Core(), Parcelable, WithLocation
        {
            // Field order here must match writeToParcel exactly, since a Parcel is read
            // positionally. The int before the Poi is a presence flag: 0 means null and no Poi
            // bytes follow.
            constructor(parcel: Parcel) : this(
                Type.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                Label.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            // poi is written as a 1/0 flag followed by its body only when present. That lets the
            // reader skip the body and keep the cursor aligned for date.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(placeId)
                poi?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
                parcel.writeString(date)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val willLeaveApp: Boolean
                get() = false

            companion object CREATOR : Parcelable.Creator<ChargingStationDetailedView> {
                override fun createFromParcel(parcel: Parcel) = ChargingStationDetailedView(parcel)
                override fun newArray(size: Int): Array<ChargingStationDetailedView?> = arrayOfNulls(size)
            }
        }

        data class KickScooterStationDetailedView(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val placeId: String,
            override val brandId: String,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null
        ) : Core(), Parcelable, WithTaggingInfo, WithLocation, WithOperator {

            /**
             * Both the Poi and the TaggingInfo are preceded by a 1/0 presence flag. The
             * constructor must consume each flag before deciding whether to read the body, or
             * every later field shifts.
             */
            constructor(parcel: Parcel) : this(
                Type.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                Label.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) TaggingInfo.CREATOR.createFromParcel(parcel) else null
            )

            /**
             * placeId and brandId are non-null and are written without flags. The constructor
             * asserts them non-null on read.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(placeId)
                parcel.writeString(brandId)
                poi?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
                taggingInfo?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }

            override fun describeContents(): Int = 0

            override val willLeaveApp: Boolean
                get() = false

            companion object CREATOR : Parcelable.Creator<KickScooterStationDetailedView> {
                override fun createFromParcel(parcel: Parcel) = KickScooterStationDetailedView(parcel)
                override fun newArray(size: Int): Array<KickScooterStationDetailedView?> = arrayOfNulls(size)
            }

        }
    }
}
