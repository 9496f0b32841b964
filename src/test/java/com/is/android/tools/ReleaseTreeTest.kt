/*
 * Plants ReleaseTree as the only Timber tree and reads what Robolectric's ShadowLog recorded for
 * each tag. plant uproots every tree first so that no other tree adds log entries, and uproot
 * leaves Timber empty for the next test.
 */
package com.`is`.android.tools

import com.calberio.log.Timber
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The log tree of release builds keeps warnings and errors, in pieces the log accepts. */
@RunWith(RobolectricTestRunner::class)
class ReleaseTreeTest {

    @Before
    fun plant() {
        Timber.uprootAll()
        Timber.plant(ReleaseTree())
    }

    @After
    fun uproot() {
        Timber.uprootAll()
    }

    @Test
    fun onlyWarningsAndErrorsAreLogged() {
        Timber.tag("release").d("debug")
        Timber.tag("release").i("info")
        Timber.tag("release").w("warn")
        Timber.tag("release").e("error")

        // Debug and info calls produce no log entry; only the warning and the error reach the log,
        // in call order.
        assertEquals(listOf("warn", "error"), ShadowLog.getLogsForTag("release").map { it.msg })
    }

    @Test
    fun longMessagesAreSplitAtLinesAndAt4000Characters() {
        Timber.tag("long").e("a".repeat(9000) + "\n" + "b".repeat(10))

        val parts = ShadowLog.getLogsForTag("long").map { it.msg }
        // 9000 'a's, a newline, then 10 'b's: the newline splits the text into a 9000-character
        // line and a 10-character line, and the long line is cut at 4000 into 4000, 4000 and 1000.
        assertEquals(listOf(4000, 4000, 1000, 10), parts.map { it.length })
        assertTrue(parts.last().all { it == 'b' })
    }
}
