package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.model.core.data.place.Poi

/**
 * The Action hierarchy is sealed, so every subtype is declared in this file and a when over Action
 * can be exhaustive.
 */
sealed class Action(){

    /**
     * Type ranks an action as PRIMARY, SECONDARY or TERTIARY.
     */
    enum class Type {
        PRIMARY,
        SECONDARY,
        TERTIARY
    }

    // Maas actions carry an action's type, enabled flag, label and payload and can be written to
    // and read from a parcel.
    sealed class Maas: Action(){

        data class QrCodeVehiclesWebService(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val qrCode: String
        ) : Maas(), Parcelable {

            /**
             * Scanning a QR code through the web service keeps the user inside the app.
             */
            override val willLeaveApp: Boolean
                get() = false

            /**
             * These parcels carry no file descriptors, so describeContents returns 0.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Fields go into the parcel in this exact order, and createFromParcel reads them
                // back in the same order. Reordering, adding or removing a field here means
                // changing the reader too.
                parcel.writeString(type.name)
                // The Boolean is stored as 1 or 0. The reader treats any nonzero value as true.
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(qrCode)
            }

            /**
             * Android finds a Parcelable's creator through a static field named CREATOR, which is
             * why the companion object carries this name.
             */
            companion object CREATOR : Parcelable.Creator<QrCodeVehiclesWebService> {
                override fun createFromParcel(parcel: Parcel): QrCodeVehiclesWebService {
                    return QrCodeVehiclesWebService(
                        enumValueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<QrCodeVehiclesWebService?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A QR code usage that may be tied to a place and may carry tagging info. Both default to
         * null when absent.
         */
        data class UsageWithQrCode(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val poi: Poi? = null,
            override val taggingInfo: TaggingInfo? = null,
        ) : Maas(), WithTaggingInfo, WithLocation, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                // A 0 or 1 marker precedes each nullable part so that createFromParcel knows
                // whether to read a Poi at all. Dropping the marker would shift every later read.
                if (poi == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    poi.writeToParcel(parcel, flags)
                }
                if (taggingInfo == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    taggingInfo.writeToParcel(parcel, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<UsageWithQrCode> {
                override fun createFromParcel(parcel: Parcel): UsageWithQrCode {
                    return UsageWithQrCode(
                        enumValueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Poi.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else TaggingInfo.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<UsageWithQrCode?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A lock request for one vehicle of the given brand. The code is a var, so it can be
         * filled in after the action is built.
         */
        data class LockWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val vehicleId: String,
            override val brandId: String,
            var code: String? = null,
        ) : Maas(), WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(vehicleId)
                parcel.writeString(brandId)
                // The code may be null. writeString accepts null, and the matching read below
                // keeps it nullable with no !! assertion.
                parcel.writeString(code)
            }

            companion object CREATOR : Parcelable.Creator<LockWebservice> {
                override fun createFromParcel(parcel: Parcel): LockWebservice {
                    return LockWebservice(
                        enumValueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<LockWebservice?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A return request mirroring LockWebservice. It is keyed by id and has the same parcel
         * layout.
         */
        data class ReturnWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            val id: String,
            override val brandId: String,
            var code: String? = null,
        ) : Maas(), WithOperator, Parcelable {

            override val willLeaveApp: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(id)
                parcel.writeString(brandId)
                parcel.writeString(code)
            }

            companion object CREATOR : Parcelable.Creator<ReturnWebservice> {
                override fun createFromParcel(parcel: Parcel): ReturnWebservice {
                    return ReturnWebservice(
                        enumValueOf(parcel.readString()!!),
                        parcel.readInt() != 0,
                        Label.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ReturnWebservice?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
