/*
 * Draws one priced item of a quote as a rounded, shadowed card holding, left to right, a grey
 * title, a bold value and an optional grey subtext; the preview shows a per-minute rate.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calberio.design.compose.util.instantColors
import com.calberio.maas.quote.ui.QuoteElement
import com.calberio.sdk.tools.Formats

@Composable
internal fun PriceInfo(info: QuoteElement.PriceInfo, modifier: Modifier = Modifier) {
    Row(
        modifier
            .fillMaxWidth()
            .shadow(8.dp, RoundedCornerShape(8.dp))
            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the title all leftover width, pushing value and subtext to the right
        // end.
        Text(
            text = info.title,
            Modifier.weight(1f),
            color = MaterialTheme.instantColors.lightGreyText,
            fontSize = 16.sp
        )

        // Binding price to a val lets each branch smart-cast it: Price is formatted from cents
        // plus currency, Text is shown as is, and any other kind leaves no value.
        when (val price = info.price) {
            is QuoteElement.PriceInfo.Info.Price -> Text(
                text = Formats.formatPrice(price.priceInCents, price.currency),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            is QuoteElement.PriceInfo.Info.Text -> Text(
                text = price.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            else -> {}
        }

        // A null subtext adds nothing to the row.
        info.subtext?.let { Text(text = it, color = MaterialTheme.instantColors.lightGreyText, fontSize = 14.sp) }
    }
}

@Preview
@Composable
fun PriceInfoPreview() {
    PriceInfo(
        QuoteElement.PriceInfo(
            title = "Utilisation",
            price = QuoteElement.PriceInfo.Info.Price(20, "EUR"),
            subtext = "/min"
        )
    )
}
