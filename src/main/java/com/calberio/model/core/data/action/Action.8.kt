package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi

sealed class Action {

    enum class Type { PRIMARY, SECONDARY, TERTIARY }

    companion object

    sealed class Maas : Action() {
        data class CancelBooking(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val bookingId: String
        ) : Maas(), WithOperator, Parcelable {
            /**
             * This action is handled inside the app, so it never reports that it leaves the app.
             */
            override val willLeaveApp: Boolean = false
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The enum is stored by name, so renaming a Type constant breaks reading parcels
                // written before the rename. Reordering the constants does not.
                parcel.writeString(type.name)
                // Booleans are written as an int, where 1 means true. The reader treats any
                // nonzero value as true.
                parcel.writeInt(if (enabled) 1 else 0)
                // Label writes its own fields inline, with no presence flag, so label must never
                // be null here.
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
                parcel.writeString(bookingId)
            }

            companion object CREATOR : Parcelable.Creator<CancelBooking> {
                /**
                 * Reads happen in the same order as writeToParcel: type, enabled, label, brandId,
                 * bookingId.
                 */
                override fun createFromParcel(parcel: Parcel) = CancelBooking(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    brandId = parcel.readString()!!,
                    bookingId = parcel.readString()!!,
                )

                override fun newArray(size: Int): Array<CancelBooking?> = arrayOfNulls(size)
            }
        }

        data class MaasUsageTaxiWebservice(
            override val type: Type,
            override val enabled: Boolean,
            override val label: Label,
            override val brandId: String,
            val quoteId: String,
            val searchParameters: SearchParameters
        ) : Maas(), WithOperator, Parcelable {
            data class SearchParameters(
                val from: Location? = null,
                val radius: Int? = null,
                val startDate: String? = null,
                val to: Location? = null
            ) : Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Each nullable field is written as a 0/1 presence flag, followed by the value
                    // only when the flag is 1. createFromParcel reads the flags back in exactly
                    // this field order, so reordering or adding a field here without changing the
                    // reader shifts every later read.
                    if (from == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        from.writeToParcel(parcel, flags)
                    }
                    if (radius == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(radius)
                    }
                    // writeString carries null natively, so startDate needs no presence flag,
                    // unlike radius and the locations.
                    parcel.writeString(startDate)
                    if (to == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        to.writeToParcel(parcel, flags)
                    }
                }

                companion object CREATOR : Parcelable.Creator<SearchParameters> {
                    /**
                     * The order of arguments is the order of reads. Each readInt consumes the flag
                     * written for that field. With from absent (flag 0), the next int read is
                     * radius's flag, not coordinates.
                     */
                    override fun createFromParcel(parcel: Parcel) = SearchParameters(
                        from = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                        radius = if (parcel.readInt() == 0) null else parcel.readInt(),
                        startDate = parcel.readString(),
                        to = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(size: Int): Array<SearchParameters?> = arrayOfNulls(size)
                }

                data class Location(
                    val id: String? = null,
                    val label: String? = null,
                    val latitude: Double? = null,
                    val longitude: Double? = null
                ) : Parcelable {
                    override fun describeContents(): Int = 0
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(id)
                        parcel.writeString(label)
                        // latitude and longitude each get their own flag, so a Location can
                        // round-trip with only one coordinate set.
                        if (latitude == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeDouble(latitude)
                        }
                        if (longitude == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeDouble(longitude)
                        }
                    }

                    /**
                     * Throws if label, latitude or longitude is null. Callers must only convert a
                     * Location that was filled in completely; id is not used.
                     */
                    fun toPoi() = Poi(
                        name = label!!,
                        coordinates = LatLng(
                            latitude = latitude!!,
                            longitude = longitude!!,
                        )
                    )

                    companion object CREATOR : Parcelable.Creator<Location> {
                        override fun createFromParcel(parcel: Parcel) = Location(
                            id = parcel.readString(),
                            label = parcel.readString(),
                            latitude = if (parcel.readInt() == 0) null else parcel.readDouble(),
                            longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
                        )

                        override fun newArray(size: Int): Array<out Location?> = arrayOfNulls(size)
                    }
                }
            }
            override val willLeaveApp: Boolean = false
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The field order here must match createFromParcel below, since Parcel fields are
                // positional. For example, type, enabled, label, brandId, quoteId, then the nested
                // searchParameters bytes.
                parcel.writeString(type.name)
                parcel.writeInt(if (enabled) 1 else 0)
                label.writeToParcel(parcel, flags)
                parcel.writeString(brandId)
                parcel.writeString(quoteId)
                searchParameters.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<MaasUsageTaxiWebservice> {
                /**
                 * Type.valueOf throws on an unknown name, and the !! reads throw if brandId or
                 * quoteId come back null. A parcel must therefore come from writeToParcel of the
                 * same class layout.
                 */
                override fun createFromParcel(parcel: Parcel) = MaasUsageTaxiWebservice(
                    type = Type.valueOf(parcel.readString()!!),
                    enabled = parcel.readInt() != 0,
                    label = Label.CREATOR.createFromParcel(parcel),
                    brandId = parcel.readString()!!,
                    quoteId = parcel.readString()!!,
                    searchParameters = SearchParameters.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<MaasUsageTaxiWebservice?> = arrayOfNulls(size)
            }
        }
    }
}
