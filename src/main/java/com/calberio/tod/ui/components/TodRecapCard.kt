/*
 * Draws a full-width card that sums up an on-demand search. It shows the origin and destination,
 * each after its label, with the passenger count below them. A close icon on the right calls
 * onCancel. The card only displays what it is given, and the cancelling itself is left to the
 * caller.
 */
package com.calberio.tod.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calberio.tod.R

/**
 * Recap of the on-demand search (origin, destination, passengers) with a button that cancels it.
 */
@Composable
fun TodRecapCard(
    fromText: String,
    toText: String,
    passengersCount: Int,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        elevation = 2.dp,
    ) {
        // There is no end padding because the icon's own 12dp padding keeps it off the card edge.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the texts all the width the icon leaves, so a long place name is cut
            // with an ellipsis on one line instead of pushing the icon out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.tod_search_from) + " " + fromText,
                    style = MaterialTheme.typography.body2,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = stringResource(R.string.tod_search_to) + " " + toText,
                    style = MaterialTheme.typography.body2,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The count is passed as the format argument of the string resource.
                Text(
                    text = stringResource(R.string.tod_journey_passenger_count, passengersCount),
                    style = MaterialTheme.typography.caption,
                )
            }
            // clickable comes before padding, so the 12dp padding is part of the touch area around
            // the icon.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onCancel)
                    .padding(12.dp),
            )
        }
    }
}
