/*
 * Parses each of the network's schedule layout names into a ScheduleTab and maps it to a fragment
 * class name with arguments. A tab is kept only if that class can be loaded. Selecting a tab
 * creates its fragment by name and replaces the container's content. The selected index is saved
 * and restored across recreation. A shared view model reports the favourites count, and only the
 * first report can move the selection off an empty favourites tab.
 */
package com.`is`.android.views.schedules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.google.android.material.tabs.TabLayout
import com.`is`.android.R
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Schedules tab of the bottom bar: one tab per entry of the network's schedule layout
 * (FAV, LINES, BUS, STOPS, ...), each showing its screen below the tab row. A tab whose screen is
 * not in this build is left out. When the favourites, shown first, report that there are none,
 * the next tab opens.
 */
class SchedulesTabFragment : NavigationFragment() {

    private val appNetworkManager: AppNetworkManager by inject()
    private val viewModel: SchedulesTabFragmentViewModel by viewModel()

    /**
     * Index-aligned with the TabLayout's tabs, because both come from this list in the same order.
     * show relies on that alignment to map a position to a screen.
     */
    private var tabs: List<Pair<ScheduleTab, Screen>> = emptyList()
    private var favoritesChecked = false

    /** A tab's screen: the fragment class name and its arguments. */
    private class Screen(val className: String, val arguments: Bundle = Bundle())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.network_schedules_tab_fragment, container, false)

    /** The toolbar holds the search and actions of the shown tab's screen (their options menu). */
    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.start_menu_schedules), displayHomeAsUpEnabled = false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Names that fromString rejects with IllegalArgumentException are logged and skipped. Tabs
         * with no screen, or whose class cannot be loaded, are skipped too.
         */
        tabs = appNetworkManager.network.layouts.schedule.mapNotNull { name ->
            try {
                val tab = ScheduleTab.fromString(name)
                tab.screen()?.takeIf { exists(it.className) }?.let { tab to it }
            } catch (e: IllegalArgumentException) {
                Timber.w(e)
                null
            }
        }
        val tabLayout = view.findViewById<TabLayout>(R.id.schedules_tab_layout)
        /**
         * With one tab or none the tab row is hidden. A single tab is still selected below and
         * shows its screen.
         */
        tabLayout.isVisible = tabs.size > 1
        tabs.forEach { (tab, _) ->
            tabLayout.addTab(tabLayout.newTab().setText(tab.title).apply { tab.icon?.let { setIcon(it) } }, false)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        /**
         * Defaults to 0. If the saved index is past the last tab, getTabAt returns null and
         * nothing is selected.
         */
        val selected = savedInstanceState?.getInt(KEY_SELECTED_TAB) ?: 0
        tabLayout.getTabAt(selected)?.select()

        viewModel.favoriteCount.observe(viewLifecycleOwner) { count ->
            if (favoritesChecked) return@observe
            favoritesChecked = true
            // Example: a count of 0 with FAV selected at position 0 selects position 1. If FAV is
            // the only tab, getTabAt(1) is null and nothing changes.
            if (count == 0 && tabs.getOrNull(tabLayout.selectedTabPosition)?.first == ScheduleTab.Fav) {
                tabLayout.getTabAt(tabLayout.selectedTabPosition + 1)?.select()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.findViewById<TabLayout>(R.id.schedules_tab_layout)?.let {
            // coerceAtLeast(0) turns the -1 of a tab row with no selection into 0.
            outState.putInt(KEY_SELECTED_TAB, it.selectedTabPosition.coerceAtLeast(0))
        }
    }

    private fun show(position: Int) {
        val screen = tabs.getOrNull(position)?.second ?: return
        // The fragment is created from its class name through the fragment factory, so its class
        // is never referenced directly here.
        val fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, screen.className)
        // The arguments are copied, so the new fragment never writes into the Screen's own Bundle.
        fragment.arguments = Bundle(screen.arguments)
        // commitAllowingStateLoss lets a tab change go through even after the state has been
        // saved, but such a change is not restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.schedules_tab_container, fragment)
            .commitAllowingStateLoss()
    }

    private fun exists(className: String): Boolean = try {
        // Passing false for initialization only checks that the class can be found, without
        // running its static initializers.
        Class.forName(className, false, requireContext().classLoader)
        true
    } catch (e: ClassNotFoundException) {
        Timber.i("Schedules tab screen $className is not in this build")
        false
    }

    private fun ScheduleTab.screen(): Screen? = when (this) {
        ScheduleTab.Fav -> Screen(FAVORITES_FRAGMENT)
        is ScheduleTab.Lines -> Screen(LINES_FRAGMENT, bundleOf(ARG_MODES to ArrayList(modes.map { it.mode })))
        // The stops tab and the train tab share one fragment and differ only by this argument:
        // empty here, TRAIN_CONTEXT for trains.
        ScheduleTab.Stops -> Screen(STOPS_FRAGMENT, bundleOf(ARG_TAB_CONTEXT to ""))
        ScheduleTab.Train -> Screen(STOPS_FRAGMENT, bundleOf(ARG_TAB_CONTEXT to TRAIN_CONTEXT))
        ScheduleTab.MultiSearchStopAreaLineCity -> Screen(LOCALITIES_FRAGMENT)
        // No flights screen is part of this program.
        ScheduleTab.Flight -> null
    }

    companion object {
        /** The modes (Modes.mode values) whose lines a lines tab lists; none lists every line. */
        const val ARG_MODES = "schedules_tab_modes"

        /** Read by the stops screen: the kind of stop areas it searches. */
        const val ARG_TAB_CONTEXT = "tab_context"
        const val TRAIN_CONTEXT = "TER_SCHEDULES_STOPAREAS_V1"

        private const val KEY_SELECTED_TAB = "schedules_selected_tab"

        private const val FAVORITES_FRAGMENT = "com.is.android.views.schedules.favoritesv2.FavoriteNextDeparturesV2Fragment"
        private const val LINES_FRAGMENT = "com.is.android.views.schedules.lines.v2.LinesFragment"
        private const val STOPS_FRAGMENT = "com.is.android.views.schedules.stops.v2.StopsFragment"
        private const val LOCALITIES_FRAGMENT = "com.is.android.views.schedules.localities.LocalitiesFragment"
    }
}
