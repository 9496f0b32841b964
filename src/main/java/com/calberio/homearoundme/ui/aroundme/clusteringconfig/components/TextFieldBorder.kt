/*
 * Compose modifier helper for the clustering configuration components.
 */
package com.calberio.homearoundme.ui.aroundme.clusteringconfig.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

/** Draws a value like a read-only text field: a thin rounded outline around padded text. */
internal fun Modifier.textFieldBorder(): Modifier = composed {
    // The border comes before the padding, so the padding lies inside the outline; composed lets
    // the modifier read MaterialTheme colours during composition.
    border(1.dp, MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled), RoundedCornerShape(4.dp))
        .padding(horizontal = 8.dp, vertical = 6.dp)
}
