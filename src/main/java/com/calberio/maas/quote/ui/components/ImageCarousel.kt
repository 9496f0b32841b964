/*
 * Shows a quote element's image URLs as a horizontally scrolling row of rounded, shadowed cards,
 * each loaded asynchronously with Coil. A preview supplies its own image loader through a
 * composition local.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import coil.transform.RoundedCornersTransformation
import com.calberio.maas.quote.ui.QuoteElement
import com.`is`.android.sharedextensions.buildImageRequest

@Composable
fun ImageCarousel(
    items: QuoteElement.ImageCarousel,
    modifier: Modifier = Modifier
) {
    // Each card takes 80% of this row's width, so the next card peeks in; in a 400dp row a card is
    // 320dp wide and 320/1.4 ≈ 229dp tall, and the 8dp padding leaves about 304 by 213dp inside
    // the shadow.
    LazyRow(
        modifier = modifier
    ) {
        // No key is given, so items are tracked by position: repeated URLs each get a card, and an
        // empty list gives an empty row.
        items(items.imageUrls) { url ->
            AsyncImage(
                model = LocalContext.current.buildImageRequest {
                    url(url)
                    // This rounds the decoded bitmap in pixels, apart from the 32.dp clip that the
                    // shadow modifier applies.
                    transformation(RoundedCornersTransformation(32F))
                },
                contentDescription = null,
                modifier = Modifier
                    .fillParentMaxWidth(0.8F)
                    .aspectRatio(1.4F)
                    .padding(8.dp)
                    .shadow(
                        elevation = 4.dp,
                        shape = RoundedCornerShape(32.dp),
                        clip = true
                    ),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Preview
@Composable
fun ImageCarouselPreview() {
    // AsyncImage, called without an explicit loader, uses the loader provided here.
    CompositionLocalProvider(
        LocalImageLoader provides TestImageLoader()
    ) {
        // Eleven entries make the row wide enough to scroll.
        ImageCarousel(
            items = QuoteElement.ImageCarousel(
                imageUrls = listOf(
                    "https://picsum.photos/80",
                    "https://picsum.photos/view/300/200",
                    "https://picsum.photos/view/300/200",
                    "https://picsum.photos/view/300/200",
                    "https://picsum.photos/view/300/200",
                    "https://picsum.photos/view/300/200",
                    "https://picsum.photos/view/300/200",
                    "https://picsum.photos/view/300/200",
                    "https://picsum.photos/view/300/200",
                    "https://picsum.photos/view/300/200",
                    "https://picsum.photos/view/300/200",
                )
            )
        )
    }
}
