/*
 * Progress indicators in the app's style: a bare spinner shown on demand, and a button that trades
 * its label for a small spinner while work runs. Each spinner carries a test tag so UI tests can
 * find it.
 */
package com.calberio.design.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The app's progress indicator, drawn only while [show].
 */
@Composable
fun DefaultLoader(show: Boolean, modifier: Modifier = Modifier) {
    // When show is false nothing is composed, so the loader takes no space in the layout.
    if (show) {
        CircularProgressIndicator(
            modifier = modifier.testTag("defaultLoader"),
            color = MaterialTheme.colors.primary,
            strokeWidth = 2.dp
        )
    }
}

/**
 * A button that shows a progress indicator instead of its [text] while [isLoading]; it is not
 * clickable then.
 */
@Composable
fun LoadableButton(
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isOutlined: Boolean = false,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.small,
    colors: ButtonColors = if (isOutlined) ButtonDefaults.outlinedButtonColors() else ButtonDefaults.buttonColors(),
    text: @Composable RowScope.() -> Unit,
) {
    // Built once and passed to whichever button kind is used, so both kinds render the same label
    // or spinner.
    val content: @Composable RowScope.() -> Unit = {
        if (isLoading) {
            Box(contentAlignment = Alignment.Center) {
                // LocalContentColor is the colour the button gives its content, so the spinner
                // matches the label. While loading, that is the disabled content colour, because
                // the button is then disabled.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp).testTag("loadableButtonLoader"),
                    color = LocalContentColor.current,
                    strokeWidth = 2.dp
                )
            }
        } else {
            text()
        }
    }
    // Loading disables the button, so taps during loading never reach onClick and the button draws
    // in its disabled colours. For example, enabled true with isLoading true gives false.
    val clickable = enabled && !isLoading
    if (isOutlined) {
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = clickable, shape = shape, colors = colors, content = content)
    } else {
        Button(onClick = onClick, modifier = modifier, enabled = clickable, shape = shape, colors = colors, content = content)
    }
}
