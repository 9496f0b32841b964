package com.`is`.android.views

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.feature.barcode.BarcodeScanningActivity
import com.calberio.feature.recognizer.data.WorkflowState
import com.calberio.messaging.google.GoogleMessagingService
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.model.core.data.token.UserToken
import com.calberio.stubs.backend.BaseDataStandIn
import com.calberio.stubs.backend.StandInServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.`is`.android.ISApp
import com.`is`.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The screens of the menu (jobs 11-13, 61), the rocket hub and its scanner (jobs 14, 63) and the
 * push messages (job 61), reached as a user reaches them once the onboarding has been seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", application = ISApp::class)
class MenuScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.start()

    @Before
    fun setUp() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
    }

    @After
    fun tearDown() = stopKoin()

    private var running: ActivityController<MainCalbeRio>? = null

    /** The main screen after the first launch (which showed the onboarding). */
    private fun start(): MainCalbeRio {
        launch()
        return launch()
    }

    /** Starts the app anew: the running main screen is closed first. */
    private fun launch(): MainCalbeRio {
        running?.pause()?.stop()?.destroy()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        running = Robolectric.buildActivity(MainCalbeRio::class.java, intent).setup()
        settle()
        return running!!.get()
    }

    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    /** The main screen, its Menu tab tapped, then the rows of [rows]. */
    private fun openMenu(vararg rows: String): MainCalbeRio = start().also { main ->
        main.openMenu()
        rows.forEach { tap(it) }
    }

    private fun MainCalbeRio.openMenu() {
        val bar = findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        bar.selectedItemId = bar.menu.getItem(bar.menu.size() - 1).itemId
        settle()
    }

    private fun tap(text: String) {
        waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        val node = compose.onAllNodesWithText(text).onFirst()
        runCatching { node.performScrollTo() }
        node.performClick()
        settle()
    }

    private fun MainCalbeRio.screen() = navController.currentFragment?.javaClass?.simpleName

    @Test
    fun theMenuShowsTheEntriesWhoseScreenExistsAndOpensThem() {
        val main = openMenu()
        listOf("Sign in", "Favourites", "Notifications", "Settings", "Accessibility", "Open-source licences").forEach {
            compose.onNodeWithText(it).assertExists()
        }
        // Without a terms page in this build, its entry is left out.
        compose.onNodeWithText("Terms of use").assertDoesNotExist()

        tap("Favourites")
        assertEquals(
            "com.is.android.views.favorites.favoritedestinations.FavoriteDestinationListActivity",
            shadowOf(main).nextStartedActivity.component?.className
        )
        tap("Contact us")
        assertEquals("mailto:contact@example.org", shadowOf(context).nextStartedActivity.dataString)
    }

    @Test
    fun theLicencesScreenListsTheLibrariesWithTheirNotice() {
        val main = openMenu("Open-source licences")
        assertEquals("LicensesFragment", main.screen())
        compose.onNodeWithText("AdapterDelegates").assertExists()
        compose.onAllNodesWithText("Licensed under the Apache License", substring = true).onFirst().assertExists()
    }

    @Test
    fun anAccessibilitySettingIsKeptAfterARestart() {
        val main = openMenu("Settings", "Accessibility")
        assertEquals("AccessibilitySettingsFragment", main.screen())
        tap(context.getString(R.string.pref_display_only_accessibility_aroundme))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_display_for_disabled_aroundme_onlaunch", false))

        val again = launch()
        again.openMenu()
        tap("Accessibility")
        compose.onNodeWithText("Accessible places only").assertIsOn()
    }

    @Test
    fun theDeveloperSwitchesStoreTheirStateAndTheScreenOpensThePickers() {
        val main = openMenu("Settings", "Developer settings")
        assertEquals("DeveloperSettingsFragment", main.screen())
        tap("HomeWidgets")
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.resources.getResourceName(R.bool.pref_home_widgets), false))
        // A feature that this build turns on for good shows locked.
        compose.onAllNodesWithText("Search").onFirst().assertIsOn().assertIsNotEnabled()

        tap("Zoom requis pour fetcher les points")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("13.0", dialog.findViewById<TextView>(com.calberio.menu.R.id.zoomLevel).text.toString())
        dialog.dismiss()

        tap("Theme")
        compose.onNodeWithText("primary_color").assertExists()
    }

    @Test
    fun theNotificationsOfTheNetworkAreListed() {
        val main = openMenu("Notifications")
        assertEquals("NotificationFragment", main.screen())
        compose.onNodeWithText("Works on line 2").assertExists()
        compose.onNodeWithText("New timetable from Monday.").assertExists()
    }

    @Test
    fun theCentralButtonOpensTheRocketHubWhoseScanItemOpensTheScanner() {
        val main = start()
        val button = main.findViewById<View>(R.id.main_rocket_button)
        assertTrue(button.isShown)
        button.performClick()
        settle()
        val sheet = main.findViewById<View>(R.id.main_bottom_sheet_container)
        waitFor { findText(sheet, "What would you like to do?") != null }
        findText(sheet, "Scan a QR code")!!.performClick()
        settle()
        assertEquals(BarcodeScanningActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutACameraTheScannerShowsItsErrorState() {
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent("com.calberio.feature.barcode.SCAN_QR_CODE").setPackage(context.packageName)
        val scanner = Robolectric.buildActivity(
            Class.forName(context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name).asSubclass(BarcodeScanningActivity::class.java),
            intent
        ).setup().get()
        waitFor { scanner.viewModel.workflowState.value == WorkflowState.NOT_FOUND }
        assertEquals(WorkflowState.NOT_FOUND, scanner.viewModel.workflowState.value)
        assertFalse(scanner.isFinishing)
    }

    @Test
    fun aNewTokenReachesTheStandInForASignedInUserAndABookingPushPostsItsNotification() {
        start()
        val user = server.issueAccessToken()
        GlobalContext.get().get<TokenRepository>().saveUserToken(UserToken(user, "Bearer", server.issueRefreshToken("alice@example.org")))
        val service = Robolectric.setupService(GoogleMessagingService::class.java)
        service.onNewToken("device-token-1")
        waitFor { "device-token-1" in BaseDataStandIn.pushTokens.values }
        assertTrue("device-token-1" in BaseDataStandIn.pushTokens.values)

        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").setData(mapOf("bookingId" to "B-7", "status" to "BOOKING_ACCEPTED", "operatorName" to "Taxi Bleu")).build()
        )
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == "MAAS_BOOKING_CHANNEL" }
        assertTrue(shadowOf(notification).contentText.toString().contains("B-7"))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainCalbeRio::class.java.name, context.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
    }

    /** Lets the work of other threads (camera, network) end, the main looper running meanwhile. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
