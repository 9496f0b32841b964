/*
 * Composes the two top lines of a quote card from a QuoteData. The first is a padded row with a 32
 * dp icon and the bold title. The second is an optional row with a 20 dp icon, the subtitle taking
 * the spare width, and the numbered header item at the end.
 */
package com.calberio.maas.quote.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calberio.maas.quote.ui.components.QuoteDataIcon
import com.calberio.maas.quote.ui.components.QuoteUINumberedItem

/**
 * Title line of a quote: its icon, when any, then the title in bold.
 */
@Composable
internal fun QuoteHeader(content: QuoteData, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // titleIcon is passed on as it is, so what shows for a missing icon is up to
        // QuoteDataIcon; 8 dp separates it from the title.
        QuoteDataIcon(icon = content.titleIcon, modifier = Modifier.size(32.dp))
        Text(
            text = content.title,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Second line of a quote: the subtitle with its icon, and the numbered header info (distance,
 * battery or time) at the end. Nothing is drawn when the quote has neither.
 */
@Composable
internal fun QuoteSubHeader(content: QuoteData, modifier: Modifier = Modifier) {
    // The row is skipped only when both are absent. When just one is present, e.g. headerInfo
    // without a subtitle, the row still draws its icon and that item.
    if (content.subtitle == null && content.headerInfo == null) return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        QuoteDataIcon(icon = content.subtitleIcon, modifier = Modifier.size(20.dp))
        content.subtitle?.let {
            // weight(1f) lets the subtitle fill the remaining width, which pushes headerInfo to
            // the right edge. With no subtitle, the item follows the icon directly.
            Text(text = it, style = MaterialTheme.typography.body2, modifier = Modifier.weight(1f))
        }
        content.headerInfo?.let { QuoteUINumberedItem(item = it) }
    }
}
