/*
 * Holds one composable lambda that renders TodRecapCard with fixed sample places, two passengers
 * and a cancel callback that does nothing.
 */
package com.calberio.tod.ui.components

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$TodRecapCardKt` {
    internal val `lambda-1` =
        @Composable {
            TodRecapCard(
                fromText = "From",
                toText = "To",
                passengersCount = 2,
                onCancel = {},
            )
        }
}
