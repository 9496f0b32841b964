/*
 * Draws one FAQ row: a circled position number on the left and HTML-formatted text beside it. The
 * number sits centred in a 24dp circle outlined in the theme's primary colour, and an 8dp spacer
 * separates the two. The text string is parsed as HTML in compact mode and then converted to an
 * AnnotatedString, so Compose can show its spans.
 */
package com.calberio.android.mticket.commons.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.calberio.design.compose.util.toAnnotatedString

@Composable
fun FaqInfoCard(position: Int, text: String, modifier: Modifier = Modifier) {

    Row(modifier = modifier.padding(16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(
            modifier = Modifier
                .border(1.dp, MaterialTheme.colors.primary, CircleShape)
                .size(24.dp),
            text = position.toString(),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.width(8.dp))

        // Compact mode separates block-level elements with single line breaks instead of blank
        // lines.
        val html = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        Text(text = html.toAnnotatedString(), fontSize = 16.sp)
    }
}
