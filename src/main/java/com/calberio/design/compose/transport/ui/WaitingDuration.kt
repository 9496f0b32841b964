/*
 * Shows a bold waiting time in the colour that marks it as real time or theoretical, and gives
 * screen readers the same distinction in words, since colour alone does not reach them.
 */
package com.calberio.design.compose.transport.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import com.calberio.design.compose.transport.R

/**
 * The colour of a waiting time: green for a real-time departure, black for a theoretical one.
 */
enum class WaitingDurationColor(val color: Color) {
    GREEN(Color(0xFF1B7F3B)),
    BLACK(Color.Black),
}

/**
 * A waiting time before a departure ("5 min"), coloured by [color]; screen readers also hear
 * whether it is real time.
 */
@Composable
fun WaitingDuration(
    duration: String,
    color: WaitingDurationColor,
    modifier: Modifier = Modifier,
) {
    // Only GREEN is announced as real time; any other colour, BLACK today, is read as theoretical.
    val kind = stringResource(
        if (color == WaitingDurationColor.GREEN) R.string.waiting_duration_realtime else R.string.waiting_duration_theoretical
    )
    // The semantics description replaces what is read for the text, for example "5 min, " followed
    // by the real-time or theoretical string.
    Text(
        text = duration,
        color = color.color,
        style = MaterialTheme.typography.body2,
        fontWeight = FontWeight.Bold,
        modifier = modifier.semantics { contentDescription = "$duration, $kind" },
    )
}
