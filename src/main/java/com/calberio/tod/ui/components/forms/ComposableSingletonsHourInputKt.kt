/*
 * Holds one composable lambda, built once through composableLambdaInstance, that renders HourInput
 * for preview with PreviewFragmentManager.
 */
package com.calberio.tod.ui.components.forms

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import java.util.Date

// Shared composable lambda for the HourInput preview.
@Suppress("UNCHECKED_CAST")
@OptIn(ComposeCompilerApi::class)
internal object `ComposableSingletons$HourInputKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-921282443, false, @Composable {
        // Date() is evaluated each time the lambda runs, so it shows the time of composition, and
        // a picked date is discarded.
        HourInput(
            fragmentManager = PreviewFragmentManager,
            time = Date(),
            onDateSelected = {},
        )
    }) as Function2<Composer, Int, Unit>
}
