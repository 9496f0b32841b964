/*
 * Renders one subnetwork disruption entry as a tappable card. The card holds a row with the
 * entry's name, which fills the free width, and an icon at the row's end chosen by the item's
 * category and criticity. Tapping the card passes the same item back through onClick.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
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
 * The caller's modifier comes first in the Card's chain, so full width and the 4dp vertical gap
 * are always added after it.
 */
@Composable
internal fun BoardSubnetworkDisruption(
    item: BoardDisruptionItem.SubnetworkDisruptions,
    onClick: (BoardDisruptionItem.SubnetworkDisruptions) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = { onClick(item) },
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = 4.dp,
            ),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight of 1f gives the name all the width the icon leaves free, which keeps the
            // icon at the row's end.
            Text(
                modifier = Modifier.weight(1f),
                text = item.name,
                style = MaterialTheme.typography.body2,
            )
            // With a null contentDescription, the icon is treated as decorative, so the criticity
            // it shows is not read out by accessibility services.
            Image(
                modifier = Modifier.padding(end = 16.dp),
                painter = painterResource(
                    id = DisruptionHelper.getDrawableRes(item.category, item.criticity),
                ),
                contentDescription = null,
            )
        }
    }
}
