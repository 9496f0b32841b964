/*
 * Lists the transport kinds and parcels each one as its constant name.
 */
package com.calberio.core.feature.rocket

import android.os.Parcel
import android.os.Parcelable

enum class TransportMode : Parcelable {
    UNKNOWN,
    CARSHARING,
    BIKESHARING,
    RIDESHARING,
    PRIVATETAXI,
    KICKSCOOTER;

    companion object CREATOR : Parcelable.Creator<TransportMode> {
        /**
         * valueOf throws if the name read back matches no constant, and the !! throws on a null
         * string.
         */
        override fun createFromParcel(parcel: Parcel): TransportMode = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<TransportMode?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }
}
