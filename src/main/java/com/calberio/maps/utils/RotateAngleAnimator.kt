/*
 * Animates a float angle and sends each frame to onUpdate, always turning along the shorter arc.
 * The class is its own TypeEvaluator for one ValueAnimator, and updateTargetValue restarts that
 * animator from wherever it currently is.
 */
package com.calberio.maps.utils

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import kotlin.math.abs

class RotateAngleAnimator(
    val duration: Long,
    private val onUpdate: (Float) -> Unit
) : TypeEvaluator<Float> {
    private val animator: ValueAnimator = ValueAnimator.ofObject(this, 0f, 360f).apply {
        this.duration = this@RotateAngleAnimator.duration
        interpolator = LinearInterpolator()
        repeatCount = 0
        addUpdateListener { onUpdate(it.animatedValue as? Float ?: 0f) }
    }

    // Interpolates along the shortest arc between the two angles
    override fun evaluate(fraction: Float, startValue: Float, endValue: Float): Float {
        var start = startValue % 360
        var end = endValue % 360
        val diff = end - start
        // For start 350 and end 10, diff is -340, so end becomes 370, and the halfway value is 360
        // % 360 = 0.
        if (abs(diff) > 180) {
            if (diff > 0) start += 360 else end += 360
        }
        return ((start + (end - start) * fraction) % 360)
    }

    fun stop() {
        animator.cancel()
    }

    fun updateTargetValue(targetValue: Float) {
        // Starting from the current animated value lets a retarget continue smoothly from
        // mid-turn.
        val currentValue = animator.animatedValue as? Float ?: 0f
        animator.cancel()
        animator.setObjectValues(currentValue, targetValue)
        animator.start()
    }
}
