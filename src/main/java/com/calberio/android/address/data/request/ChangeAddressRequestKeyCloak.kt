/*
 * Holds the address fields for a change-address request, each mapped by Gson to the JSON name in
 * its annotation. Every field except defaultAddress is a nullable String that defaults to null, so
 * a caller sets only the parts it has.
 */
package com.calberio.android.address.data.request

import com.google.gson.annotations.SerializedName

data class ChangeAddressRequestKeyCloak(
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("defaultAddress")
    val defaultAddress: Boolean = true,
    @SerializedName("postalBox")
    val postalBox: String? = null,
    @SerializedName("receiverFirstname")
    val receiverFirstname: String? = null,
    @SerializedName("receiverLastname")
    val receiverLastname: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("streetLine2")
    val streetLine2: String? = null,
    @SerializedName("streetLine3")
    val streetLine3: String? = null,
    @SerializedName("streetName")
    val streetName: String? = null,
    @SerializedName("streetNumber")
    val streetNumber: String? = null,
    @SerializedName("streetNumberSuffix")
    val streetNumberSuffix: String? = null,
    @SerializedName("streetType")
    val streetType: String? = null,
    @SerializedName("templateModel")
    val templateModel: String? = null,
    @SerializedName("zipCode")
    val zipCode: String? = null,
)
