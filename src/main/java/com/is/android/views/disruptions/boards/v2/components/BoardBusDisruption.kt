/*
 * Renders one bus entry of a disruptions board as a card with an icon and a line of text. With a
 * disruption, the icon comes from its category and criticity and the text is its title. Without
 * one, it shows a valid-state icon and an optional placeholder string.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calberio.core.data.view.DisruptionHelper
import com.calberio.design.R
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem

@Composable
fun BoardBusDisruption(item: BoardDisruptionItem.Bus, onClick: (BoardDisruptionItem) -> Unit, modifier: Modifier = Modifier) {
    // The card is enabled only when a disruption is present, so onClick never fires for
    // undisrupted items.
    Card(
        onClick = { onClick(item) },
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        enabled = item.disruption != null,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val icon = item.disruption?.let {
                DisruptionHelper.getDrawableRes(it.category, it.criticity)
            } ?: R.drawable.ic_valid

            // A present disruption always uses its title, even when that title is null; the
            // placeholder applies only when there is no disruption. Any remaining null becomes an
            // empty string.
            val text = if (item.disruption != null) {
                item.disruption?.title
            } else {
                item.placeholderRes?.let { stringResource(id = it) }
            } ?: ""
            Image(
                painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Text(text, style = MaterialTheme.typography.body2)
        }
    }
}
