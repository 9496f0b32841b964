/*
 * Wraps a composable that takes no parameters so it fits a slot expecting a composable with
 * PaddingValues, which it ignores.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal class BottomSheetScaffoldContent(private val content: @Composable () -> Unit) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        content()
    }
}
