/*
 * Shows a header action's name, resolved through the design module's stringResource extension, as
 * 12sp text inside a row.
 */
package com.calberio.homearoundme.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.calberio.design.compose.util.stringResource
import com.calberio.model.feature.homearoundme.Header

internal class HeaderActionLabel(
    private val action: Header.Action,
) {

    @Composable
    fun RowScope.Label() {
        Text(
            text = action.name.stringResource(),
            fontSize = 12.sp
        )
    }
}
