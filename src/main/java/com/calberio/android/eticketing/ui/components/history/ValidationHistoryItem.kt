/*
 * Renders one validation entry of a history list as a single row with a ticket icon, a one-line
 * label built from the item's count and name, and a trailing count-dependent phrase followed by
 * the bold hour and minute of the validation. Tapping the row hands the same item back to the
 * caller through onClick. The only state the row keeps is the remembered interaction source that
 * drives the ripple.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.`is`.android.sharedextensions.timeHourMinutes

@Composable
fun ValidationHistoryItem(
    item: HistoryItem.Validation,
    onClick: (item: HistoryItem.Validation) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one interaction source across recompositions, so the press state that feeds
    // the ripple is not reset each time the row recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(color = MaterialTheme.colors.onSurface)

    // Because padding comes before clickable in the chain, the click target and ripple cover only
    // the area inside the 16dp padding, while the surface background spans the full row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = {
                    onClick(item)
                }
            )
    ) {
        // contentDescription is null, so accessibility services skip the icon.
        Icon(
            painter = painterResource(id = R.drawable.ico_ticket_1),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colors.primary
        )

        // weight(1f) gives this label all the width left after the icon and the time, and one line
        // with an ellipsis keeps a long name from pushing the time out of the row; the format
        // string receives nb first, then name.
        Text(
            text = stringResource(id = R.string.history_ticket_validated_label, item.nb, item.name),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body1,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Text(
            buildAnnotatedString {
                val context = LocalContext.current
                // getQuantityString picks the plural form from item.nb, so a count of 1 and a
                // count of 3 can get different wording; no format arguments are passed, so the
                // count itself is not inserted here.
                val quantityString = context.resources.getQuantityString(R.plurals.mticket_validated_at_date ,item.nb)
                append(quantityString)
                // The space separates the phrase from the time, and only the time is bold.
                append(" ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(item.time.timeHourMinutes())
                }
            },
            style = MaterialTheme.typography.body1,
        )
    }
}
