/*
 * Renders a contract description as full-width, tappable text that starts clipped to two lines
 * with an ellipsis and expands to full length on the first tap. The expanded flag is remembered
 * composition state, so it survives recomposition but resets if the composable leaves the
 * composition.
 */
package com.calberio.android.eticketing.ui.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.material.placeholder

@Composable
fun ContractDetailsDescription(description: String, modifier: Modifier = Modifier) {

    // Truncate the description after 2 lines until it is clicked
    var showAllDescription by remember { mutableStateOf(false) }
    val fontSize = MaterialTheme.typography.subtitle2.fontSize
    // Int.MAX_VALUE lifts the line limit; the click handler only ever sets the flag to true, so
    // the text never collapses again.
    val maxLines = if (showAllDescription) Int.MAX_VALUE else 2
    Text(
        text = description,
        modifier = modifier
            .clickable(onClick = { if (!showAllDescription) showAllDescription = true })
            .placeholder(false)
            .fillMaxWidth()
            .padding(top = 24.dp),
        fontSize = fontSize,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
