/*
 * Carries a locality's database id, id, name and optional coordinates, read from JSON through Gson
 * and passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order, with an int flag written before each
 * coordinate to mark whether it is null.
 */
package com.`is`.android.domain.network.location

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Model class for a Locality. (Towns, cities,...)
 */
data class Locality(
        @SerializedName("idDatabase") val idDatabase: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("lat") val lat: Double? = null,
        @SerializedName("lng") val lng: Double? = null)
    : Parcelable {

    /**
     * Reads the fields in writeToParcel's order; a 0 flag means the coordinate was null and no
     * double follows it.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idDatabase)
        parcel.writeString(id)
        parcel.writeString(name)
        // Example: lat 48.8 writes 1 then 48.8, while a null lat writes only 0, so the reader
        // knows whether to read a double.
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<Locality> {
        override fun createFromParcel(parcel: Parcel): Locality {
            return Locality(parcel)
        }

        override fun newArray(size: Int): Array<Locality?> {
            return arrayOfNulls(size)
        }
    }
}
