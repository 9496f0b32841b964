/*
 * Checks UserLocalDataSource on an in-memory Room AuthenticationDatabase by saving an account,
 * choosing transit passes, saving again and reading the user back through its flow. Saving the
 * same e-mail keeps the locally chosen passes unless the account brings its own. A different
 * e-mail drops them, and clear leaves no user.
 */
package com.calberio.repository.authentication.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.model.authentication.data.user.TransitPassesItinerary
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in user kept in the authentication database. */
@RunWith(RobolectricTestRunner::class)
class UserLocalDataSourceTest {

    /**
     * In memory, so each test instance starts empty; main-thread queries are allowed because
     * runBlocking runs the calls on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), AuthenticationDatabase::class.java
    ).allowMainThreadQueries().build()

    /**
     * Unconfined dispatchers run the source's work on the calling thread, so each call has
     * finished before the next line runs.
     */
    private val local = UserLocalDataSource(
        database, CoroutinesDispatcherProvider(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
    )

    /**
     * Closed after each test, because the next test instance builds its own database.
     */
    @After
    fun close() = database.close()

    /**
     * Every account shares the same id and names, so only the e-mail and any passes differ between
     * saves.
     */
    private fun account(email: String) =
        UserResponse(id = "7", lastname = "Martin", firstname = "Alice", email = email, city = "Lyon", postalCode = "69001")

    @Test
    fun chosenPassesStayWhenTheSameAccountIsReadAgain() = runBlocking {
        local.save(account("alice@example.org"))
        local.setTransitPasses(setOf(TransitPassesItinerary("CITY_PASS")))
        local.save(account("alice@example.org"))

        val user = local.getUser().first()!!
        assertEquals("Alice", user.firstname)
        // The address is formatted as postal code, then a space, then the city.
        assertEquals("69001 Lyon", user.address.formatted)
        assertEquals(setOf(TransitPassesItinerary("CITY_PASS")), user.transitPassesItinerary)
    }

    @Test
    fun theAccountsPassesReplaceTheUnsavedChoices() = runBlocking {
        local.save(account("alice@example.org"))
        local.setTransitPasses(setOf(TransitPassesItinerary("CITY_PASS")))
        local.save(account("alice@example.org").copy(transitPassesItineraries = setOf("STUDENT_PASS")))

        assertEquals(setOf(TransitPassesItinerary("STUDENT_PASS")), local.getUser().first()!!.transitPassesItinerary)
    }

    @Test
    fun anotherAccountReplacesTheUserAndClearForgetsIt() = runBlocking {
        local.save(account("alice@example.org"))
        local.setTransitPasses(setOf(TransitPassesItinerary("CITY_PASS")))
        local.save(account("bob@example.org"))

        assertEquals("bob@example.org", local.getUser().first()!!.email)
        // The passes chosen under the previous account are not carried over to the new one.
        assertNull(local.getUser().first()!!.transitPassesItinerary)

        local.clear()
        assertNull(local.getUser().first())
    }
}
