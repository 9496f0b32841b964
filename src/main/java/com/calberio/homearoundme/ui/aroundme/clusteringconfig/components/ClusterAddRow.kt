/*
 * Draws one full-width row on the surface colour with a bold title, a caption-style helper text
 * and a chevron icon, and reports taps on the row through onClick. The caller sets the chevron's
 * rotation in degrees, so 90 turns the right-pointing arrow downward.
 */
package com.calberio.homearoundme.ui.aroundme.clusteringconfig.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ClusterAddRow(title: String, helper: String, rotationAngle: Float, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The click handler is applied before the padding, so taps anywhere in the row, including its
    // 16dp inner border, call onClick.
    Row(
        modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .clickable { onClick() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights split the width left after the icon and the 8dp gaps: 30% for the title, 70%
        // for the helper.
        Text(title, modifier = Modifier.weight(0.3f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.subtitle2)
        Text(helper, modifier = Modifier.weight(0.7f), style = MaterialTheme.typography.caption)
        Icon(
            painter = painterResource(id = com.calberio.design.R.drawable.ic_baseline_chevron_right_24),
            contentDescription = null,
            modifier = Modifier.rotate(rotationAngle)
        )
    }
}
