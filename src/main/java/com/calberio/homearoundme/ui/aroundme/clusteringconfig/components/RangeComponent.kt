/*
 * Shows a titled pair of read-only min and max values side by side, each in a tappable column that
 * reports taps through its own callback instead of editing the number here. The caller owns the
 * values and must pass new ones after an edit for the display to change.
 */
package com.calberio.homearoundme.ui.aroundme.clusteringconfig.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * onMaxEdit is the last parameter, so callers can pass it as a trailing lambda after the
 * parentheses.
 */
@Composable
fun RangeComponent(
    title: String,
    min: Int?,
    max: Int?,
    onMinEdit: () -> Unit,
    modifier: Modifier = Modifier,
    titleTextStyle: TextStyle = MaterialTheme.typography.body2,
    enabled: Boolean = true,
    onMaxEdit: () -> Unit
) {
    // Disabled state fades the whole column, title included, using Material's standard disabled
    // alpha.
    val alpha = if (enabled) 1f else ContentAlpha.disabled
    Column(
        modifier = modifier.alpha(alpha),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = titleTextStyle
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Both columns take weight 0.5, so they split the row width left after the 8dp gap
            // equally; with enabled false, clickable ignores taps while the values stay visible.
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .clickable(enabled = enabled, onClick = onMinEdit),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "MIN",
                    style = MaterialTheme.typography.caption
                )
                // A null min renders as empty text, so a missing bound shows a blank box; for
                // example, 5 shows as 5.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .textFieldBorder(),
                    text = min?.toString().orEmpty(),
                    style = MaterialTheme.typography.caption
                )
            }
            // Mirrors the min column, but taps go to onMaxEdit.
            Column(
                modifier = Modifier
                    .weight(0.5f)
                    .clickable(enabled = enabled, onClick = onMaxEdit),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "MAX",
                    style = MaterialTheme.typography.caption
                )
                // A null max also renders as empty text.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .textFieldBorder(),
                    text = max?.toString().orEmpty(),
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
