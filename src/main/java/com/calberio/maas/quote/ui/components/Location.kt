/*
 * Shows one quote location as a Compose column: a pin icon next to a semi-bold title, then, only
 * if a subtitle exists, a second row that indents it under the title.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calberio.design.R
import com.calberio.design.compose.util.instantColors
import com.calberio.maas.quote.ui.QuoteElement

@Composable
fun Location(location: QuoteElement.Location, modifier: Modifier = Modifier) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Top alignment keeps the icon level with the title's first line when the title wraps.
    Row(verticalAlignment = Alignment.Top) {
        // With a null contentDescription, accessibility services skip the icon and rely on the
        // title text.
        Icon(
            painter = painterResource(R.drawable.ic_poi_white_24dp),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(18.dp),
            tint = MaterialTheme.colors.primary
        )
        Text(
            text = location.title,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
    // A null subtitle adds no second row.
    location.subtitle?.let {
        Row(verticalAlignment = Alignment.Top) {
            // 26dp is the icon's 18dp size plus its 8dp end padding, so the subtitle starts where
            // the title text starts.
            Spacer(modifier = Modifier.size(26.dp))
            Text(
                text = it,
                color = MaterialTheme.instantColors.lightGreyText
            )
        }
    }
}


@Preview
@Composable
fun LocationPreview() {
    // Setting both fields lets the preview show the indented subtitle row.
    Location(location = QuoteElement.Location(
        title = "Sample Stop",
        subtitle = "1 Sample Street, 00000 Sampletown"
    ))
}
