package com.calberio.core.util

import com.calberio.sdk.data.commons.BaseUrlString
import org.koin.core.context.GlobalContext

/**
 * Where the backends keep their pictures (mode icons, line badges): under the InstantCore base
 * URL of the settings. A name that is already a full URL (an operator logo) is used as it is.
 */
object BucketHelper {

    private const val MODES_PATH = "images/modes/"
    /**
     * A line picture named "a.png" with timestamp "12" becomes base + "images/lines/a.png?t=12".
     * With no timestamp the query is left out.
     */
    private const val LINES_PATH = "images/lines/"

    /**
     * Without a started Koin or a registered V3 base URL this is empty, and the URLs become
     * relative paths such as "images/modes/bus.png".
     */
    private fun baseUrl(): String =
        GlobalContext.getOrNull()?.getOrNull<BaseUrlString.V3>()?.url.orEmpty()

    /**
     * Only these two prefixes mark a full URL; any other name is treated as a file name under the
     * base URL.
     */
    private fun String.isUrl() = startsWith("http://") || startsWith("https://")

    @JvmStatic
    fun getModeIconUrl(iconName: String): String =
        if (iconName.isUrl()) iconName else baseUrl() + MODES_PATH + iconName + ".png"

    /** The picture of a line; its timestamp makes a new picture a new URL for the image caches. */
    @JvmStatic
    fun getLineIconUrl(imageName: String, imageTimestamp: String?): String =
        if (imageName.isUrl()) imageName
        else baseUrl() + LINES_PATH + imageName + (imageTimestamp?.let { "?t=$it" } ?: "")
}

/** The URL of the icon of the mode named [iconName]. */
fun getModeIconUrl(iconName: String): String = BucketHelper.getModeIconUrl(iconName)
