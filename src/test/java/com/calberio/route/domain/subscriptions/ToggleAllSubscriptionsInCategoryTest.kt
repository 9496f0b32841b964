/*
 * Builds ToggleAllSubscriptionsInCategory from two parts. A FetchTransitPasses emits one fetcher
 * response holding a fixed pass tree, and a ToggleSubscriptionState is wired to an in-memory
 * Account. The Account keeps its user in a MutableStateFlow, so whatever `setTransitPasses` writes
 * is what the next toggle reads through `getUser`; `passIds` reads it back for assertions. Tests
 * call the use case with a category name, a level and the on/off flag, then compare the stored
 * pass ids.
 */
package com.calberio.route.domain.subscriptions

import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.route.subscriptions.FetchTransitPasses
import com.calberio.model.authentication.data.user.TransitPassesItinerary
import com.calberio.model.authentication.data.user.UserAdress
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.authentication.data.user.UserPreferences
import com.calberio.model.route.transitpass.TransitPass
import com.calberio.model.route.transitpass.TransitPassSet
import com.calberio.model.route.transitpass.TransitPasses
import com.calberio.sdk.feature.auth.UserRepository
import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Transit-pass subscriptions: a whole category is switched on or off for the signed-in
 * user (its own passes only, not those of its subcategories); a category that neither tree holds
 * at that level is an error and changes nothing.
 */
class ToggleAllSubscriptionsInCategoryTest {

    /**
     * Builds a TransitPassSet named `name` at `level`, with each id used as both fields of its
     * TransitPass. The second argument is always null here and the fourth always true.
     */
    private fun set(name: String, level: Int, items: List<String> = emptyList(), categories: List<TransitPassSet> = emptyList()) =
        TransitPassSet(name, null, level, true, categories, items.map { TransitPass(it, it) })

    /**
     * There are two trees. Bikes sits at level 1 under the msp root. Students sits at level 1
     * under the transit root, with Night at level 2 below it. So Students owns student-month and
     * student-year, and night belongs only to Night.
     */
    private val passes = TransitPasses(
        msp = set("Services", 0, categories = listOf(set("Bikes", 1, listOf("bike-year")))),
        publicTransit = set(
            "Transit", 0,
            categories = listOf(set("Students", 1, listOf("student-month", "student-year"), listOf(set("Night", 2, listOf("night")))))
        )
    )

    /** The account as the device keeps it: what is set is what is read next. */
    private class Account(passes: Set<String>) : UserRepository {
        private val stored = MutableStateFlow<UserInfo?>(
            UserInfo.Default(
                id = "u1", firstname = "Ann", lastname = "Lee", imageUrl = "", email = "ann@example.org", birthdate = null,
                phone = "", preferences = UserPreferences(), transitPassesItinerary = passes.map { TransitPassesItinerary(it) }.toSet(),
                address = UserAdress(null, null, null, null, null)
            )
        )
        // The cast holds while the flow keeps a Default user. After clear() sets the value to
        // null, this cast throws.
        val passIds get() = (stored.value as UserInfo.Default).transitPassesItinerary.orEmpty().map { it.id }.toSet()
        override fun getUser() = stored
        // Reports the current value without any fetch. The `!!` throws once clear() has run.
        override suspend fun refreshUser() = Result.Success(stored.value!!)
        override suspend fun setTransitPasses(passes: Set<TransitPassesItinerary>) {
            // Replaces the whole pass set and keeps every other field through copy.
            stored.value = (stored.value as UserInfo.Default).copy(transitPassesItinerary = passes)
        }
        override suspend fun saveTransitPasses() = Result.Success(Unit)
        override fun getLegacyUser(): UserInfo.RideSharing? = null
        override suspend fun clear() { stored.value = null }
    }

    /**
     * Each call builds a fresh use case, so state carries from one call to the next only through
     * the shared account. The fetched tree is the same fixed value every time.
     */
    private fun toggleAll(account: Account) = ToggleAllSubscriptionsInCategory(
        fetchTransitPasses = FetchTransitPasses { flowOf(StoreResponse.Data(Result.Success(passes), ResponseOrigin.Fetcher)) },
        toggle = ToggleSubscriptionState(account)
    )

    @Test
    fun aCategoryIsSwitchedOnAndOffWithoutItsSubcategories() = runBlocking {
        // bike-year starts on, to show that toggling Students leaves passes of other categories
        // untouched.
        val account = Account(setOf("bike-year"))

        // Switching Students on adds its two own passes but not night from its Night subcategory.
        assertTrue(toggleAll(account)("Students", 1, true) is Result.Success)
        assertEquals(setOf("bike-year", "student-month", "student-year"), account.passIds)

        // Switching it off removes only the Students passes and leaves bike-year.
        assertTrue(toggleAll(account)("Students", 1, false) is Result.Success)
        assertEquals(setOf("bike-year"), account.passIds)
    }

    @Test
    fun aCategoryAtAnotherLevelIsNotFound() = runBlocking {
        val account = Account(emptySet())

        // Students exists only at level 1, so asking at level 2 finds it in neither tree. The call
        // returns Error and writes nothing to the account.
        assertTrue(toggleAll(account)("Students", 2, true) is Result.Error)
        assertEquals(emptySet<String>(), account.passIds)
    }
}
