/*
 * Small Compose pieces of the home bottom sheet: a painter whose background is read from an XML
 * style, a gradient shade at the sheet's edge, the search card's content, and a button label. Only
 * the background drawable is remembered. The other pieces hold no state.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.`is`.android.R

/** The home sheet's background: the background of the home_bottom_sheet_container style. */
@Composable
internal fun sheetBackground(): Painter {
    val context = LocalContext.current
    // Remembered per context, so the style is read once rather than on every recomposition. A new
    // context reads it again.
    val background = remember(context) {
        // Asks the style for its background attribute alone, so getDrawable(0) takes index 0 of
        // that one-entry array. recycle frees the TypedArray after the drawable is taken.
        context.obtainStyledAttributes(R.style.home_bottom_sheet_container, intArrayOf(android.R.attr.background))
            .run { getDrawable(0).also { recycle() } }
    }
    return rememberDrawablePainter(background)
}

/** The shade along the top edge of the home sheet, over the map. */
@Composable
internal fun Shadow(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.12f))))
    )
}

/** The inside of the home search card: a search icon and the invitation to search. */
@Composable
internal fun SearchBarContent() {
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description because the hint text beside it carries the meaning.
        // Icon and text share onSurface at 60% alpha.
        Icon(Icons.Filled.Search, contentDescription = null, tint = MaterialTheme.colors.onSurface.copy(alpha = 0.6f))
        Spacer(Modifier.width(12.dp))
        Text(text = stringResource(R.string.home_search_bar_hint), color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f))
    }
}

/** The label of the button that closes the "favourite added" message. */
@Composable
internal fun RowScope.ButtonLabel() {
    // The RowScope receiver means it can only be called inside a row content, such as a Button's,
    // even though it uses no row modifier.
    Text(text = stringResource(R.string.close))
}
