/*
 * Draws one transit line as a row: a mode-and-line badge from ModeAndLine on the left, then the
 * line's name in bold grey text. Everything shown is read from a single Line. The raw colour
 * string and disruption strings are converted into the typed values ModeAndLine takes. Callers
 * control wrapping through maxLines and textOverflow, which default to InlineLineDefaults.
 * InlineLinePreview renders it on a black background inside PreviewInstantTheme.
 */
package com.calberio.design.compose.transport.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calberio.core.data.view.DisruptionCategory
import com.calberio.core.data.view.DisruptionCriticity
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.instantColors
import com.calberio.model.core.data.transport.Line
import com.`is`.android.sharedextensions.parseColor

@Composable
fun InlineLine(
    line: Line,
    modifier: Modifier = Modifier,
    maxLines: Int = InlineLineDefaults.maxLines(),
    textOverflow: TextOverflow = InlineLineDefaults.textOverflowBehavior(),
) {
    // The 6dp vertical padding is chained after the caller's modifier, so it sits inside any size
    // or background the caller sets.
    Row(
        modifier = modifier.padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val mode = line.mode
        // parseColor turns the line's colour string into an ARGB int and is handed black's ARGB
        // value; the int is then wrapped in a Compose Color.
        val lineColor = Color(line.color.parseColor(Color.Black.toArgb()))
        val sName = line.sName
        val imageName = line.imageName
        // With no disruptions object, or no category or criticity string, ?.let skips
        // valueOfOrNull and the value stays null.
        val disruptionCategory = line.disruptions?.category?.let { DisruptionCategory.valueOfOrNull(it) }
        val disruptionCriticity = line.disruptions?.criticity?.let { DisruptionCriticity.valueOfOrNull(it) }
        val commercialMode = line.commercialMode
        val isNoticingPM = false
        ModeAndLine(
            mode = mode,
            color = lineColor,
            number = sName,
            iconName = imageName,
            modifier = Modifier.weight(0.2f),
            disruptionCategory = disruptionCategory,
            disruptionCriticity = disruptionCriticity,
            commercialMode = commercialMode,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = line.lName ?: line.sName,
            modifier = Modifier.weight(0.8f),
            color = MaterialTheme.instantColors.darkGreyText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            overflow = textOverflow,
            maxLines = maxLines
        )
    }
}

@Preview
@Composable
fun InlineLinePreview() {
    PreviewInstantTheme {
        Row(Modifier.background(Color.Black)) {
            InlineLine(
                line = previewLine,
            )
        }
    }
}
