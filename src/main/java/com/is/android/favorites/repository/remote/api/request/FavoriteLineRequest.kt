/*
 * Gson body for a favourite line, serialised under the keys id, data and order; id starts empty
 * and data null until they are set.
 */
package com.`is`.android.favorites.repository.remote.api.request

import com.google.gson.annotations.SerializedName

/**
 * A favourite line to add: the line ([data]) and its order.
 */
class FavoriteLineRequest<T> {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("data")
    var data: T? = null

    @SerializedName("order")
    var order: Int = 0
}
