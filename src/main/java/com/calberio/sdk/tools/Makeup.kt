/*
 * Accumulates text in one SpannableStringBuilder and remembers where the last piece begins, so
 * that color spans exactly that piece.
 */
package com.calberio.sdk.tools

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * Builds a styled text piece by piece: `Makeup.create().append("a").append("b").color(red).apply()`;
 * a style applies to the piece appended last.
 */
object Makeup {

    @JvmStatic
    fun create(): PartialMakeup = PartialMakeup()

    class PartialMakeup internal constructor() {
        private val builder = SpannableStringBuilder()
        // Start of the piece appended last; color covers lastStart up to the current end.
        private var lastStart = 0

        fun append(text: CharSequence?): PartialMakeup {
            lastStart = builder.length
            // A null piece appends nothing but still moves lastStart to the end, so a color that
            // follows covers an empty range.
            builder.append(text ?: "")
            return this
        }

        /** Colors the piece appended last. */
        fun color(@ColorInt color: Int): PartialMakeup {
            // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the span is not
            // colored.
            builder.setSpan(ForegroundColorSpan(color), lastStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        // Returns the builder itself, so later appends on this PartialMakeup show in the result.
        fun apply(): Spannable = builder
    }
}
