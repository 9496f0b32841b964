/*
 * Hosts NavController in a minimal FragmentActivity, Host, which is also its NavListener and
 * records each fragment reported as resumed. The screens it navigates between have empty views.
 * Tests give the controller root screens for its tabs, then navigate, pop, switch tabs, pass a
 * fragment result and set a toolbar search. They call idle() so the main looper runs queued
 * fragment work before asserting. Host builds its controller in onCreate, after setting a content
 * view that carries the container id the controller is given.
 */
package com.ncapdevi.fragnav

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ncapdevi.fragnav.databinding.ToolbarSearchBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/** Id of the host's fragment container. */
private const val CONTAINER = 0x0A0B0C

@RunWith(RobolectricTestRunner::class)
class NavControllerTest {

    /**
     * Serves as its own NavListener; navController exposes the controller built in onCreate.
     */
    class Host : FragmentActivity(), NavListener {
        lateinit var controller: NavController
        override val navController: NavController get() = controller
        val resumed = mutableListOf<Fragment>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The container view must have its id before the controller is built with the same id.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            controller = NavController(this, supportFragmentManager, CONTAINER)
        }

        override fun fragmentResumed(fragment: Fragment, enableAnimations: Boolean) {
            // Records every screen reported, so tests can check that a shown screen reported
            // itself.
            resumed += fragment
        }

        /**
         * Component updates are ignored here.
         */
        override fun updateNavComponent(option: NavComponentOptions, clazz: KClass<out NavComponentOptions>) = Unit
    }

    /** A screen with a view, so that it reports itself once laid out. */
    open class Screen : NavigationFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }
    /**
     * Distinct classes let navigate(KClass) and currentFragmentAreTheSame tell the screens apart.
     */
    class HomeScreen : Screen()
    class TicketsScreen : Screen()
    class DetailScreen : Screen()

    /**
     * setup() runs create, start and resume, so controller is set when this returns.
     */
    private fun host(): Host = Robolectric.buildActivity(Host::class.java).setup().get()

    /**
     * Runs everything queued on the main looper, including pending fragment transactions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun navigateShowsOnTopAndPopBackReturnsToThePreviousScreen() {
        val host = host()
        val home = HomeScreen()
        /**
         * Two tabs: home is the root of tab 0, and the tickets screen the root of tab 1.
         */
        host.controller.initialize(listOf(home, TicketsScreen()))
        idle()
        val detail = DetailScreen()
        /**
         * The bundle is passed as the pushed screen's arguments.
         */
        host.controller.navigate(detail, bundleOf("id" to "42"))
        idle()

        assertSame(detail, host.controller.currentFragment)
        assertTrue(detail.isAdded && !detail.isHidden)
        assertTrue(home.isHidden)
        assertEquals("42", detail.requireArguments().getString("id"))
        // The shown screen reports itself through the host's NavListener.
        assertTrue(detail in host.resumed)

        /**
         * popBack returns true when a screen was popped.
         */
        assertTrue(host.controller.popBack())
        idle()
        assertSame(home, host.controller.currentFragment)
        assertFalse(detail.isAdded)
        // The root of a tab cannot be popped.
        assertFalse(host.controller.popBack())
    }

    @Test
    fun eachTabKeepsItsOwnStack() {
        val host = host()
        val home = HomeScreen()
        val tickets = TicketsScreen()
        host.controller.initialize(listOf(home, tickets))
        val detail = DetailScreen()
        // No idle() between the push and the switch: detail is queued on tab 0, then tab 1 is
        // shown.
        host.controller.navigate(detail)
        host.controller.switchTab(1)
        idle()
        assertSame(tickets, host.controller.currentFragment)
        // Tab 1 shows its root, so isRootFragment is true.
        assertTrue(host.controller.isRootFragment)

        host.controller.switchTab(0)
        idle()
        // Back on tab 0, its pushed detail is still on top.
        assertSame(detail, host.controller.currentFragment)
    }

    @Test
    fun navigatingToTheScreenOfATabShowsThatTabAtItsRoot() {
        val host = host()
        val tickets = TicketsScreen()
        host.controller.initialize(listOf(HomeScreen(), tickets))
        host.controller.navigate(DetailScreen())

        // Navigating by class to a tab's root screen switches to that tab and shows the existing
        // instance, not a new one.
        host.controller.navigate(TicketsScreen::class)
        idle()

        assertEquals(1, host.controller.currentTab)
        assertSame(tickets, host.controller.currentFragment)
        // True only when another screen is shown (DefaultRedirectToMaas pushes its screen only then).
        assertFalse(host.controller.currentFragmentAreTheSame(TicketsScreen::class.java))
    }

    @Test
    fun theResultSetByAPushedScreenReachesItsListener() {
        val host = host()
        host.controller.initialize(listOf(HomeScreen()))
        val picker = DetailScreen()
        var received: Any? = null
        // The builder sets the request key and the callback that receives the result bundle.
        host.controller.navigate(picker) {
            requestKey = "pick"
            result { received = it }
        }
        idle()

        // The same key, "pick", must be used for the result to reach the callback.
        picker.setFragmentResult("pick", bundleOf("name" to "Gare"))
        idle()

        assertEquals("Gare", (received as Bundle).getString("name"))
    }

    @Test
    fun aFragmentFindsTheControllerOfItsHostOnly() {
        val host = host()
        val home = HomeScreen()
        host.controller.initialize(listOf(home))
        idle()
        // A screen inside Host finds the host's controller.
        assertSame(host.controller, home.findNavController())

        val orphan = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = HomeScreen()
        // A plain FragmentActivity is not a NavListener; the screen is added without a container.
        orphan.supportFragmentManager.beginTransaction().add(screen, "x").commitNow()
        val error = runCatching { screen.findNavController() }.exceptionOrNull()
        // Without a NavListener host, findNavController throws IllegalStateException.
        assertTrue(error is IllegalStateException)
    }

    @Test
    fun theToolbarSearchShownAgainReportsEachKeystrokeOnce() {
        val host = host()
        // A MaterialComponents theme is needed to build CollapsingToolbarLayout and to inflate the
        // search binding.
        val themed = ContextThemeWrapper(host, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // A second controller, separate from host.controller, built with a toolbar layout.
        val controller = NavController(host, host.supportFragmentManager, CONTAINER, collapsingToolbarLayout = CollapsingToolbarLayout(themed))
        val search = ToolbarSearchBinding.inflate(LayoutInflater.from(themed))
        val queries = mutableListOf<String>()
        controller.setToolbarSearchView(search, { queries += it.toString() }, searchAlwaysVisible = true)
        // Setting the same search binding twice must not leave the first text listener attached as
        // well.
        controller.setToolbarSearchView(search, { queries += it.toString() }, searchAlwaysVisible = true)

        search.searchEditText.setText("gar")

        // One change of the text gives exactly one query, not two.
        assertEquals(listOf("gar"), queries)
    }
}
