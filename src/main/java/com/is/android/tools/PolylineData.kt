/*
 * Parcels a polyline's color and its list of points so that it can cross Parcelable boundaries.
 */
package com.`is`.android.tools

import android.os.Parcel
import android.os.Parcelable

import com.`is`.android.components.view.ParcelableArrayListLatLng

data class PolylineData(
        val color: Int,
        val path: ParcelableArrayListLatLng,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        // createFromParcel reads the values back in this same order: the color int first, then the
        // path.
        parcel.writeParcelable(path, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolylineData> {
        override fun createFromParcel(parcel: Parcel): PolylineData {
            return PolylineData(
                    parcel.readInt(),
                    parcel.readParcelable(PolylineData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<PolylineData?> {
            return arrayOfNulls(size)
        }
    }
}
