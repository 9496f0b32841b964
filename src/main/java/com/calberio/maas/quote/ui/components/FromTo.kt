/*
 * Renders a departure-to-arrival summary as one row: a narrow left column paints a dashed vertical
 * line with a marker image at its top and bottom, and a right column shows the from and to texts
 * stacked. The row measures at the minimum intrinsic height, so the text column sets the height
 * and the canvas stretches to match it. Marker drawables are loaded, tinted and turned into
 * bitmaps during composition, before the canvas draw block uses them.
 */
package com.calberio.maas.quote.ui.components

import androidx.appcompat.R as AppCompatR
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.calberio.maas.quote.ui.QuoteElement
import com.`is`.android.sharedextensions.getThemeColorStateList
import com.`is`.android.sharedextensions.setTint
import com.`is`.android.sharedextensions.toBitmap

@Composable
fun FromTo(fromTo: QuoteElement.FromTo, modifier: Modifier = Modifier) {
    // IntrinsicSize.Min gives the row a bounded height taken from its children, mainly the text
    // column, so fillMaxHeight on the canvas gets a finite size instead of collapsing or growing
    // without limit.
    Row(
        modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.width(16.dp)
        ) {
            // The theme colour is read here because MaterialTheme.colors is composable and cannot
            // be read inside the Canvas draw lambda.
            val lineColor = MaterialTheme.colors.onSurface
            val context = LocalContext.current
            // The drawable is tinted with the theme's colorPrimary before it becomes a bitmap, so
            // the tint is baked into the pixels.
            val fromS = ContextCompat.getDrawable(context, com.calberio.design.R.drawable.ic_place_departure)
                ?.also { fromS ->
                    fromS.setTint(context.getThemeColorStateList(AppCompatR.attr.colorPrimary))
                }

            val toS = ContextCompat.getDrawable(context, com.calberio.design.R.drawable.ic_place_departure)
                ?.also { fromS ->
                    fromS.setTint(context.getThemeColorStateList(AppCompatR.attr.colorPrimary))
                }

            // Both drawables must resolve, or the non-null assertions throw during composition.
            val fromBitmap = fromS!!.toBitmap().asImageBitmap()
            val toBitmap = toS!!.toBitmap().asImageBitmap()
            // Dashed vertical line with a marker at its top and bottom
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ) {
                // The line runs down the horizontal centre of the 16dp column; intervals of 1f and
                // 1f draw one pixel on and one pixel off.
                drawLine(
                    color = lineColor,
                    start = Offset(center.x, 0f),
                    end = Offset(center.x, size.height),
                    pathEffect = PathEffect.dashPathEffect(intervals = floatArrayOf(1f, 1f))
                )

                // Subtracting half the bitmap width centres it on the line: on a 32-pixel-wide
                // canvas with a 24-pixel bitmap, the left edge is 16 - 12 = 4.
                drawImage(
                    image = fromBitmap,
                    topLeft = Offset(center.x - fromBitmap.width / 2f, 0f)
                )

                drawImage(
                    image = toBitmap,
                    topLeft = Offset(center.x - toBitmap.width / 2f, size.height)
                )

            }
        }
        // Weight 1f gives this column all the width left after the fixed 16dp marker column.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
        ) {
            Text(fromTo.from, fontWeight = FontWeight.SemiBold)
            // The 12dp spacer keeps the two addresses apart and adds to the height the line spans.
            Spacer(Modifier.height(12.dp))
            Text(fromTo.to, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Shows the component with two sample addresses in the design preview.
 */
@Preview
@Composable
fun FromToPreview() {
    FromTo(
        QuoteElement.FromTo(
            from = "1 Sample Street, 00001 Demotown",
            to = "2 Example Avenue, 00002 Demotown"
        )
    )
}
