/*
 * Draws a full-width card with 4dp vertical padding, chained after any modifier the caller passes,
 * using the same spacing as the no-disruption card.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BoardNoFavorite(
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 4.dp)) {

    }
}
