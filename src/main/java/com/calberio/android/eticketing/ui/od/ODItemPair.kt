package com.calberio.android.eticketing.ui.od

import android.os.Parcel
import android.os.Parcelable

/** One end of an origin-destination trip: a stop or zone of the catalogue. */
data class ODItem(val id: String, val name: String)

/** The origin and destination chosen for an origin-destination product. */
data class ODItemPair(val origin: ODItem, val destination: ODItem) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin.id)
        parcel.writeString(origin.name)
        parcel.writeString(destination.id)
        parcel.writeString(destination.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ODItemPair> {
        override fun createFromParcel(parcel: Parcel): ODItemPair = ODItemPair(
            ODItem(parcel.readString()!!, parcel.readString()!!),
            ODItem(parcel.readString()!!, parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<ODItemPair?> = arrayOfNulls(size)
    }
}
