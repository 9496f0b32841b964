/*
 * Builds a Coil ImageLoader from the composition's Context that shows one alert drawable as
 * placeholder, on load error, and for null image data.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import com.calberio.core.R

@Composable
fun TestImageLoader(): ImageLoader {
    val context = LocalContext.current
    return ImageLoader.Builder(context)
        .error(R.drawable.ic_alert_orange_24dp)
        .placeholder(R.drawable.ic_alert_orange_24dp)
        .fallback(R.drawable.ic_alert_orange_24dp)
        .build()
}
