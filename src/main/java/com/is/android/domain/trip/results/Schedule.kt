/*
 * Holds one departure's time, wait, real-time text, info, vehicle, route and platform, and
 * flattens it into an Android Parcel so it can move between components. createFromParcel rebuilds
 * the object by reading the fields in exactly the order writeToParcel writes them.
 */
package com.`is`.android.domain.trip.results

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Schedule(val departureDateTime : Date? = null,
                    val departureWait : Int? = null,
                    val realTime : String? = null,
                    val info : String? = null,
                    val vehicleName : String? = null,
                    val routeDisplay : String? = null,
                    val platformLane : String? = null
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(departureDateTime)
        // a 1 marker precedes a present departureWait, a lone 0 stands for null
        parcel.writeInt(if (this.departureWait == null) 0 else {
            // This inner write runs while the outer argument is still being evaluated, so the 1
            // lands before the value: departureWait = 5 writes 1 then 5.
            parcel.writeInt(1)
            this.departureWait
        })
        parcel.writeString(realTime)
        parcel.writeString(info)
        parcel.writeString(vehicleName)
        parcel.writeString(routeDisplay)
        parcel.writeString(platformLane)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            // Any nonzero leading int, not just 1, makes the next int the wait. Adding or removing
            // a field on only one side shifts every later read.
            return Schedule(
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }

}
