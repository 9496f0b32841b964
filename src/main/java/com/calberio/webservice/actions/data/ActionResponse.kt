/*
 * Describes one action parsed by Gson from JSON using the SerializedName keys. It can carry a
 * label key, a link target (uri, phone number, or an Android mobile link) and a list of route
 * products. It is Parcelable, so a parsed instance can be put into an Intent or Bundle. The
 * Parcelable code is generated by the parcelize plugin from the constructor properties. actionType
 * is the only var, so it can be changed after parsing.
 */
package com.calberio.webservice.actions.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable so Gson can leave absent JSON keys unset or write a JSON null; products
 * defaults to an empty list when absent.
 */
@Parcelize
data class ActionResponse(

    @SerializedName("actionType")
    var actionType: String? = null,

    @SerializedName("elementType")
    val elementType: String? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null,

    @SerializedName("labelKey")
    val labelKey: String? = null,

    @SerializedName("popUpLabelKey")
    val popUpLabelKey: String? = null,

    @SerializedName("uri")
    val uri: String? = null,

    @SerializedName("mobileLink")
    val mobileLink: MobileLink? = null,

    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,

    @SerializedName("internalLink")
    val internalLink: Boolean? = null,

    @SerializedName("products")
    val products: List<Product>? = emptyList()
) : Parcelable {

    /**
     * Parcelize needs every nested property type to be Parcelable, which is why Product and
     * MobileLink are annotated too. Each Product pairs a departure id and name with an arrival id
     * and name under a subNetworkId.
     */
    @Parcelize
    data class Product(

        @SerializedName("subNetworkId")
        val subNetworkId: String? = null,

        @SerializedName("departureId")
        val departureId: String? = null,

        @SerializedName("departureName")
        val departureName: String? = null,

        @SerializedName("arrivalId")
        val arrivalId: String? = null,

        @SerializedName("arrivalName")
        val arrivalName: String? = null

    ): Parcelable

    /**
     * Holds only an android entry, read from the JSON key of the same name.
     */
    @Parcelize
    data class MobileLink(

        @SerializedName("android")
        val android: String? = null

    ): Parcelable

}
