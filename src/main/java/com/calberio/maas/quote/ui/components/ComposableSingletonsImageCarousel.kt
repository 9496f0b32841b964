/*
 * Holds two shared composable lambdas for a sample image carousel. lambda1 calls ImageCarousel
 * with a fixed list of three remote image URLs, capped at 200 dp tall. lambda2 wraps lambda1 in a
 * Material Surface. lambda2 reads lambda1 through the object, so lambda1 must be initialized
 * first, and the declaration order ensures this.
 */
package com.calberio.maas.quote.ui.components

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calberio.maas.quote.ui.QuoteElement

internal object ComposableSingletonsImageCarousel {
  @JvmField
  val lambda1: @Composable () -> Unit = 
      composableLambdaInstance(-459808981, false) @Composable {
    // sizeIn bounds only the maximum height, so width and minimum height are left to the carousel.
    ImageCarousel(items = QuoteElement.ImageCarousel(imageUrls = listOf(
        "https://img-4.linternaute.com/2NI0xKaUkBVlef50Kvzh8gCZSho=/1500x/smart/86b4296938f9455ea127c947168e72c6/ccmcms-linternaute/11540786.jpg",
        "https://i.gaw.to/content/photos/48/60/486087-nissan-leaf-2022-une-grosse-baisse-de-prix-pour-suivre-la-bolt-ev.jpg",
        "https://www-europe.nissan-cdn.net/content/dam/Nissan/fr/vehicles/LEAF/leaf-simplification/overview/leaf-simplification-desktop6.jpg.ximg.l_12_m.smart.jpg"
    )), modifier = Modifier.sizeIn(maxHeight = 200.dp))
  } as @Composable () -> Unit

  @JvmField
  val lambda2: @Composable () -> Unit = 
      composableLambdaInstance(519171311, false) @Composable {
    // Passing lambda1 as the Surface content gives the carousel the Surface's background and
    // content color.
    Surface(content = ComposableSingletonsImageCarousel.lambda1)
  } as @Composable () -> Unit
}
