/*
 * Renders a section header from a string resource and an optional extra text, and marks it as a
 * heading for accessibility services.
 */
package com.`is`.android.views.disruptions.boards.v2.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.`is`.android.data.disruptions.boards.BoardDisruptionItem

/**
 * The title of a part of the board, followed by its additional text when there is one (e.g. "2/5").
 */
@Composable
internal fun BoardSection(
    item: BoardDisruptionItem.Section,
    modifier: Modifier = Modifier,
) {
    // listOfNotNull drops a null extra text, so no trailing space appears: a name "Lines" with no
    // extra text shows just "Lines".
    val title = listOfNotNull(stringResource(item.nameRes), item.additionalText).joinToString(" ")
    Text(
        text = title,
        style = MaterialTheme.typography.subtitle1,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 4.dp)
            .semantics { heading() },
    )
}
