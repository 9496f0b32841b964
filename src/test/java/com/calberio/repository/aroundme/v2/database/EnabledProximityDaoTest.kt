/*
 * Runs the around-me options DAO against an in-memory Room database that is built fresh for each
 * test and closed after it. One test checks that filters are deleted by matching content and
 * switched by category, type and mode. The other checks that map styles stay mutually exclusive.
 */
package com.calberio.repository.aroundme.v2.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The around me options store: the user's switches survive by content, styles stay exclusive. */
@RunWith(RobolectricTestRunner::class)
class EnabledProximityDaoTest {

    /**
     * Main-thread queries are allowed because runBlocking runs the suspending calls on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AroundMeDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.enabledProximityDao()

    @After
    fun close() = db.close()

    private fun filter(type: String?, mode: String?) = DbMapFilters(0, "BIKE", type, mode, null, null, true, true)

    @Test
    fun filtersAreDeletedByContentAndSwitchedByType() = runBlocking {
        dao.insertMapFilter(filter("BikePark", null), filter("StopArea", "BUS"), filter("StopArea", "TRAMWAY"))

        // Copies with id 0, as the options reload makes them, still delete the stored row.
        dao.deleteMapFilter(filter("BikePark", null))
        // Only the StopArea row with mode BUS is switched off; the TRAMWAY row of the same type
        // stays on.
        dao.setMapFilterStateWithType("BIKE", "StopArea", "BUS", false)

        val rows = dao.getMapFilters().first()
        assertEquals(listOf("BUS" to false, "TRAMWAY" to true), rows.map { it.mode to it.enabled })
    }

    @Test
    fun oneStyleIsEnabledAtATimeAndDefaultIsTheFallback() = runBlocking {
        dao.insertMapStyles(DbMapStyles("SATELLITE", false, "STYLE"), DbMapStyles("DEFAULT", false, "STYLE"))

        // Both styles start switched off, so the fallback enables DEFAULT.
        dao.ensureDefaultLayersAndStyle()
        assertEquals(setOf("DEFAULT"), dao.getMapStyles().first().filter { it.enabled }.map { it.style }.toSet())

        // Enabling SATELLITE switches DEFAULT off, leaving exactly one enabled style.
        dao.setStyleState("SATELLITE", true)
        assertEquals(setOf("SATELLITE"), dao.getMapStyles().first().filter { it.enabled }.map { it.style }.toSet())
    }
}
