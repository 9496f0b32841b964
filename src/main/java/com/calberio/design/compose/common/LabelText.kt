/*
 * Renders a value under its title as a vertical stack. The outer column separates the label from
 * an inner column by betweenSpace. The inner column keeps the value text and its divider together,
 * so the divider sits a small theme spacing under the value instead of betweenSpace away. A
 * preview composable shows two labelled values in the preview theme.
 */
package com.calberio.design.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.getSpacings

/**
 * Displays a value with a title on top of it, followed by a divider.
 *
 * @param label title of the text
 * @param text value of the text
 * @param textStyle style of the value text
 */
@Composable
fun LabelText(
    label: String,
    text: String,
    modifier: Modifier = Modifier,
    betweenSpace: Dp = MaterialTheme.getSpacings().medium,
    labelStyle: TextStyle = MaterialTheme.typography.body1,
    textStyle: TextStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Medium)
) {
    // spacedBy inserts betweenSpace only between this column's two children, the label and the
    // inner column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(betweenSpace)
    ) {
        Text(
            text = label,
            style = labelStyle
        )

        Column {
            Text(
                text = text,
                style = textStyle
            )
            // The top padding on the divider sets the value-to-divider gap to the small spacing,
            // whatever betweenSpace is.
            Divider(modifier = Modifier.padding(top = MaterialTheme.getSpacings().small))
        }
    }
}

@Composable @Preview
fun LabelTextPreview() {
    Column {
        PreviewInstantTheme(
            content = {
                LabelText(
                    label = "Label",
                    text = "Text"
                )
            }
        )
        // Passes the content as a trailing lambda rather than the named argument used above.
        PreviewInstantTheme {
            LabelText(
                label = "Departure",
                text = "12:05"
            )
        }
    }
}
