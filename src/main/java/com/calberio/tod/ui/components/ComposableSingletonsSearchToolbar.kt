package com.calberio.tod.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.core.R

/**
 * Holds composable lambdas as single shared instances, so each is created once rather than on
 * every recomposition.
 */
internal object `ComposableSingletons$SearchToolbarKt` {
    internal val `lambda-1` =
        @Composable {
            val title = stringResource(R.string.search)
            // The title is drawn in the surface colour, so it only reads well on a darker toolbar
            // background.
            Text(text = title, color = MaterialTheme.colors.surface)
        }

    internal val `lambda-2` =
        @Composable {
            // Both callbacks do nothing, so this toolbar reacts to no validate or dismiss action.
            SearchToolBar(
                onClickBack = {},
                onSearchValueChange = {},
                modifier = Modifier.padding(10.dp),
            )
        }
}
