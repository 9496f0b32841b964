/*
 * Builds a results header: a lightly tinted block holding optional caller content above a trip
 * recap card, followed by a full-width shadow image tinted the same colour so it reads as the
 * block's edge.
 */
package com.calberio.tod.ui.components.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.calberio.design.compose.ui.PreviewInstantTheme
import com.calberio.tod.R
import com.calberio.tod.ui.components.TodRecapCard

@Composable
fun TodResultHeader(
  from: String,
  to: String,
  passengers: Int,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit = {},
) {
  // Primary colour at 10% opacity is shared by the block background and the shadow tint, so both
  // change together.
  val background = MaterialTheme.colors.primary.copy(alpha = 0.1f)

  Column {
    // The caller's modifier styles only this tinted block, not the shadow image below it.
    Column(modifier.background(background)) {
      content()
      TodRecapCard(from, to, passengers, onClick)
    }

    // FillWidth scales the drawable to the header width, keeping its aspect ratio; the null
    // description marks it decorative.
    Image(
        painter = painterResource(R.drawable.bg_tad_shadow),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
        colorFilter = ColorFilter.tint(background),
    )
  }
}

@Preview
@Composable
private fun TodResultHeaderPreview() {
  // Default modifier and empty content, so only the recap card and shadow render.
  PreviewInstantTheme {
    // More than one passenger; the empty callback makes the recap a no-op.
    TodResultHeader("From", "To", 2, {})
  }
}
