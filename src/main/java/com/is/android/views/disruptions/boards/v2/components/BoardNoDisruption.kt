/*
 * Shows a card saying that a board entry has no disruption. The message depends on whether the
 * entry is current or in the future. The string id is chosen per isCurrent value, then resolved
 * and drawn below a 32dp icon in a centred column.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.calberio.core.R

@Composable
fun BoardNoDisruption(
    item: BoardDisruptionItem.NoDisruption,
    modifier: Modifier = Modifier
) {
    // Keyed on isCurrent, so the id is chosen again only when that flag changes: true gives
    // no_disruption_present, false gives no_disruption_future.
    val alertRes = remember(item.isCurrent) {
        if (item.isCurrent) {
            R.string.no_disruption_present
        } else {
            R.string.no_disruption_future
        }
    }

    // The caller's modifier comes first, and full width plus 4dp vertical padding are chained
    // after it.
    Card(modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 4.dp)) {

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description gives the icon no accessibility label, leaving the text
            // below to carry the message.
            Image(
                painter = painterResource(id = com.calberio.design.R.drawable.ic_valid),
                null,
                modifier = Modifier.size(32.dp),
            )
            Text(
                text = stringResource(alertRes),
                style = MaterialTheme.typography.body1
            )
        }
    }
}
