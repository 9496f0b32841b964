package com.`is`.android

import android.net.Uri
import com.calberio.homearoundme.ui.home.HomeViewModel
import com.calberio.stubs.backend.StandInServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/**
 * The README's start command: starts the program under Robolectric, as its host. Creates the Application that
 * the manifest names, launches the launcher activity (with -Dstart.action, -Dstart.data and
 * -Dstart.extras=key=value,... when given; the remote config server holding -Dstart.remote-config=key=value,...),
 * lets it settle and prints the visible texts; then hands the messaging
 * service -Dstart.token and the push -Dstart.push=key=value,..., follows the steps of -Dstart.taps (ProgramDriver.step),
 * printing the screen after each, and writes target/start.png of the last screen.
 * The app's backends are the stand-in server of stubs/backend, started first so that the base URLs point at it.
 * Robolectric's Choreographer is paused, so that animations (a pop-up's countdown) play as the clock moves, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ISApp::class)
class StartProgram {

    @Test
    fun start() {
        // Set before anything is launched, so the very first frames already follow the paused
        // Choreographer.
        ShadowChoreographer.setPaused(true)
        val intent = ProgramDriver.launchIntent()
        // An unset or blank property leaves the launcher intent's own action unchanged; the same
        // holds for data below.
        System.getProperty("start.action").orEmpty().takeIf { it.isNotBlank() }?.let { intent.action = it }
        System.getProperty("start.data").orEmpty().takeIf { it.isNotBlank() }?.let { intent.data = Uri.parse(it) }
        pairs("start.extras").forEach { (key, value) -> intent.putExtra(key, value) }
        // toMap keeps the last value when a key repeats, so "a=1,a=2" stores a=2.
        FirebaseRemoteConfig.getInstance().setServerValues(pairs("start.remote-config").toMap())
        val driver = ProgramDriver.start(intent).print("screen")
        System.getProperty("start.token").orEmpty().takeIf { it.isNotBlank() }?.let { driver.newToken(it).print("after token") }
        // The push is sent only when at least one key=value pair was given.
        pairs("start.push").takeIf { it.isNotEmpty() }?.let { driver.push(it.toMap()).print("after push") }
        // A failing tap is caught here, so the screenshot of the screen it left is still written;
        // the failure is rethrown at the end.
        val failed = runCatching {
            // Empty and blank steps are dropped, so "tap A; ;tap B;" runs only two steps.
            System.getProperty("start.taps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
                // At a person's pace: the home drops mode changes closer together than MODE_UPDATE_DELAY of the wall clock.
                Thread.sleep(HomeViewModel.MODE_UPDATE_DELAY)
                driver.step(it).print("after $it")
            }
        }.exceptionOrNull()
        // Without -Dstart.out, the file goes to target/start.png.
        val out = File(System.getProperty("start.out") ?: "target", "start.png")
        driver.png(out)
        println("== screenshot: $out ==")
        failed?.let { throw it }
    }

    /**
     * Pieces with no '=' are dropped, and only the first '=' splits a piece, so "a=1, b = x=y ,c"
     * gives [(a,1), (b,x=y)]; an unset property gives an empty list.
     */
    private fun pairs(property: String) = System.getProperty(property).orEmpty().split(',').filter { '=' in it }
        .map { it.substringBefore('=').trim() to it.substringAfter('=').trim() }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            println("== backend stand-in: ${StandInServer.start().url} ==")
        }
    }
}
