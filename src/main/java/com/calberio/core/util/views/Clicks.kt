/*
 * Adds a click listener that drops any click arriving less than DEBOUNCE_MS after the last
 * accepted one.
 */
package com.calberio.core.util.views

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_MS = 500L

/** Runs [action] on a click, but not for a click that comes within half a second of the last one. */
fun View.setOnClickListenerDebounced(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks leave lastClick alone: after a click accepted at 1000 ms, a click at 1600
        // ms still passes.
        if (now - lastClick >= DEBOUNCE_MS) {
            lastClick = now
            action(view)
        }
    }
}
