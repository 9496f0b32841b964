/*
 * Opens TransportDatabase through Room under its real file name and checks two table rules with
 * DAO calls and raw SQL. Saving trip planner settings replaces the single row, so the table never
 * holds more than one row. Inserting a seen disruption whose id is already stored overwrites that
 * row's expiry. Every test gets a new database instance, and the file is closed and deleted after
 * each test, so rows never carry over.
 */
package com.calberio.repository.core

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.data.transport.disruptions.SeenDisruptionEntity
import com.calberio.repository.core.data.transport.trippreferences.TripPlannerEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The transport database as its generated TransportDatabase_Impl creates and checks it (schema 12):
 * trip planner settings are one row that each save replaces, seen disruptions are kept by id.
 */
@RunWith(RobolectricTestRunner::class)
class TransportDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built as a file under TransportDatabase.NAME rather than in memory; allowMainThreadQueries
     * is needed because runBlocking runs the queries on the test thread.
     */
    private val database = Room.databaseBuilder(context, TransportDatabase::class.java, TransportDatabase.NAME)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() {
        // The file is deleted after closing, so the next test's instance opens an empty database.
        database.close()
        context.deleteDatabase(TransportDatabase.NAME)
    }

    /**
     * Only excludedModes varies between calls, which makes it possible to tell which save is kept.
     */
    private fun settings(excluded: String) = TripPlannerEntity(
        bikeProfile = "NORMAL", walkProfile = "FAST", walkMore = true, excludedModes = excluded,
        showAccessibility = false, wheelchairAccessible = true,
    )

    @Test
    fun tripPlannerSettingsAreOneRowThatEachSaveReplaces() = runBlocking {
        val dao = database.tripPlannerDao()
        // The first value emitted for an empty table is null.
        assertNull(dao.get().first())

        dao.save(settings("BUS"))
        dao.save(settings("BUS,TRAMWAY"))

        val saved = dao.get().first()!!
        assertEquals("BUS,TRAMWAY", saved.excludedModes)
        assertEquals("FAST", saved.walkProfile)
        assertEquals(true, saved.wheelchairAccessible)
        // A raw COUNT through the open helper checks that the second save replaced the first row
        // instead of adding a second one.
        val rows = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM trip_planner").use { it.moveToFirst(); it.getInt(0) }
        assertEquals(1, rows)
    }

    @Test
    fun aDisruptionSeenAgainKeepsOneRowWithItsNewExpiry() = runBlocking {
        val dao = database.disruptionDao()

        dao.insertAll(listOf(SeenDisruptionEntity("d1", 1_000), SeenDisruptionEntity("d2", 2_000)))
        // d1 comes again with expiry 5000, so the expected rows are d1 with 5000 and d2 unchanged
        // with 2000.
        dao.insertAll(listOf(SeenDisruptionEntity("d1", 5_000)))

        // The rows are read straight from SQLite in id order; the sequence ends when moveToNext
        // returns false.
        val rows = database.openHelper.readableDatabase
            .query("SELECT id, expires_on FROM seen_disruptions ORDER BY id")
            .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) to cursor.getLong(1) else null }.toList() }
        assertEquals(listOf("d1" to 5_000L, "d2" to 2_000L), rows)
    }
}
