/*
 * Shows a battery charge percentage as bold green text followed by a battery icon tinted the same
 * green, laid out left to right in a vertically centred row, plus a design-time preview with a
 * sample value.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.calberio.maas.quote.ui.QuoteElement

import com.calberio.core.R
import com.calberio.design.R as DesignR

@Composable
fun Battery(battery: QuoteElement.Battery, modifier: Modifier = Modifier) {

    // Resolved once and reused for both the text span and the icon tint, so the two always match.
    val colorGreenBatteryLevel = colorResource(DesignR.color.battery_green_level)
    val batteryText = buildAnnotatedString {
        withStyle(SpanStyle(color = colorGreenBatteryLevel, fontWeight = FontWeight.Bold)) {
            // The percent value is passed as the format argument to the extended_info_percent
            // string resource.
            append(stringResource(R.string.extended_info_percent, battery.percent))
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(batteryText)
        // With a null content description, accessibility services skip the icon, so the text alone
        // conveys the level.
        Icon(
            painterResource(R.drawable.ic_battery_black_24dp),
            contentDescription = null,
            tint = colorGreenBatteryLevel,
        )
    }
}

@Preview
@Composable
fun BatteryPreview() {
    // Sample of 85 with the default modifier, for the preview only.
    Battery(
        battery = QuoteElement.Battery(85)
    )
}
