/*
 * Renders a home widget item that sends the user onward through onItemClicked, drawn either as a
 * clickable card with a title and a message or as an end-aligned text button showing only the
 * message. The host calls ComposableItem with padding and a NavigationFragment. That fragment
 * supplies the Context used to read the boolean resource, and it is also the value handed back to
 * the callback on a tap.
 */
package com.calberio.homearoundme.widgets.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calberio.homearoundme.widgets.R
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment

/**
 * As a data class, two instances are equal only when their onItemClicked values are equal, and for
 * lambdas that normally means the same object.
 */
internal data class CardConfigurationWidget(
    val onItemClicked: (NavigationFragment) -> Unit
) : WidgetItem() {
    /**
     * The opt-in is needed because the Card overload that takes onClick is marked experimental.
     * The fragment must be attached here, since requireContext throws otherwise.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun ComposableItem(
        paddingValues: PaddingValues,
        fragment: NavigationFragment
    ) {
        // A resource flag decides between a full card and a plain text button
        if (fragment.requireContext().resources.getBoolean(R.bool.home_widgets_card_configuration_as_button)) {
            // This branch runs when the flag is true. The caller's paddingValues are applied first
            // and another 16 dp is stacked on top, then the card fills the width, and a tap
            // anywhere on it calls onItemClicked.
            Card(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                backgroundColor = colorResource(R.color.home_button_card_background_color),
                onClick = { onItemClicked(fragment) }
            ) {
                // The inner spacing comes from a dimension resource, so it changes with the
                // module's dimens rather than a fixed dp.
                Column(modifier = Modifier.padding(dimensionResource(R.dimen.padding_double))) {
                    Text(
                        text = stringResource(id = R.string.home_widgets_card_configuration_title),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 20.sp
                    )
                    // The explicit fontSize and color override the size and color carried by the
                    // caption style, so only the style's other attributes take effect.
                    Text(
                        text = stringResource(id = R.string.home_widgets_card_configuration_message),
                        style = MaterialTheme.typography.caption,
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp
                    )
                }
            }
        } else {
            // This branch runs when the flag is false. The box spans the full width and places the
            // button at the vertical center of the end edge, on the right in left-to-right
            // layouts.
            Box(contentAlignment = Alignment.CenterEnd, modifier = Modifier.padding(paddingValues).fillMaxWidth()) {
                // The label uses onPrimary, unlike the onSurface text in the card branch.
                TextButton(
                    onClick = { onItemClicked(fragment) },
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onPrimary)
                ) {
                    Text(text = stringResource(id = R.string.home_widgets_card_configuration_message))
                }
            }
        }
    }
}
