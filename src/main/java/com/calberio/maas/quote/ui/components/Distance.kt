/*
 * Shows a distance in kilometres as bold text in a battery-green colour, followed by a small
 * battery icon in the same line of text. The annotated string reserves a keyed slot for the icon,
 * and the Text's inlineContent map fills that slot with the image. Both places use the literal key
 * "[battery_icon]", so the two strings must stay identical or the icon is not drawn.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.calberio.core.R
import com.calberio.design.R as DesignR
import com.calberio.maas.quote.ui.QuoteElement

@Composable
fun Distance(distance: QuoteElement.Distance, modifier: Modifier = Modifier) {
    val annotation = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = colorResource(id = DesignR.color.battery_green_level),
                fontWeight = FontWeight.Bold
            )
        ) {
            // The whole-number km value is passed as the format argument of the km_value string
            // resource, so the unit and wording come from that resource.
            append(stringResource(id = R.string.km_value, distance.km))
        }
        // The space is the alternate text for the slot, which is shown in its place when no
        // inlineContent entry matches this key.
        appendInlineContent("[battery_icon]", " ")
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The placeholder is sized in sp, so the icon scales with the user's font size, and it
        // sits on the bottom of the text line.
        Text(
            text = annotation,
            inlineContent = mapOf(
                Pair(
                    "[battery_icon]",
                    InlineTextContent(
                        Placeholder(
                            width = 16.sp,
                            height = 16.sp,
                            PlaceholderVerticalAlign.Bottom
                        )
                    ) {
                        // A null contentDescription leaves the icon out of accessibility output,
                        // so only the km text is announced.
                        Image(
                            ImageVector.vectorResource(id = R.drawable.ic_qt_battery_level),
                            contentDescription = null
                        )
                    }
                )
            )
        )
    }
}

@[Preview(showBackground = true) Composable]
fun DistancePreview() {
    // Preview sample with 141 km.
    Distance(distance = QuoteElement.Distance(km = 141))
}
