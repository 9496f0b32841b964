package com.`is`.android.views.schedules

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.R
import com.`is`.android.views.schedules.localities.LocalitiesAdapter
import com.`is`.android.views.schedules.base.RecentItemsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Schedules search from the Schedules tab of the bottom bar: a stop found by name opens its
 * next departures and is then listed first among the recent stops, from which it can be removed;
 * a town found by name lists the lines that serve it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class SchedulesSearchTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun schedules(): ProgramDriver {
        // A new user: no recent stop (the manager, one a process, outlives the earlier tests' programs).
        RecentItemsManager.getInstance(ApplicationProvider.getApplicationContext()).clear()
        return ProgramDriver.start().tap("Skip").tap("Schedules")
    }

    @Test
    fun aStopFoundByNameShowsTheNextDeparturesOfItsLinesThenIsAmongTheRecentStops() {
        val program = schedules().tap("Stops").tap("Search a stop").type("gar").tap("Gare")
        val shown = program.texts()
        assertEquals(shown.toString(), "Gare", shown.first())
        assertTrue(shown.toString(), shown.containsAll(listOf("Campus", "Hôpital")))
        val stops = program.back().texts()
        assertEquals(stops.toString(), listOf("Recent stops", "Gare"), stops.dropWhile { it != "Recent stops" }.take(2))
        val left = program.tap("More actions").tap("Delete").texts()
        assertFalse(left.toString(), "Recent stops" in left)
    }

    @Test
    fun aTownFoundByNameListsTheLinesThatServeIt() {
        val shown = schedules().tap("Towns").type("mey").tap("Meylan").texts()
        assertTrue(shown.toString(), "Bus 12" in shown)
        assertFalse(shown.toString(), "Tram A" in shown)
    }

    @Test
    fun theTownsFilteredThenClearedAreAllListedAgain() {
        val program = schedules().tap("Towns")
        val adapter = program.activity.findViewById<RecyclerView>(R.id.localities_list).adapter as LocalitiesAdapter<*>
        val all = adapter.items
        adapter.filterText = "mey"
        adapter.filter.filter("mey")
        program.settle()
        assertEquals(1, adapter.itemCount)
        adapter.filterText = ""
        adapter.filter.filter("")
        program.settle()
        assertEquals(all, adapter.items)
    }
}
