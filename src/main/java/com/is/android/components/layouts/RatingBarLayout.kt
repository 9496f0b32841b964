/*
 * Holds one small, read-only RatingBar of five stars that steps by halves; setScore is the only
 * way in, and it clamps any score to the bar's range.
 */
package com.`is`.android.components.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RatingBar

/**
 * A user's score shown as five stars (halves included), for reading only.
 */
class RatingBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ratingBar = RatingBar(context, null, android.R.attr.ratingBarStyleSmall).apply {
        numStars = MAX_SCORE
        stepSize = 0.5f
        setIsIndicator(true)
    }

    init {
        addView(ratingBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** The score out of five. */
    fun setScore(score: Double) {
        // Clamped to 0..5, so a score of 7.3 shows five stars and -1 shows none.
        ratingBar.rating = score.toFloat().coerceIn(0f, MAX_SCORE.toFloat())
    }

    private companion object {
        const val MAX_SCORE = 5
    }
}
