/*
 * Shows a passenger count as a rounded grey row with a passenger icon and a quantity stepper, and
 * keeps no state of its own. The caller owns the count: each tap reports the proposed new value
 * through onQuantityUpdate, and the row shows it only once the caller passes it back as
 * passengers.
 */
package com.calberio.tod.ui.components.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calberio.design.compose.common.QuantitySelectorItem
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.design.compose.util.instantColors
import com.calberio.tod.R

/**
 * The lower bound is fixed at 1, while max comes from the caller. Neither bound is checked in this
 * function.
 */
@Composable
fun PassengerCountSelector(
    passengers: Int,
    max: Int,
    modifier: Modifier = Modifier,
    onQuantityUpdate: (Int) -> Unit,
) {
    Surface(
        modifier = modifier.defaultMinSize(minHeight = 56.dp),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.instantColors.greySurface,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_passengers),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colors.primary
            )
            // The callbacks are remembered with passengers as a key, so each recomposition
            // captures the current count. With passengers = 3, more reports 4 and less reports 2.
            QuantitySelectorItem(
                quantity = passengers,
                min = 1,
                max = max,
                onQuantityMore = remember(onQuantityUpdate, passengers) { { onQuantityUpdate(passengers + 1) } },
                onQuantityLess = remember(onQuantityUpdate, passengers) { { onQuantityUpdate(passengers - 1) } },
                buttonSize = 22.dp
            )
        }
    }
}

/**
 * Preview of a count of 1 with a limit of 4; updates are ignored.
 */
@Preview
@Composable
private fun PassengerCountSelectorPreview() {
    PreviewInstantTheme {
        PassengerCountSelector(
            passengers = 1,
            max = 4,
            onQuantityUpdate = {}
        )
    }
}
