package com.calberio.tod.ui.components.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.calberio.instantbase.actions.R

/**
 * Shared composable lambdas held as single instances so they are not rebuilt on each
 * recomposition.
 */
internal object ComposableSingletons {
    // Button content showing the "continue" action label
    val continueButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(id = R.string.action_continue))
    }

    // Sample toolbar with fixed texts and a no-op click handler
    val poiSearchToolbarSample: @Composable (() -> Unit) = {
        PoiSearchToolbar(
            "Departure address",
            Modifier.background(MaterialTheme.colors.primary),
            "Grande pièce",
            {},
        )
    }
}
