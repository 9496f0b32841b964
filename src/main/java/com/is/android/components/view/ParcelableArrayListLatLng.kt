/*
 * Lets an ArrayList of LatLng cross a Parcel as a count followed by latitude and longitude pairs.
 * The companion named CREATOR is the static field Android looks up to rebuild the list.
 */
package com.`is`.android.components.view

import android.os.Parcel
import android.os.Parcelable
import com.calberio.maps.model.LatLng

/**
 * A list of map points that can be put in a Bundle or a Parcelable.
 */
class ParcelableArrayListLatLng() : ArrayList<LatLng>(), Parcelable {

    constructor(points: Collection<LatLng>) : this() {
        addAll(points)
    }

    private constructor(parcel: Parcel) : this() {
        // Reads in writeToParcel's order: Kotlin evaluates arguments left to right, so the
        // latitude is read before the longitude.
        repeat(parcel.readInt()) { add(LatLng(parcel.readDouble(), parcel.readDouble())) }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        forEach {
            dest.writeDouble(it.latitude)
            dest.writeDouble(it.longitude)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ParcelableArrayListLatLng> {
        override fun createFromParcel(parcel: Parcel) = ParcelableArrayListLatLng(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ParcelableArrayListLatLng>(size)
    }
}
