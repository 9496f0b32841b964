/*
 * Shows a time of day as a flat grey button and lets the user change it through a time picker. The
 * caller owns the Date. The button formats it with timeHourMinutes for display and passes it to
 * showTimePicker as the starting selection. The Date the user picks goes straight back through
 * onDateSelected. Nothing is stored here, so the label changes only after the caller recomposes
 * with the new value.
 */
package com.calberio.tod.ui.components.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.instantColors
import com.calberio.tod.R
import com.calberio.core.R as CoreR
import com.`is`.android.sharedextensions.showTimePicker
import com.`is`.android.sharedextensions.timeHourMinutes
import java.util.Date

/**
 * The fragmentManager is only forwarded to showTimePicker. The minimum height of 56dp keeps the
 * button from shrinking below that even when the text is small.
 */
@Composable
fun HourInput(
    fragmentManager: FragmentManager,
    time: Date,
    modifier: Modifier = Modifier,
    onDateSelected: (Date) -> Unit,
) {
    // The context is read here during composition, because the onClick lambda is not composable
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    // Content padding is zero and every elevation is 0dp, so the inner Row's 16dp padding alone
    // sets the spacing and the button never shows a shadow.
    Button(
        shape = MaterialTheme.shapes.large,
        contentPadding = PaddingValues(0.dp),
        onClick = {
            context.showTimePicker(
                fragmentManager = fragmentManager,
                selectedTime = time,
                onTimeSelected = onDateSelected
            )
        },
        modifier = modifier.defaultMinSize(minHeight = 56.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.instantColors.greySurface)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(16.dp),
        ) {
            // The icon has a null contentDescription, so accessibility services read only the two
            // texts beside it.
            Icon(
                painter = painterResource(id = R.drawable.ic_tad_clock),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colors.primary
            )
            Text(
                text = stringResource(id = CoreR.string.at_hour),
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.instantColors.lightGreyText
            )
            // weight(1f) gives the formatted time all remaining row width after the icon and
            // label.
            Text(
                text = time.timeHourMinutes(),
                style = MaterialTheme.typography.body2,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Preview
@Composable
private fun HourInputPreview() {
    PreviewInstantTheme {
        // as? yields null when the preview context is not a FragmentActivity; the let block is
        // then skipped and the preview draws nothing.
        val activity = LocalContext.current as? FragmentActivity
        activity?.supportFragmentManager?.let {
            HourInput(
                time = Date(),
                onDateSelected = {},
                fragmentManager = it
            )
        }
    }
}
