/*
 * Draws one clickable card per area: the name takes the remaining width, followed by an icon
 * picked from category and criticity when the item has a criticity.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calberio.core.data.view.DisruptionHelper
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem

/**
 * An area of the network, with the icon of its disruptions when it has some; a tap passes the
 * item back (its subnetworks open).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BoardAreaDisruption(
    item: BoardDisruptionItem.AreaDisruptions,
    onClick: (BoardDisruptionItem.AreaDisruptions) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole card is the tap target and stays enabled whatever the item holds.
    Card(
        onClick = { onClick(item) },
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all the space the icon leaves, which pushes the icon to
            // the end of the row.
            Text(item.name, style = MaterialTheme.typography.body2, modifier = Modifier.weight(1f))
            // An empty criticity gets no icon, and DisruptionHelper is not asked for a drawable.
            if (item.criticity.isNotEmpty()) {
                Image(
                    painterResource(DisruptionHelper.getDrawableRes(item.category, item.criticity)),
                    contentDescription = null,
                )
            }
        }
    }
}
