/*
 * Checks how a Journey becomes guiding steps, the status text of a step, and when GuidingManager
 * sets the alarm for a ride. Journeys are built by hand from WalkStep and PTStep with named Stop
 * objects from stop() and ride(). The last test starts a GuidingManager on a two-ride journey,
 * sends it one geofence transition and reads the next alarm from Robolectric's AlarmManager
 * shadow.
 */
package com.`is`.android.views.guiding

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.trip.Journey
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.transport.Modes
import com.calberio.location.geofence.model.Geofence
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.WalkStep
import com.`is`.android.helper.TTSHelper
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.guiding.geofencing.GuidingGeofencingHelper
import com.`is`.android.views.guiding.geofencing.GuidingManager
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.guiding.model.getAllStopsCounts
import com.`is`.android.views.guiding.model.getGuidingSteps
import com.`is`.android.views.guiding.utils.getGuidingStepStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Step-by-step guidance: each step of the guided journey becomes a guiding step whose
 * stops are followed, the first ride being the departure; the status line tells what to do in it.
 */
@RunWith(RobolectricTestRunner::class)
class GuidingStepsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val resources = context.resources

    /**
     * Only the name is set; the first two tests need no ids or coordinates.
     */
    private fun stop(name: String) = Stop().apply { setName(name) }

    /**
     * Every ride is a tramway PTStep whose stops follow the given names in order.
     */
    private fun ride(vararg stops: String) = PTStep().apply {
        mode = Modes.TRAMWAY
        steps = stops.map { stop(it) }
    }

    @Test
    fun theFirstRideIsTheDepartureAndItsStopsAreFollowed() {
        val journey = Journey().apply {
            steps = listOf(WalkStep().apply { mode = Modes.WALK }, ride("A", "B", "C", "D"), ride("D", "E"))
        }

        val guiding = journey.getGuidingSteps()

        assertTrue(guiding[0] is GuidingStep.Walk)
        assertTrue(guiding[1] is GuidingStep.PublicTransport.Departure)
        assertTrue(guiding[2] is GuidingStep.PublicTransport && guiding[2] !is GuidingStep.PublicTransport.Departure)
        // The walk counts 0 stops, A to D counts 4, and D to E counts 2, so D, which both rides
        // share, is counted in each.
        assertEquals(listOf(0, 4, 2), guiding.map { it.getAllStopsCounts() })
    }

    @Test
    fun theStatusTellsToGetOffForAnyPublicTransport() {
        // A one-stop ride is enough to get the public transport wording.
        assertEquals("Get off at", ride("A").getGuidingStepStatus(resources))
        assertEquals("Walk to", Step().apply { mode = Modes.WALK }.getGuidingStepStatus(resources))
    }

    @Test
    fun theReminderOfARideIsSetBeforeTheEndOfThatRide() {
        // Each stop's id equals its name, with its own latitude and a shared longitude.
        fun placed(name: String, lat: Double) = stop(name).apply { setId(name); setLat(lat); setLon(4.8) }
        // Five stops, A to E, at latitudes 45.00 to 45.04 over 3600 s; the 600 s bus ride over F
        // to J sits at 46.00 and up.
        val first = PTStep().apply { mode = Modes.TRAMWAY; duration = 3600; steps = "ABCDE".mapIndexed { i, n -> placed("$n", 45.0 + i / 100.0) } }
        val second = PTStep().apply { mode = Modes.BUS; duration = 600; steps = "FGHIJ".mapIndexed { i, n -> placed("$n", 46.0 + i / 100.0) } }
        val manager = GuidingManager(MainCalbeRio::class.java)
        // init receives the journey wrapped in GuidingJourney; it must run before the transition
        // below.
        manager.init(context, GuidingJourney(Journey().apply { steps = listOf(first, second) }, null, null, null), TTSHelper(context), true)

        // Leaving D, the stop before the first ride's last one, while that hour-long ride has just begun.
        val start = System.currentTimeMillis()
        // The geofence id comes from getGeofenceRequestId for stop D at index 3 of the first ride,
        // sent with transition code 2.
        manager.onGeofenceTransition(2, Geofence(GuidingGeofencingHelper.getGeofenceRequestId(first.steps[3], 3)), resources)

        // peekNextScheduledAlarm gives the earliest alarm set; !! fails the test if the transition
        // set none.
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The ride lasts 3600 s and has just begun, so an alarm more than 50 minutes out shows it
        // follows the ride's length rather than firing on leaving D; the message gives the minutes
        // found.
        assertTrue("${(alarm.triggerAtMs - start) / 60000} min", alarm.triggerAtMs - start > 50 * 60 * 1000)
    }
}
