/*
 * Models eligibility proofs as either given or still missing, each with an id and a label. Only
 * the missing kind can travel in a Parcel, and it is written and read by hand.
 */
package com.calberio.android.eticketing.data.evidences

import android.os.Parcel
import android.os.Parcelable

/** A proof of eligibility (student card, reduced-fare certificate) that some products require. */
sealed class EvidenceItem {
    abstract val id: String
    abstract val label: String

    /** A proof the user has given. */
    data class ProvidedEvidenceItem(override val id: String, override val label: String) : EvidenceItem()

    /** A proof a product requires that the user has not given yet. */
    data class MissingEvidenceItem(override val id: String, override val label: String) : EvidenceItem(), Parcelable {

        /**
         * Writes the id and then the label; createFromParcel must read them in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(label)
        }

        /**
         * Returns zero because no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MissingEvidenceItem> {
            /**
             * The !! throws if either string was written as null.
             */
            override fun createFromParcel(parcel: Parcel): MissingEvidenceItem =
                MissingEvidenceItem(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<MissingEvidenceItem?> = arrayOfNulls(size)
        }
    }
}
