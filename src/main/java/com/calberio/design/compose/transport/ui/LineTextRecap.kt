/*
 * Stacks a line's name above its transport mode in a top-start aligned column. The name is bold at
 * the default text size and the mode name is 12sp, both in the theme's dark grey text colour.
 */
package com.calberio.design.compose.transport.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.calberio.core.data.transport.getCapitalizedModeName
import com.calberio.design.compose.util.instantColors
import com.calberio.model.core.data.transport.Modes

@Composable
fun LineTextRecap(
    lineName: String,
    lineMode: Modes,
    modifier: Modifier = Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = lineName, color = MaterialTheme.instantColors.darkGreyText, fontWeight = FontWeight.Bold)
        Text(
            text = lineMode.getCapitalizedModeName(LocalContext.current.resources),
            color = MaterialTheme.instantColors.darkGreyText,
            fontSize = 12.sp
        )
    }
}

@Preview
@Composable
fun LineTextRecapPreview() {
    // Previews a sample bus line name, called directly without a theme wrapper.
    LineTextRecap("Perrache Vaulx-En-Velin", Modes.BUS)
}
