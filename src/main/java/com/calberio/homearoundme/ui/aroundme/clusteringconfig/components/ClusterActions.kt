/*
 * Draws a rectangular action panel with a top divider, then a centred column holding a row of
 * copy, add and validate buttons above a separate reset button. It keeps no state of its own: each
 * button only forwards its click to the matching lambda from the caller, so all behaviour lives
 * with whoever hosts this panel.
 */
package com.calberio.homearoundme.ui.aroundme.clusteringconfig.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.CopyAll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * Because onReset is the last parameter and a function type, callers can pass it as a trailing
 * lambda after the other arguments.
 */
@Suppress("MaxLineLength")
@Composable
fun ClusterActions(
    onCopy: () -> Unit,
    onAdd: () -> Unit,
    onValidate: () -> Unit,
    modifier: Modifier = Modifier,
    onReset: () -> Unit,
) {
    // RectangleShape replaces the card's default rounded corners, so the panel's edges stay
    // square.
    Card(modifier = modifier, shape = RectangleShape) {
        Divider()
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The 8dp gaps separate the three buttons, and each button is held at 40dp high so
            // they line up in the row.
            Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The button is a fixed 40dp square with zero content padding, because the default
                // button padding would leave too little room for the icon inside such a small box.
                OutlinedButton(
                    onClick = onCopy,
                    modifier = Modifier.size(40.dp),
                    border = BorderStroke(1.dp, color = MaterialTheme.colors.primary),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Icon(
                        Icons.Outlined.CopyAll,
                        tint = MaterialTheme.colors.primary,
                        contentDescription = "copy",
                    )
                }
                // Only the height is fixed here, so with the default padding this button grows
                // wider than the square copy button.
                OutlinedButton(
                    onClick = onAdd,
                    modifier = Modifier.height(40.dp),
                    border = BorderStroke(1.dp, color = MaterialTheme.colors.primary),
                ) {
                    Icon(
                        Icons.Outlined.Add,
                        tint = MaterialTheme.colors.primary,
                        contentDescription = "create",
                    )
                }
                // The filled button stands out from the two outlined ones, and the onPrimary tint
                // keeps the icon visible against the primary fill.
                Button(onClick = onValidate, modifier = Modifier.height(40.dp)) {
                    Icon(
                        Icons.Default.Check,
                        tint = MaterialTheme.colors.onPrimary,
                        contentDescription = "validate",
                    )
                    // The spacer keeps the icon from touching the label.
                    Spacer(Modifier.size(8.dp))
                    Text("VALIDATE")
                }
            }
            // Reset sits on its own line under the row as a low-emphasis text button, and its icon
            // uses the default tint.
            TextButton(onClick = onReset, modifier = Modifier.height(40.dp)) {
                Icon(
                    Icons.Default.RestartAlt,
                    contentDescription = "reset",
                )
                Spacer(Modifier.size(8.dp))
                Text(text = "RESET")
            }
        }
    }
}
