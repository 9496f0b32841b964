/*
 * Runs OperatorModeSettingsViewModel under Robolectric against an in-memory TransportDatabase, so
 * DefaultTripPreferences works on a real Room DAO whose data ends when the test closes the
 * database. The view model gets a bus ModeOption with one operator. After construction and again
 * after the toggle, the test drains the main looper. It then reads the saved planner through the
 * preferences flow and the view model's `isModeChecked()` and `list` values.
 */
package com.calberio.route.ui.settings

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.uicomponents.data.SettingsItem
import com.calberio.core.utilities.uicomponents.data.SettingsJourneyModeOptions
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.data.transport.trippreferences.DefaultTripPreferences
import com.calberio.sdktagmanager.SDKTagManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Trip preferences by mode: turning a mode off saves it among the excluded modes of the
 * trip planner (Room table trip_planner), and the mode's operator switches are then shown disabled.
 */
@RunWith(RobolectricTestRunner::class)
class OperatorModeSettingsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Room throws by default when a query runs on the main thread. allowMainThreadQueries lets DAO
     * calls made on the Robolectric main thread run.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, TransportDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = database.close()

    /**
     * Drains the main looper twenty times, with a 10 ms pause between drains, about 200 ms in all.
     * The pauses give work finishing elsewhere time to post back before the next drain.
     */
    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun turningAModeOffExcludesItAndDisablesItsOperators() {
        val tripPreferences = DefaultTripPreferences(database.tripPlannerDao())
        val viewModel = OperatorModeSettingsViewModel(
            option = SettingsJourneyModeOptions.ModeOption(
                mode = Modes.BUS,
                operators = listOf(SettingsJourneyModeOptions.Operator("OP1", "City buses", null)),
            ),
            tripPreferences = tripPreferences,
            prefs = context.getSharedPreferences("trips_test", Context.MODE_PRIVATE),
            resources = context.resources,
            sdkTagManager = SDKTagManager { null },
        )
        idle()
        // Before the toggle the bus mode is on and the list has one row, for the single operator.
        assertEquals(true, viewModel.isModeChecked().value)
        assertEquals(1, viewModel.list.value?.size)

        viewModel.modeCheckToggle()
        idle()

        // first() takes the planner currently stored. It may be null, hence the `?.` on the next
        // line.
        val saved = runBlocking { tripPreferences.tripPlanner.first() }
        assertEquals(listOf(Modes.BUS), saved?.excludedModes)
        assertEquals(false, viewModel.isModeChecked().value)
        // Every row is cast to SettingsItem.Switch, so a row of another type fails the test with
        // ClassCastException instead of passing.
        assertTrue(viewModel.list.value.orEmpty().none { (it as SettingsItem.Switch).enabled })
    }
}
