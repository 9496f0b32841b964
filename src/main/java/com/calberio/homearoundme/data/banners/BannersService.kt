/*
 * Declares a Retrofit call that fetches a network's banners as raw, all-nullable response objects,
 * and a mapper that turns each into a Banner. Gson fills the fields by their serialized names. The
 * mapper copies every field across and only supplies a default link type.
 */
package com.calberio.homearoundme.data.banners

import com.calberio.model.core.data.transport.Banner
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** InstantCore v3: the information banners of the network, shown on the home map. */
interface BannersService {

    /**
     * Returns the raw Response, so callers check the status and body themselves; networkId fills
     * the path segment.
     */
    @GET("networks/{networkId}/banners")
    suspend fun getBanners(@Path("networkId") networkId: Int): Response<List<BannerResponse>>
}

/**
 * Since every parameter has a default, a no-argument constructor exists, and fields missing from
 * the JSON stay null.
 */
data class BannerResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("linkType") val linkType: Int? = null,
    @SerializedName("picto") val picto: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("buttonText") val buttonText: String? = null,
    @SerializedName("titleColor") val titleColor: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("createdDate") val createdDate: Long? = null,
    @SerializedName("updatedDate") val updatedDate: Long? = null,
)

/** Null for a banner without id, which can't be dismissed. */
fun BannerResponse.toBanner(): Banner? = id?.let {
    /**
     * A missing linkType becomes BANNER_LINK_TYPE_NONE; the suppression covers a deprecation
     * warning on this constructor call.
     */
    @Suppress("DEPRECATION")
    Banner(
        id = it,
        title = title,
        description = description,
        color = color,
        linkType = linkType ?: Banner.BANNER_LINK_TYPE_NONE,
        picto = picto,
        link = link,
        buttonText = buttonText,
        titleColor = titleColor,
        position = position,
        createdDate = createdDate,
        updatedDate = updatedDate,
    )
}
