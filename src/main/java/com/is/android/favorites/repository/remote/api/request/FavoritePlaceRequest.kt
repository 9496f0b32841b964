package com.`is`.android.favorites.repository.remote.api.request

import com.google.gson.annotations.SerializedName
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace

/**
 * A favourite place to add or update: its address, kind, icon, label and order, and the point of
 * interest it is linked to if any.
 */
class FavoritePlaceRequest {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("type")
    var type: ISPlace.Type = ISPlace.Type.ADDRESS

    @SerializedName("address")
    var address: ISAddress = ISAddress()

    @SerializedName("picto")
    var picto: FavoritePlace.Icon = FavoritePlace.Icon.STAR

    @SerializedName("label")
    var label: String? = null

    @SerializedName("order")
    var order: Int = 0

    @SerializedName("linkedPoiId")
    var linkedPoiId: String? = null

    @SerializedName("linkedPoiSubcategory")
    var linkedPoiSubcategory: String? = null
}
