package com.`is`.android.views.user.profile

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A ride-sharing request (`newrequest` push) shows its pop-up over the app; its user opens that user's
 * public profile, read from the user service: preferences and vehicles.
 * The pop-up counts down 30 s with an animation, then refuses by itself. Under Robolectric an unpaused
 * Choreographer advances the clock by a frame at each frame an animation asks for, so one idle of the looper plays
 * the whole countdown and the refusal; paused, frames come at their own pace as the looper's clock moves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class UserPublicProfileActivityTest {

    @After
    fun tearDown() {
        // The app starts its own Koin in each test, so stopping it here lets the next test start
        // it again.
        stopKoin()
    }

    @Test
    fun theRequestsUserOpensTheirPublicProfile() {
        // Paused before the push, so the idles that follow do not play the whole 30 s countdown
        // and close the pop-up before "Marc" is tapped.
        ShadowChoreographer.setPaused(true)
        val program = ProgramDriver.start().tap("Skip")
            .push(mapOf("type" to "newrequest", "userid" to "7", "userjourneyidfrom" to "UJ-DRIVER", "userjourneyid" to "UJ-ME"))
        assertTrue(program.texts().toString(), "9 Harbour Street" in program.texts())

        program.tap("Marc")
        assertTrue(program.screen, program.screen.endsWith("UserPublicProfileActivity"))
        val texts = program.texts()
        assertTrue(texts.toString(), "Walking: fast" in texts && "Peugeot" in texts)
    }
}
