/*
 * Sends two pushes in a row to one running program. A newrequests push gives a notification that
 * opens the notification list. A journeystarting push for UJ-1 then gives a notification that
 * opens the waiting room, showing that journey's status, addresses and meeting point.
 */
package com.`is`.android.views.userjourneys

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Ride sharing as its push messages reach a user: the program is started (ISApp, MainCalbeRio) against
 * the stand-in backend, the messaging service gets the push, then its notification is tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class RideSharingJobsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aNewRequestsPushOpensTheNotificationsAndAJourneyPushTheUserJourney() {
        val program = ProgramDriver.start().tap("Skip").push(mapOf("type" to "newrequests")).notification()
        assertTrue(program.screen, program.screen.endsWith("NotificationFragment"))

        program.push(mapOf("type" to "journeystarting", "userjourneyid" to "UJ-1")).notification()
        assertTrue(program.screen, program.screen.endsWith("WaitingRoomActivity"))
        val texts = program.texts()
        // The route is checked as one text, with the arrow and a line break before the meeting
        // point.
        assertTrue(texts.toString(), "BOOKED" in texts && "1 Station Road → 9 Harbour Street\nMeeting point: In front of the station" in texts)
    }
}
