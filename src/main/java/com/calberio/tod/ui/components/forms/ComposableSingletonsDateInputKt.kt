/*
 * Holds two composable lambdas, each built once through composableLambdaInstance and cast to plain
 * Function types that take a Composer and an Int. One draws the filled Add icon inside a RowScope.
 * The other renders DateInput with sample data.
 */
package com.calberio.tod.ui.components.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import java.util.Date
import kotlinx.collections.immutable.persistentListOf

// Shared composable lambdas for DateInput: the add-button icon and the preview.
@Suppress("UNCHECKED_CAST")
@OptIn(ComposeCompilerApi::class)
internal object `ComposableSingletons$DateInputKt` {
    /**
     * The RowScope receiver is unused, and the icon gets a null content description.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1015464791, false, @Composable { _: RowScope ->
        Icon(Icons.Default.Add, null)
    }) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(458126217, false, @Composable {
        // The selected date and both list entries are created when the lambda runs. The 3 is
        // passed positionally, and every callback does nothing.
        DateInput(
            selectedDate = Date(),
            allDates = persistentListOf(Date(), Date()),
            fragmentManager = PreviewFragmentManager,
            onAddDate = {},
            onDeleteDate = {},
            3,
            onEditDate = { _, _ -> },
        )
    }) as Function2<Composer, Int, Unit>
}
