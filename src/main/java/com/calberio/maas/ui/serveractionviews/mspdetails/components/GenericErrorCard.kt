/*
 * A Material card with a bold title over a smaller message, full width, with small outer padding
 * and medium inner padding. Callers pass both texts already resolved.
 */
package com.calberio.maas.ui.serveractionviews.mspdetails.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.util.spacings

/**
 * Card telling that the provider's details could not be shown: a title and a message.
 */
@Composable
fun GenericErrorCard(
    title: String,
    message: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so full width and the outer padding are applied after
    // whatever the caller set.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacings.small),
        elevation = 8.dp
    ) {
        Column(Modifier.padding(MaterialTheme.spacings.medium)) {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle2
            )
            // A small top padding separates the message from the title.
            Text(
                text = message,
                modifier = Modifier.padding(top = MaterialTheme.spacings.small),
                style = MaterialTheme.typography.body2
            )
        }
    }
}
