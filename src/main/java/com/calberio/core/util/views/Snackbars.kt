/*
 * Restyles a snackbar's message view, found by the Material snackbar text id; each call returns
 * the same snackbar for chaining and does nothing when that view is absent.
 */
package com.calberio.core.util.views

import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

/** The message of the snackbar in [color]. */
fun Snackbar.withTextColor(@ColorInt color: Int): Snackbar = apply {
    view.findViewById<TextView>(R.id.snackbar_text)?.setTextColor(color)
}

/** The message of the snackbar on up to [lines] lines. */
fun Snackbar.setMaxLines(lines: Int): Snackbar = apply {
    view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = lines
}
