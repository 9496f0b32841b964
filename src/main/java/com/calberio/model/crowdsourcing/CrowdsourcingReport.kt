/*
 * Wraps a single integer congestion value so it can be passed through an Android Parcel.
 */
package com.calberio.model.crowdsourcing

import android.os.Parcel
import android.os.Parcelable

data class CrowdsourcingReport(
    val congestion: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes only the integer, so createFromParcel must read back exactly one int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(congestion)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CrowdsourcingReport> = object : Parcelable.Creator<CrowdsourcingReport> {
            override fun createFromParcel(source: Parcel): CrowdsourcingReport = CrowdsourcingReport(source.readInt())
            override fun newArray(size: Int): Array<CrowdsourcingReport?> = arrayOfNulls(size)
        }
    }
}
