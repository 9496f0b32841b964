/*
 * Draws a favourite line as a card: the line badge in its colours, then either the titles of its
 * disruptions, one per line, or a no-disruption text for the item's mode, then the first
 * disruption's icon. The card is disabled when there are no disruptions, so such a tap never
 * reaches onClick.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.core.data.view.DisruptionHelper
import com.calberio.design.compose.transport.ui.Line
import com.`is`.android.R
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem
import com.`is`.android.domain.network.location.line.getLineColor
import com.`is`.android.domain.network.location.line.getTextLineColor

/**
 * A favourite line of the user with the title of each disruption touching it, or the "no
 * disruption" text; a tap passes the item back when it has disruptions.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BoardFavoriteLineDisruption(
    item: BoardDisruptionItem.FavoriteLine,
    onClick: (BoardDisruptionItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = { onClick(item) },
        enabled = item.disruptions.isNotEmpty(),
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A line without a short name gets an empty badge text instead of null.
            Line(
                color = Color(item.line.getLineColor()),
                text = item.line.sname.orEmpty(),
                icon = item.line.imageName,
                textColor = Color(item.line.getTextLineColor()),
            )
            val text = if (item.disruptions.isEmpty()) {
                // isCurrent picks between the wording for disruptions in progress and for those to
                // come.
                stringResource(if (item.isCurrent) R.string.no_disruption_present else R.string.no_disruption_future)
            } else {
                // Disruptions without a title are dropped: titles A, null and B give two lines, A
                // and B.
                item.disruptions.mapNotNull { it.title }.joinToString("\n")
            }
            // weight(1f) keeps the text between badge and icon, so it wraps instead of pushing the
            // icon out.
            Text(text, style = MaterialTheme.typography.body2, modifier = Modifier.weight(1f))
            // Only the first disruption gives the icon, so the list's order decides which category
            // and criticity show; an empty list draws none.
            item.disruptions.firstOrNull()?.let {
                Image(
                    painterResource(DisruptionHelper.getDrawableRes(it.category, it.criticity)),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}
