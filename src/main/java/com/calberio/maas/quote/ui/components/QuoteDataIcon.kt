/*
 * Renders an optional quote icon with Coil's AsyncImage: it loads URL icons as they are and tints
 * drawable icons with a color resource.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import coil.compose.AsyncImage
import com.calberio.maas.quote.ui.QuoteData

@Composable
fun QuoteDataIcon(icon: QuoteData.Icon?, modifier: Modifier = Modifier) {
    when (icon) {
        // A null icon emits nothing, so the modifier is never applied.
        null -> {
        }
        is QuoteData.Icon.Url -> AsyncImage(
            model = icon.url,
            contentDescription = null,
            modifier = modifier
        )
        is QuoteData.Icon.Drawable -> AsyncImage(
            model = icon.drawable,
            contentDescription = null,
            modifier = modifier,
            colorFilter = ColorFilter.tint(colorResource(id = icon.color))
        )
    }

}
