/*
 * Shows a raw-resource animation above optional title, subtitle and bottom content in a centered,
 * padded column. The slot overload lays the parts out in that order. The string overload builds
 * the title and subtitle slots from nullable strings and then hands everything to the slot
 * overload.
 */
package com.calberio.design.compose.common

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calberio.design.compose.ui.InstantTheme

@Composable
fun AnimationMessageView(
  @RawRes compositionRes: Int,
  modifier: Modifier = Modifier,
  animationModifier: Modifier = Modifier,
  title: @Composable () -> Unit = {},
  subtitle: @Composable () -> Unit = {},
  bottomContent: @Composable () -> Unit = {}
) {
  // The 16dp padding is appended after the caller's modifier, so anything the caller sets, such as
  // a background, also covers the padded area.
  Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    ISLottieAnimation(
      compositionRes,
      animationModifier.aspectRatio(1f)
    )
    // The slots add no spacing of their own, so any gap between the parts must come from the slot
    // content.
    title()
    subtitle()
    bottomContent()
  }
}

@Composable
fun AnimationMessageView(
  @RawRes compositionRes: Int,
  modifier: Modifier = Modifier,
  animationModifier: Modifier = Modifier,
  title: String? = null,
  subtitle: String? = null,
  bottomContent: @Composable () -> Unit = {}
) {
  AnimationMessageView(
    compositionRes,
    modifier,
    animationModifier,
    title = {
      if (title != null) {
        // The spacer sits inside the null check, so a missing title leaves no empty gap above the
        // subtitle.
        Spacer(Modifier.height(16.dp))
        Text(
          title,
          Modifier.fillMaxWidth(),
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.h6
        )
      }
    },
    subtitle = {
      if (subtitle != null) {
        Spacer(Modifier.height(8.dp))
        Text(
          subtitle,
          Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.body1
        )
      }
    },
    bottomContent
  )
}

@Preview(showBackground = true)
@Composable
fun AnimationMessageViewPreview() {
  // The preview renders only an empty theme, with no view inside.
  InstantTheme {
  }
}
