/*
 * Hosts a Lottie animation view inside Compose. The view is set up and started in factory, which
 * runs once when the view is created.
 */
package com.calberio.design.compose.common

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieDrawable
import com.calberio.design.ui.ISLottieAnimationView

/**
 * Plays the Lottie [animation] (a raw resource) [iterations] times; Int.MAX_VALUE loops forever.
 */
@Composable
fun ISLottieAnimation(
    @RawRes animation: Int,
    modifier: Modifier = Modifier,
    iterations: Int = 1,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            ISLottieAnimationView(context).apply {
                setAnimation(animation)
                // repeatCount counts plays after the first. iterations 3 gives 2, so there are 3
                // plays; an iterations value of 1, 0 or less gives 0, so there is one play.
                repeatCount = if (iterations == Int.MAX_VALUE) LottieDrawable.INFINITE else (iterations - 1).coerceAtLeast(0)
                playAnimation()
            }
        },
    )
}
