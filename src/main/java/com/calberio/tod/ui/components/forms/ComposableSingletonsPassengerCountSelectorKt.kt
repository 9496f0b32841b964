/*
 * Holds one composable lambda, built once through composableLambdaInstance, that renders
 * PassengerCountSelector with fixed sample values.
 */
package com.calberio.tod.ui.components.forms

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda for the PassengerCountSelector preview.
@Suppress("UNCHECKED_CAST")
@OptIn(ComposeCompilerApi::class)
internal object `ComposableSingletons$PassengerCountSelectorKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1415113729, false, @Composable {
        // The count starts at 0 with a max of 2, and the update callback ignores new quantities,
        // so the passed count never changes.
        PassengerCountSelector(
            passengers = 0,
            max = 2,
            onQuantityUpdate = {},
        )
    }) as Function2<Composer, Int, Unit>
}
