/*
 * Contract for timing named traces: a caller starts a trace and later stops it under the same
 * name.
 */
package com.calberio.performance

/**
 * Named performance traces (e.g. the time a journey search takes), independent of the monitoring
 * provider. Stopping a trace that was never started does nothing.
 */
interface Performance {
    fun startTrace(traceName: String)

    fun stopTrace(traceName: String)
}
