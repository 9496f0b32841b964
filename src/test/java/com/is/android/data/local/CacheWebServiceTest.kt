/*
 * Stores web service answers through CacheWebService on a real SQLite database from
 * InstantDatabaseHelper and reads them back. Answers are keyed by network id and request name
 * together.
 */
package com.`is`.android.data.local

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The legacy cache of web service answers in the app's SQLite database: one answer per network and request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheWebServiceTest {

    /**
     * JUnit creates a new instance for each test, so each test opens its own helper, which is
     * closed after the test.
     */
    private val helper = InstantDatabaseHelper(ApplicationProvider.getApplicationContext())
    private val db = helper.writableDatabase

    @After
    fun close() = helper.close()

    @Test
    fun aRequestKeepsOnlyItsLastAnswerPerNetwork() {
        CacheWebService.addQuery(db, 1, "lines", """{"v":1}""")
        // A second answer for the same network and request replaces the first, so only {"v":2} is
        // read back for network 1.
        CacheWebService.addQuery(db, 1, "lines", """{"v":2}""")
        CacheWebService.addQuery(db, 2, "lines", """{"v":3}""")

        assertEquals("""{"v":2}""", CacheWebService.getQuery(db, 1, "lines"))
        assertEquals("""{"v":3}""", CacheWebService.getQuery(db, 2, "lines"))

        // Removal is keyed by network too, so network 2's answer for "lines" survives.
        CacheWebService.removeQuery(db, 1, "lines")
        assertNull(CacheWebService.getQuery(db, 1, "lines"))
        assertEquals("""{"v":3}""", CacheWebService.getQuery(db, 2, "lines"))
    }
}
