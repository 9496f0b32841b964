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

// Shared composable lambdas for DateTimeInput: the add-button icon and the preview.
@Suppress("UNCHECKED_CAST")
@OptIn(ComposeCompilerApi::class)
internal object `ComposableSingletons$DateTimeInputKt` {
    /**
     * The key must differ from every other lambda's key. The untracked flag is fine because this
     * icon captures no state that could change.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1952932221, false, @Composable { _: RowScope ->
        Icon(Icons.Default.Add, null)
    }) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-932207965, false, @Composable {
        // The two equal Date() entries give the preview a non-empty list, and the unnamed 3 must
        // stay in the sixth position.
        DateTimeInput(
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
