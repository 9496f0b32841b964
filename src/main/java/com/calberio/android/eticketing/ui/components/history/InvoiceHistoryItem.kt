/*
 * Renders one invoice entry of a history list as a single row: an icon, a column with the invoice
 * number and formatted price, the day and month, and a button. The row holds no state of its own;
 * a button click hands the same invoice back through onDownload, and the caller decides what
 * follows.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.design.compose.util.instantColors
import com.calberio.sdk.tools.Formats
import com.`is`.android.sharedextensions.dayMonth

@Composable
fun InvoiceHistoryItem(
    item: HistoryItem.Invoice,
    onDownload: (HistoryItem.Invoice) -> Unit,
    modifier: Modifier = Modifier
) {
    // Children are spaced 8dp apart and centred vertically. Background comes before padding in the
    // chain, so the surface colour also fills the padded area.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp),
    ) {
        // The icon is decorative; a null contentDescription makes accessibility services skip it.
        Icon(
            painter = painterResource(id = R.drawable.ico_ticket_1),
            tint = MaterialTheme.colors.primary,
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        // weight(1f) gives this column all the width left after the icon, date and button are
        // measured, which pushes the date and button to the row's end.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // The number is held to one line so a long id cannot grow the row's height.
            Text(
                text = "N°${item.id}",
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.instantColors.lightGreyText,
                maxLines = 1
            )
            // Amount and currency are passed separately to Formats.formatPrice, which builds the
            // displayed price text.
            Text(
                text = Formats.formatPrice(item.price.amount, item.price.currency),
                fontStyle = FontStyle.Italic,
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.instantColors.lightGreyText
            )
        }
        Text(
            text = item.date.dayMonth(),
            style = MaterialTheme.typography.body1
        )

        // The lambda captures this row's item, so the callback receives exactly the invoice the
        // row was built from.
        Button(onClick = { onDownload(item) }) {
            Text("download")
        }
    }
}
