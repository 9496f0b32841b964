@file:JvmName("PaulKt")

package com.calberio.design.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.calberio.design.databinding.AlertDialogWithAnimHeaderBinding
import com.calberio.design.tools.AlertBuilder
import com.calberio.design.tools.alert
import kotlin.math.floor
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Create an animation view
 *
 * @param context Context
 * @param animation Animation resource (ie `R.raw.anim_add_phone`)
 * @param loop set to true to repeat the animation indefinitely
 * @return [LottieAnimationView] instance
 */
fun createLottieAnimation(
    context: Context,
    @RawRes animation: Int,
    loop: Boolean = false
): LottieAnimationView {
    // The returned view is already playing once this block ends, so callers only need to attach
    // it.
    return ISLottieAnimationView(context).apply {
        setAnimation(animation)

        // When any accessibility service is on, repeating is limited to a computed count. The loop
        // flag is ignored in that case.
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // With accessibility enabled, the repeat count is bounded instead of looping
        if (accessibilityManager.isEnabled) {
            addLottieOnCompositionLoadedListener { composition ->
            val duration =
                ((5.toDuration(DurationUnit.SECONDS)).inWholeMilliseconds.toDouble() / composition.duration)
            // The value is floored, then raised to at least 1, so the animation always repeats at
            // least once.
            val count = floor(duration).coerceAtLeast(1.0).toInt()
            repeatCount = count

            // With a single repeat, playback is paused once the animated fraction reaches the
            // computed ratio.
            if (count == 1) {
                addAnimatorUpdateListener {
                    if (it.animatedFraction >= duration && isAnimating) {
                        pauseAnimation()
                    }
                }
            }
            }
        } else {
            if (loop) {
                repeatCount = LottieDrawable.INFINITE
            }
        }
        playAnimation()
    }
}

/**
 * Alert with Paul as header
 *
 * The [paul] parameter accepts only the static method from the [Paul] object.
 *
 * @param paul Paul lambda
 * @param cancellable set to false to prevent user from cancelling the alert
 * @param viewBinding [View] binding lambda
 * @param builder other [AlertBuilder] configuration
 * @return [AlertBuilder] instance
 */
fun Context.paulAlert(
    paul: Paul.(Context) -> View,
    cancellable: Boolean = true,
    viewBinding: AlertDialogWithAnimHeaderBinding.() -> Unit = { },
    builder: AlertBuilder<out DialogInterface>.() -> Unit = { }
): AlertBuilder<DialogInterface> = alert {
    // Inflated with no parent because the dialog takes the root as its custom view below.
    val binding = AlertDialogWithAnimHeaderBinding.inflate(LayoutInflater.from(this@paulAlert), null, false)
    // The Paul object is passed in, so any function with Paul's (Context) -> View shape can be
    // used.
    binding.animation.addView(paul.invoke(Paul, this@paulAlert))
    viewBinding(binding)
    setCancelable(cancellable)
    setCustomView(binding.root)
    // The caller's builder runs last, so it can override cancellability and the custom view set
    // above.
    builder(this)
}
