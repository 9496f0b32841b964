/*
 * Parcelable basket line. writeToParcel and CREATOR.createFromParcel must read and write fields in
 * the same order. The optional origin-destination pair is encoded as an int flag, followed by its
 * own parcel data when present.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Parcel
import android.os.Parcelable

data class BasketItem(
    val id: String,
    val providerId: String,
    val name: String,
    val quantity: Int,
    val price: Int,
    val currency: String,
    val originDestination: ODBasketPair? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BasketItem> {
        override fun createFromParcel(parcel: Parcel): BasketItem {
            // The !! reads assume the strings were written non-null, which holds for parcels
            // produced by writeToParcel because those properties are non-nullable.
            return BasketItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ODBasketPair.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BasketItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(providerId)
        parcel.writeString(name)
        parcel.writeInt(quantity)
        parcel.writeInt(price)
        parcel.writeString(currency)
        // 0 marks an absent pair and 1 a present one; createFromParcel reads this flag before
        // deciding whether to consume pair data.
        if (originDestination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originDestination.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }
}
