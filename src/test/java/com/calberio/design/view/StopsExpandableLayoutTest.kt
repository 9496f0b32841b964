/*
 * Tests StopsExpandableLayout, a panel that starts hidden and expands or collapses on command. It
 * also rotates an optional arrow view to match its state. The assertions run right after each call
 * with no looper step, so with these false arguments every state change completes synchronously.
 */
package com.calberio.design.view

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The disruption panel of the roadmap folds and unfolds, and its arrow follows. */
@RunWith(RobolectricTestRunner::class)
class StopsExpandableLayoutTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun startsCollapsedAndToggleOpensItThenRunsTheCallback() {
        val layout = StopsExpandableLayout(context)
        val arrow = View(context)
        // The arrow must be set before toggling so its rotation can follow the expansion.
        layout.arrowView = arrow
        layout.addView(TextView(context).apply { text = "Line A disrupted" })
        // A new layout is GONE until it is expanded.
        assertEquals(View.GONE, layout.visibility)

        var ended = false
        // The callback runs once the toggle has finished, and here that happens before toggle
        // returns.
        layout.toggle(false) { ended = true }

        assertTrue(layout.isExpanded)
        assertEquals(View.VISIBLE, layout.visibility)
        // The arrow is turned half a turn, 180 degrees, in the expanded state.
        assertEquals(180f, arrow.rotation)
        assertTrue(ended)
    }

    @Test
    fun collapseHidesAnExpandedPanel() {
        val layout = StopsExpandableLayout(context)
        // Expanding first puts the panel in the state that collapse must undo.
        layout.expand(false, false)
        layout.collapse(false, false)
        assertEquals(View.GONE, layout.visibility)
        assertTrue(!layout.isExpanded)
    }
}
