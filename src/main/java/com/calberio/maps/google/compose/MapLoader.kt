/*
 * Shows a loading overlay until the map reports loaded: the overlay appears instantly with no
 * transition and fades out once isMapLoaded turns true.
 */
package com.calberio.maps.google.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.common.DefaultLoader

@Composable
fun MapLoader(isMapLoaded: Boolean, modifier: Modifier = Modifier, loaderModifier: Modifier = Modifier) {
    AnimatedVisibility(
        visible = !isMapLoaded,
        modifier = modifier,
        enter = EnterTransition.None,
        exit = fadeOut()
    ) {
        Box(modifier = Modifier.background(color = MaterialTheme.colors.background), contentAlignment = Alignment.Center) {
            // The loader also gets !isMapLoaded so it stops showing while the overlay fades out,
            // and its height is fixed at 24dp after whatever loaderModifier sets.
            DefaultLoader(show = !isMapLoaded, modifier = loaderModifier.height(24.dp))
        }
    }
}
