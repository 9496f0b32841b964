/*
 * Runs the onboarding fragment inside a minimal host activity whose navigation controller owns one
 * container, with an empty Home fragment as the root. Each test sets up the host, puts Home at the
 * root, navigates to the onboarding screen and clicks its buttons. The main looper is idled after
 * each step so fragment transactions and pager changes take effect. Finally the test checks that
 * leaving the screen brings back the same Home instance.
 */
package com.calberio.onboarding.ui

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.calberio.onboarding.R
import com.ncapdevi.fragnav.NavComponentOptions
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavListener
import com.ncapdevi.fragnav.NavigationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/** First launch: the onboarding pages, Next up to Start, and leaving the screen. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingFragmentTest {

    /**
     * Through NavListener the activity hands the fragments its NavController; the other listener
     * callbacks are left empty because the tests don't use them.
     */
    class Host : FragmentActivity(), NavListener {
        lateinit var controller: NavController
        override val navController: NavController get() = controller

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so the fragment's views inflate with the
            // app's theme attributes.
            setTheme(com.`is`.android.R.style.StartAppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            // Created after setContentView, so the container view with id CONTAINER already exists
            // when fragments are added to it.
            controller = NavController(this, supportFragmentManager, CONTAINER)
        }

        override fun fragmentResumed(fragment: Fragment, enableAnimations: Boolean) = Unit
        override fun updateNavComponent(option: NavComponentOptions, clazz: KClass<out NavComponentOptions>) = Unit
    }

    /**
     * A root fragment with an empty view, there only to be returned to.
     */
    class Home : NavigationFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nextLeadsThroughThePagesAndStartLeavesTheScreen() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val home = Home()
        host.controller.initialize(listOf(home))
        // Runs the pending transaction so Home is in place before the next navigation starts.
        idle()
        val onBoarding = OnBoardingFragment()
        host.controller.navigate(onBoarding)
        idle()
        // requireView throws if no view was created, which would mean the navigation never ran.
        val view = onBoarding.requireView()
        val pager = view.findViewById<ViewPager>(R.id.viewPager)
        val next = view.findViewById<TextView>(R.id.action_next)

        // The first page shows Skip but not Previous.
        assertEquals("Around you", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.action_skip).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.action_previous).visibility)
        next.performClick()
        next.performClick()
        idle()
        // Two Next clicks reach page index 2, the last page. There Next turns into Start, Skip
        // hides and Previous shows.
        assertEquals(2, pager.currentItem)
        assertEquals("Start", next.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.action_skip).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.action_previous).visibility)

        // Clicking Start on the last page leaves the screen and pops back to Home.
        next.performClick()
        idle()
        assertSame(home, host.controller.currentFragment)
    }

    @Test
    fun skipLeavesTheScreenFromTheFirstPage() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val home = Home()
        host.controller.initialize(listOf(home))
        idle()
        val onBoarding = OnBoardingFragment()
        host.controller.navigate(onBoarding)
        idle()

        // Skip leaves the screen straight from the first page, with no Next clicks first.
        onBoarding.requireView().findViewById<View>(R.id.action_skip).performClick()
        idle()
        assertSame(home, host.controller.currentFragment)
    }

    private companion object {
        /**
         * The id shared by the host's container view and the controller.
         */
        const val CONTAINER = 0x0A0B0E
    }
}
