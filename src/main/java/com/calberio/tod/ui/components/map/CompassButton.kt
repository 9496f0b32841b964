/*
 * Shows a floating compass button only while the map is rotated, and passes its click to the
 * caller so the caller can reset the bearing.
 */
package com.calberio.tod.ui.components.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calberio.design.R

@Composable
fun CompassButton(
    bearing: Float,
    modifier: Modifier = Modifier,
    onResetBearing: () -> Unit
) {
    // Visible only for a non-zero bearing. Both transitions offset by the full width (it), so the
    // button fades in from the right edge and slides back out to it.
    AnimatedVisibility(
        visible = bearing != 0F,
        enter = fadeIn() + slideInHorizontally { it },
        exit = fadeOut() + slideOutHorizontally { it }
    ) {
        FloatingActionButton(
            onClick = onResetBearing,
            modifier = modifier
        ) {
            // The icon turns by the same bearing in degrees, so a bearing of 90F turns it a
            // quarter turn clockwise.
            Image(
                painter = painterResource(id = R.drawable.ic_map_compass),
                contentDescription = null,
                modifier = Modifier
                    .rotate(bearing)
                    .defaultMinSize(56.dp, 56.dp)
            )
        }
    }
}
