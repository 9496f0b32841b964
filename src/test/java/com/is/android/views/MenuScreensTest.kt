/*
 * Drives the whole app through ProgramDriver, which starts it, taps rows by their visible text,
 * goes back and restarts, and exposes the current screen's class name and the texts on screen.
 * Each test begins on the main screen with the onboarding skipped, then walks through the menu,
 * settings, the rocket hub and push handling, checking which screen opens and what it shows.
 * Preferences and feature switches set during one start are read again at the next. tearDown stops
 * Koin and makes ProgramDriver forget the feature switches, so features switched on in one test
 * stay off in the next.
 */
package com.`is`.android.views

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.feature.barcode.BarcodeScanningActivity
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.stubs.backend.BaseDataStandIn
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens of the menu, the rocket hub and its scanner and the
 * push messages, reached as a user reaches them from the start command's taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", application = ISApp::class)
class MenuScreensTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read fetches the default preferences again rather than holding one
     * instance across restarts.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(context)

    @After
    fun tearDown() {
        stopKoin()
        ProgramDriver.forgetFeatures()
    }

    /** The main screen once the onboarding has been skipped. */
    private fun start(): ProgramDriver = ProgramDriver.start().tap("Skip")

    /** A screen tall enough for the whole menu: the driver taps only the rows that are composed. */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theMenuShowsTheEntriesWhoseScreenExistsAndTheLicencesAndNotificationsOpen() {
        // Assertion messages print the whole text list, so the report shows which entries were on
        // screen.
        val program = start().tap("Menu")
        // Without a terms page in this build, its entry is left out.
        assertFalse(program.texts().toString(), "Terms of use" in program.texts())

        program.tap("Open-source licences")
        // screen holds the shown screen's class name; endsWith keeps the check independent of its
        // package.
        assertTrue(program.screen, program.screen.endsWith("LicensesFragment"))
        assertTrue("AdapterDelegates" in program.texts())
        // The licence notice is matched with contains because it is part of a longer text.
        assertTrue(program.texts().any { it.contains("Licensed under the Apache License") })

        // back returns to the menu so that the next row can be tapped.
        program.back().tap("Notifications")
        assertTrue(program.screen, program.screen.endsWith("NotificationFragment"))
        assertTrue(program.texts().containsAll(listOf("Works on line 2", "New timetable from Monday.")))
    }

    @Test
    fun anAccessibilitySettingIsKeptAfterARestart() {
        // Each tap returns the driver, so the path to the setting is a single chain.
        val program = start().tap("Menu").tap("Settings").tap("Accessibility")
        assertTrue(program.screen, program.screen.endsWith("AccessibilitySettingsFragment"))
        program.tap("Accessible places only")
        // Tapping the row writes this preference key, and that stored value is what must survive
        // the restart.
        assertTrue(prefs.getBoolean("pref_display_for_disabled_aroundme_onlaunch", false))

        // A fresh start with a new driver, so the switch state can come only from the stored
        // preference.
        val again = ProgramDriver.start().tap("Menu").tap("Settings").tap("Accessibility")
        // The pair is on and can be changed: the restored switch is on and still editable.
        assertEquals(true to true, again.switch("Accessible places only"))
    }

    @Test
    fun theDeveloperSwitchesTurnALeftOffFeatureOnAndTheScreenOpensThePickers() {
        // Clears switched features before the start, so ride sharing is off whatever an earlier
        // test did.
        ProgramDriver.forgetFeatures()
        val program = start().tap("Menu")
        // Ride sharing is left off: the menu has no row for its notifications.
        assertFalse(program.texts().toString(), "Ride-sharing notifications" in program.texts())
        program.tap("Settings").tap("Developer settings")
        assertTrue(program.screen, program.screen.endsWith("DeveloperSettingsFragment"))
        // A feature that this build turns on for good shows locked; one it leaves off is the user's choice.
        assertEquals(true to false, program.switch("Search"))
        assertEquals(false to true, program.switch("FavoritePlaces"))

        // Opens the picker for this setting; its current value must appear among the texts.
        program.tap("Zoom requis pour fetcher les points")
        assertTrue(program.texts().toString(), "13.0" in program.texts())
        // Cancel closes the picker without changing the value, then the theme screen opens.
        program.tap("Cancel").tap("Theme")
        assertTrue("primary_color" in program.texts())
        program.back()

        // Tapping both rows switches both features on; FavoritePlaces then reads as on and still
        // editable.
        program.tap("FavoritePlaces").tap("Ridesharing")
        assertEquals(true to true, program.switch("FavoritePlaces"))
        // At the next start: the menu shows ride sharing's notifications, and the home's favourite places add a place
        // picked from the search.
        val again = program.restart().tap("Menu").tap("Ride-sharing notifications")
        assertTrue(again.screen, again.screen.endsWith("NotificationFragment"))
        again.tap("Home").tap("Add")
        // The search is a separate activity, so screen holds that activity's full class name here.
        assertTrue(again.screen, again.screen.startsWith("com.calberio.search.ui.SearchActivity"))
    }

    /** Drawn as the start command draws (the hub's list lays out its rows). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRocketHubShowsTheNetworksServicesWhoseCardsOpenTheirPlacesAndTheScanner() {
        // Granted before the start so that the scanner opens without asking for the permission.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val program = start()
        // The central button of the bottom bar ("Services").
        program.activity.findViewById<View>(R.id.main_rocket_button).performClick()
        // settle lets the hub's list lay out its rows before the texts are read.
        program.settle()
        assertTrue(program.texts().toString(), program.texts().containsAll(listOf("What would you like to do?", "Bus", "Bike sharing", "Car park", "Scan a QR code")))

        program.tap("Car park")
        // The car park card keeps the user on home and lists the car park places there.
        assertTrue(program.screen, program.screen.endsWith("HomeFragment"))
        assertTrue(program.texts().toString(), "Parking Philippeville" in program.texts())

        program.activity.findViewById<View>(R.id.main_rocket_button).performClick()
        program.settle().tap("Scan a QR code")
        // The cast fails the test if the tap did not bring the scanner to the front.
        val scanner = program.activity as BarcodeScanningActivity
        // No camera on this machine: the scanner shows its error state and stays.
        assertEquals(WorkflowState.NOT_FOUND, scanner.viewModel.workflowState.value)
        assertFalse(scanner.isFinishing)
    }

    @Test
    fun aNewTokenReachesTheStandInAndPushesPostNotificationsWhoseTapOpensTheirScreen() {
        val program = start()
        val server = StandInServer.start()
        val user = server.issueAccessToken()
        // Saves a signed-in user's token issued by the server, so the device token below is sent
        // for that user.
        GlobalContext.get().get<TokenRepository>().saveUserToken(UserToken(user, "Bearer", server.issueRefreshToken("alice@example.org")))
        // newToken hands the app a device token as the push service would; BaseDataStandIn records
        // it in pushTokens.
        program.newToken("device-token-1")
        assertTrue("device-token-1" in BaseDataStandIn.pushTokens.values)

        // A booking status payload posts a notification on the booking channel, and its text
        // carries the booking id.
        program.push(mapOf("bookingId" to "B-7", "status" to "BOOKING_ACCEPTED", "operatorName" to "Taxi Bleu"))
        val booking = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == "MAAS_BOOKING_CHANNEL" }
        assertTrue(shadowOf(booking).contentText.toString().contains("B-7"))

        // notification taps the posted notification, which must open the notifications screen.
        program.push(mapOf("type" to "newrequests")).notification()
        assertTrue(program.screen, program.screen.endsWith("NotificationFragment"))
    }

    /** The state (on, can be changed) of the switch of the row that reads [text]. */
    private fun ProgramDriver.switch(text: String): Pair<Boolean, Boolean>? =
        roots().flatMap { ProgramDriver.composeNodes(it) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?.let { node -> generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null } }
            ?.let { (it.config[SemanticsProperties.ToggleableState] == ToggleableState.On) to (it.config.getOrNull(SemanticsProperties.Disabled) == null) }

}
