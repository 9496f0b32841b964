/*
 * Draws a quote pill's text as a small bold label on a light grey rounded-rectangle background,
 * with the preview showing it with a sample string.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calberio.design.R
import com.calberio.design.compose.util.instantColors
import com.calberio.maas.quote.ui.QuoteElement

@Composable
fun Pill(
    pill: QuoteElement.Pill,
    modifier: Modifier = Modifier
) {
    Text(
        text = pill.text,
        modifier = modifier
            .background(
                colorResource(R.color.grey_light),
                RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 24.dp, vertical = 8.dp),
        color = MaterialTheme.instantColors.darkGreyText,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

@Preview
@Composable
fun PillPreview() {
    Pill(QuoteElement.Pill("Citadine"))
}
