/*
 * Composes a full-width bar 56dp high that shows the logo, if there is one, centred in it.
 */
package com.calberio.menu.menu.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The top of the menu: the network's logo loaded from [logoUrl], centred on a bar of fixed height.
 * Without a url the bar stays empty, so the content below does not move when the logo arrives.
 */
@Composable
fun MenuHeader(
    logoUrl: String?,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        contentAlignment = Alignment.Center
    ) {
        if (logoUrl != null) {
            // Coil loads the url asynchronously. ContentScale.Fit keeps the logo's aspect ratio
            // within the 40dp height, which leaves 8dp above and below inside the 56dp bar.
            AsyncImage(
                model = logoUrl,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.height(40.dp)
            )
        }
    }
}
