/*
 * Runs the app's real start through ISApp and the launcher intent, then checks which fragment
 * MainCalbeRio's navController shows and the state of the bottom bar. launch() takes the activity
 * through its lifecycle and idles the main looper, so posted navigation has finished before any
 * assertion. Two launches in one test share that test's preferences, so the second sees what the
 * first left and counts as a returning start. The widget test goes through ProgramDriver instead.
 * tearDown stops the Koin that ISApp starts, so the next test's application can start it again.
 */
package com.`is`.android.views

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.features.Widget
import com.calberio.stubs.backend.StandInServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.R
import com.calberio.menu.R.string as S
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The whole start, as the launcher starts it: the Application starts Koin, the main activity shows
 * the start flow over home at the first launch, then home with the bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class MainStartTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun launch(): MainCalbeRio {
        // The package's launcher intent makes the activity start as it would from the home screen;
        // !! fails the test if the manifest declares no launcher.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainCalbeRio::class.java, intent).setup().get()
        // setup() runs create, start and resume; idling afterwards lets navigation posted to the
        // main looper finish.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theFirstLaunchShowsTheOnboardingThenHomeComesWithTheBottomBar() {
        // Stores the started server's url under KEY_ADDRESS_IP_CUSTOM_2 before any launch;
        // commit() writes it synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("KEY_ADDRESS_IP_CUSTOM_2", StandInServer.start().url).commit()

        val first = launch()
        assertEquals("OnBoardingFragment", first.navController.currentFragment?.javaClass?.simpleName)
        assertFalse(first.findViewById<View>(R.id.main_bottom_navigation).isVisible)

        // The second launch follows the first launch's onboarding, so home must now show with the
        // bar.
        val next = launch()
        assertEquals("HomeFragment", next.navController.currentFragment?.javaClass?.simpleName)
        val bar = next.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        assertTrue(bar.isVisible)
        val tabs = (0 until bar.menu.size()).map { bar.menu.getItem(it).title?.toString().orEmpty() }
        // The third tab has no title, so null maps to an empty string to match that item's empty
        // title.
        val titles = listOf(S.start_menu_home, S.start_menu_schedules, null, S.start_menu_ticketing, S.start_menu_menu)
        assertEquals(titles.map { id -> id?.let { context.getString(it) }.orEmpty() }, tabs)
    }

    @Test
    fun aFirstLaunchFromAWidgetStillShowsTheStartScreens() {
        // The widget's search comes first; leaving it shows the start screens.
        val program = ProgramDriver.start(ProgramDriver.launchIntent().setAction(Widget.ACTION_WIDGET_OPEN_SEARCH_ROUTE)).back()
        // The message argument prints the screen that was reached if the check fails.
        assertTrue(program.screen, program.screen.endsWith("OnBoardingFragment"))
    }

    @Test
    fun aTabOfTheBottomBarOpensItsScreen() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("KEY_ADDRESS_IP_CUSTOM_2", StandInServer.start().url).commit()
        launch()
        // The first launch only passes the onboarding; this second one is the home screen under
        // test.
        val main = launch()
        val bar = main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)
        // Tabs 1 and 4 are selected in turn, and the looper is idled after each so the fragment
        // switch is done before it is read.
        val opened = listOf(1, 4).map { tab ->
            bar.selectedItemId = bar.menu.getItem(tab).itemId
            shadowOf(Looper.getMainLooper()).idle()
            main.navController.currentFragment?.javaClass?.simpleName
        }
        assertEquals(listOf("SchedulesTabFragment", "MenuFragment"), opened)
    }
}
