/*
 * Place data model passed between Android components as a Parcelable and mapped to JSON by Gson
 * through the serialized names. When built through either constructor, a supplied non-numeric id
 * is kept, while a missing or purely numeric id ends up as the coordinate-based placeId.
 */
package com.calberio.model.core.data.place

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.transport.Modes
import kotlinx.parcelize.Parcelize

@Parcelize
data class Poi(
    @SerializedName("name")
    val name: String,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("postalCode")
    val postalCode: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("brandId")
    val brandId: String? = null,
    @SerializedName("type")
    val type: String = TYPE_ADDRESS,
    @SerializedName("latLng")
    val latLng: LatLng,
    @SerializedName("id")
    var id: String = "ADDRESS|"+latLng.latitude+","+latLng.longitude,
    @SerializedName("modes")
    val modes: List<Modes> = emptyList(),
    @SerializedName("isCurrentUserPosition")
    val isCurrentUserPosition: Boolean = false,
    @SerializedName("inseeCode")
    val inseeCode: String? = null,
) : Parcelable {

    // Purely numeric ids are replaced by a coordinate-based place id
    init {
        // This runs after the primary constructor has assigned every property, so placeId already
        // reads the final latLng. For example, id "12345" at 48.85, 2.35 becomes
        // "ADDRESS|48.85,2.35".
        if(TextUtils.isDigitsOnly(id)) id = placeId
    }

    /**
     * This constructor delegates to the primary one and so also passes through init, which means a
     * numeric id given here is rewritten as well.
     */
    constructor(id: String, name: String, lat: Double, lng: Double) : this(name = name, latLng = LatLng(lat, lng), id = id)

    val placeId: String
        get() = "ADDRESS|"+latLng.latitude+","+latLng.longitude

    companion object {
        const val TYPE_ADDRESS = "ADDRESS"
        const val TYPE_USER_POSITION = "MY_POSITION"
    }
}
