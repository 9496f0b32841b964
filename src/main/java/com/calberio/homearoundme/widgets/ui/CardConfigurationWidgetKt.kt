/*
 * Shows an IDE preview of the card form alone, with only the title inside the shared theme and the
 * card background color, so it exercises neither the click callback nor the resource flag.
 */
@file:JvmName("CardConfigurationWidgetKt")

package com.calberio.homearoundme.widgets.ui

import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.calberio.design.compose.ui.InstantTheme
import com.calberio.homearoundme.widgets.R

@Preview
@Composable
fun CardConfigurationWidgetPreview() {
    InstantTheme {
        Card(backgroundColor = colorResource(R.color.home_button_card_background_color)) {
            Text(text = stringResource(id = R.string.home_widgets_card_configuration_title))
        }
    }
}
