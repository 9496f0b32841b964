/*
 * Holds one banner's text, colors, position, timestamps and link, with linkType checked at compile
 * time against three constants through the BannerLinkType annotation.
 */
package com.calberio.model.core.data.transport

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

data class Banner(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    @Deprecated("deprecated server side") var color: String? = null,
    @BannerLinkType val linkType: Int = BANNER_LINK_TYPE_NONE,
    var picto: String? = null,
    val link: String? = null,
    val buttonText: String? = null,
    val titleColor: String? = null,
    val position: Int? = null,
    val createdDate: Long? = null,
    val updatedDate: Long? = null,
) {
    /**
     * Null and empty both count as absent; hasLink follows the same rule.
     */
    fun hasButtonText() = !buttonText.isNullOrEmpty()
    fun hasLink() = !link.isNullOrEmpty()

    /**
     * Source retention means the check exists only for lint; at runtime linkType is a plain Int.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        BANNER_LINK_TYPE_NONE,
        BANNER_LINK_TYPE_WEB,
        BANNER_LINK_TYPE_INTERNAL,
    )
    annotation class BannerLinkType

    companion object {
        const val BANNER_LINK_TYPE_NONE = 0
        const val BANNER_LINK_TYPE_WEB = 1
        const val BANNER_LINK_TYPE_INTERNAL = 2
    }
}
