/*
 * Builds a URI from SCHEME and HOST, with each map entry as a query parameter in the map's
 * iteration order.
 */
package com.`is`.android.helper

import android.net.Uri

/**
 * Builds the app's own deep links: `calberio://deeplink?key=value...`, opened by the main activity
 * (the parameter "featureName" names the screen to show).
 */
object DeepLinkingHelper {

    const val SCHEME = "calberio"
    const val HOST = "deeplink"

    @JvmStatic
    fun buildDeepLinkUri(parameters: Map<String, String>): Uri =
        Uri.Builder().scheme(SCHEME).authority(HOST).apply {
            // Uri.Builder percent-encodes each key and value, so characters such as spaces or &
            // stay inside their parameter.
            parameters.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build()
}
