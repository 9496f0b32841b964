/*
 * Renders the tod_alternatives_choose string resource as an italic caption with 8 dp horizontal
 * padding, for use as an item in a lazy list.
 */
package com.calberio.tod.ui.todalternatives

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.calberio.tod.R

@Composable
fun LazyItemScope.TodAlternativesChooseLabel() {
    Text(
        text = stringResource(id = R.string.tod_alternatives_choose),
        modifier = Modifier.padding(horizontal = 8.dp),
        style = MaterialTheme.typography.caption,
        fontStyle = FontStyle.Italic,
    )
}
