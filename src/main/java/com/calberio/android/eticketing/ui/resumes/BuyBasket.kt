/*
 * Parcelable basket holding a total price and its items, written as the price, the item count,
 * then each item in order so createFromParcel can rebuild the list.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Parcel
import android.os.Parcelable

data class BuyBasket(
    val price: Int,
    val items: List<BasketItem>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BuyBasket> {
        override fun createFromParcel(parcel: Parcel): BuyBasket {
            val price = parcel.readInt()
            val size = parcel.readInt()
            // The count read before the items presizes the list and sets how many BasketItem
            // records are consumed; an empty basket writes 0 and reads back an empty list.
            val array = ArrayList<BasketItem>(size)
            (0 until size).forEach { _ ->
                array.add(BasketItem.createFromParcel(parcel))
            }
            return BuyBasket(price, array)
        }

        override fun newArray(size: Int): Array<BuyBasket?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(price)
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }
}
