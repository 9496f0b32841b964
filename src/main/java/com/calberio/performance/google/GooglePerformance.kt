/*
 * Times each trace with an injectable clock, elapsed realtime by default, so a test can pass a
 * fake clock.
 */
package com.calberio.performance.google

import android.os.SystemClock
import com.calberio.log.Timber
import com.calberio.performance.Performance
import java.util.concurrent.ConcurrentHashMap

/**
 * The Google.Performance feature. Firebase Performance Monitoring is not part of this build, so a
 * trace is timed here and its duration logged when it stops.
 */
class GooglePerformance(private val clock: () -> Long = SystemClock::elapsedRealtime) : Performance {

    /**
     * Start times keyed by trace name; a concurrent map, so start and stop may run on different
     * threads.
     */
    private val started = ConcurrentHashMap<String, Long>()

    override fun startTrace(traceName: String) {
        // Starting a name that is already running restarts its timing.
        started[traceName] = clock()
    }

    override fun stopTrace(traceName: String) {
        val start = started.remove(traceName) ?: return
        // Example with the default clock: a start at 1000 and a stop at 1250 log 250 ms.
        Timber.d("Trace $traceName: ${clock() - start} ms")
    }
}
