/*
 * Builds a journey of one walk and two tram rides from stop names alone, turns it into guiding
 * steps, and checks each step's kind and stop count. It then checks the status text for a ride and
 * for a walk. ride keeps its stops in the order given, so a ride's stop count is the number of
 * names passed to it.
 */
package com.`is`.android.views.guiding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.trip.Journey
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.WalkStep
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.guiding.model.getAllStopsCounts
import com.`is`.android.views.guiding.model.getGuidingSteps
import com.`is`.android.views.guiding.utils.getGuidingStepStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Step-by-step guidance: each step of the guided journey becomes a guiding step whose
 * stops are followed, the first ride being the departure; the status line tells what to do in it.
 */
@RunWith(RobolectricTestRunner::class)
class GuidingStepsTest {

    /**
     * The status texts are looked up in the application's resources.
     */
    private val resources = ApplicationProvider.getApplicationContext<Context>().resources

    private fun stop(name: String) = Stop().apply { setName(name) }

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
        // Only the first ride becomes a Departure; the second becomes a plain public transport
        // step.
        assertTrue(guiding[1] is GuidingStep.PublicTransport.Departure)
        assertTrue(guiding[2] is GuidingStep.PublicTransport && guiding[2] !is GuidingStep.PublicTransport.Departure)
        // The walk has no stops, giving 0. The first ride covers A, B, C and D for 4. The second
        // covers D and E for 2, with D counted again because that ride starts there.
        assertEquals(listOf(0, 4, 2), guiding.map { it.getAllStopsCounts() })
    }

    @Test
    fun theStatusTellsToGetOffForAnyPublicTransport() {
        // A public transport step, here a tram ride of a single stop, reads Get off at, while a
        // walk step reads Walk to.
        assertEquals("Get off at", ride("A").getGuidingStepStatus(resources))
        assertEquals("Walk to", Step().apply { mode = Modes.WALK }.getGuidingStepStatus(resources))
    }
}
