/*
 * Carries the analytics details of an action's target and writes them to a Parcel by hand;
 * creatorOf finds the CREATOR of @Parcelize classes by reflection.
 */
package com.calberio.model.core.data.action

import android.os.Parcel
import android.os.Parcelable

/**
 * What analytics need to know about the target of an action: its kind ([type], e.g. a mode) and
 * whether it is a free-floating vehicle. Parcelled by hand because actions write it inline.
 */
data class TaggingInfo(
    val type: String? = null,
    val isFreeFloating: Boolean = false,
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, the string and then the int; swapping either side
     * would misread both fields.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt() == 1)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // Stored as an int, 1 for true, because the constructor tests for exactly 1.
        dest.writeInt(if (isFreeFloating) 1 else 0)
    }

    /**
     * Named CREATOR so that Android finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<TaggingInfo> {
        override fun createFromParcel(parcel: Parcel): TaggingInfo = TaggingInfo(parcel)

        override fun newArray(size: Int): Array<TaggingInfo?> = arrayOfNulls(size)
    }
}

/**
 * The Parcelable.Creator of a @Parcelize class, which Kotlin code can't name as `X.CREATOR`; the
 * actions read such values inline with it.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Parcelable> creatorOf(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
