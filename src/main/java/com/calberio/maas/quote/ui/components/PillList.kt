/*
 * Lays out a quote's pills in a wrapping row, one Pill per entry in list order; the preview
 * renders two fixed pills on a Surface.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.calberio.maas.quote.ui.QuoteElement

@Composable
internal fun PillList(list: QuoteElement.PillList, modifier: Modifier = Modifier) {
    // FlowRow starts a new line when the next pill no longer fits; 10dp separates pills and lines.
    FlowRow(modifier, mainAxisSpacing = 10.dp, crossAxisSpacing = 10.dp) {
        list.pills.forEach { Pill(it) }
    }
}

@Preview
@Composable
fun PillListPreview() {
    Surface {
        PillList(
            remember {
                QuoteElement.PillList(
                    listOf(
                        QuoteElement.Pill("Mon premier"),
                        QuoteElement.Pill("Mon second"),
                    )
                )
            }
        )
    }
}
