/*
 * Checks that TimelineStates keys each boolean by row position and key name together. Toggling
 * position 2's disruptions_expanded from its default of false makes it true. Position 3, and a
 * different key at position 2, keep the default.
 */
package com.`is`.android.views.roadmapv2

import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Roadmap rows keep their expanded panels by position and key. */
class TimelineStatesTest {

    @Test
    fun togglingFlipsTheBoundValueForThatRowOnly() {
        val states = TimelineStates()
        assertFalse(states.getStateBoolean(2, "disruptions_expanded", false))

        states.toggleStateBoolean(2, "disruptions_expanded", false)

        assertTrue(states.getStateBoolean(2, "disruptions_expanded", false))
        assertFalse(states.getStateBoolean(3, "disruptions_expanded", false))
        assertFalse(states.getStateBoolean(2, "intermediate_steps_expanded", false))
    }
}
