/*
 * Lets an origin-destination id pair travel in a Bundle or Intent as a Parcelable: both ids are
 * written as strings, origin first, and read back in that same order.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Parcel
import android.os.Parcelable

/** The origin and destination ids of a basket line of an origin-destination product. */
data class ODBasketPair(val originId: String, val destinationId: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originId)
        parcel.writeString(destinationId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ODBasketPair> {
        /**
         * The non-null assertions throw if either string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): ODBasketPair =
            ODBasketPair(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ODBasketPair?> = arrayOfNulls(size)
    }
}
