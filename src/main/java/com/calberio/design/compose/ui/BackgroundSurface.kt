/*
 * Wraps any composable content in a Material Surface painted with the theme's light grey surface
 * color, giving callers one shared background.
 */
package com.calberio.design.compose.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.calberio.design.compose.util.instantColors

/**
 * Rendu d'un composable content sur une surface de fond
 */
@Composable
fun BackgroundSurface(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // contentColorFor derives a matching foreground from the Material color scheme for that grey,
  // falling back to the current content color when no scheme color matches.
  Surface(
    modifier = modifier,
    color = MaterialTheme.instantColors.lightGreySurface, contentColor = contentColorFor(
      MaterialTheme.instantColors.lightGreySurface
    ), // On background colors
    content = content
  )
}
