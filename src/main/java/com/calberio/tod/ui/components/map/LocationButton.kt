/*
 * Draws a surface-coloured floating button with a primary-tinted GPS icon and passes each click
 * straight to the caller's handler.
 */
package com.calberio.tod.ui.components.map

import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.calberio.design.R

@Composable
fun LocationButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        backgroundColor = MaterialTheme.colors.surface,
        modifier = modifier
    ) {
        // No content description is given, so accessibility services get no label for this icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_gps_fixed_black_24dp),
            tint = MaterialTheme.colors.primary,
            contentDescription = null
        )
    }
}
