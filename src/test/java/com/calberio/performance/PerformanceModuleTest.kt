/*
 * Checks the performance feature in two parts. First, the module named by the Google feature
 * descriptor, loaded by reflection, must bind Performance to GooglePerformance. Second,
 * GooglePerformance must log a trace's duration through Timber. A settable clock is passed in so
 * durations come out exact.
 */
package com.calberio.performance

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.features.Google
import com.calberio.performance.google.GooglePerformance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

class PerformanceModuleTest {

    @After
    fun tearDown() {
        stopKoin()
        // Planted trees are global, so they are removed to keep this test's capture tree out of
        // other tests.
        Timber.uprootAll()
    }

    @Test
    fun theFeatureModuleNamedByGooglePerformanceProvidesTheTraces() {
        // As ISAppInjection loads it: by the class name of the feature descriptor.
        val modules = (Class.forName(Google.Performance.KOIN_MODULE).getDeclaredConstructor().newInstance() as KoinModuleInterface).koinModules()
        val koin = startKoin { modules(modules) }.koin

        assertTrue(koin.get<Performance>() is GooglePerformance)
    }

    @Test
    fun aStoppedTraceLogsItsDurationOnceAndAnUnstartedOneNothing() {
        val logs = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logs += message
            }
        })
        var now = 1_000L
        // The lambda reads now on every call, so changing now moves the clock.
        val performance = GooglePerformance { now }

        // Stopping a trace that was never started logs nothing.
        performance.stopTrace("journey_bus_prod")
        performance.startTrace("journey_bus_prod")
        now += 250
        // Started at 1000 and stopped at 1250, so this logs 250 ms.
        performance.stopTrace("journey_bus_prod")
        // A second stop of a finished trace logs nothing, which leaves exactly one line.
        performance.stopTrace("journey_bus_prod")

        assertEquals(listOf("Trace journey_bus_prod: 250 ms"), logs)
    }
}
