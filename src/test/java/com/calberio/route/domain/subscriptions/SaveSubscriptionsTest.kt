/*
 * Runs SaveSubscriptions with two lambdas in place of its dependencies. `getUser` emits one fixed
 * account through a single-value flow, and `save` returns a chosen Result, counting its calls in
 * one test. Each test calls the use case with a set of pass ids, then checks the SaveStatus it
 * returns and, where relevant, how often `save` ran.
 */
package com.calberio.route.domain.subscriptions

import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.user.TransitPassesItinerary
import com.calberio.model.authentication.data.user.UserAdress
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.authentication.data.user.UserPreferences
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Transit-pass subscriptions: passes are sent to the account only when the user's set
 * changed (in any order it is the same set), and a refused save reports Failed.
 */
class SaveSubscriptionsTest {

    /**
     * Builds a UserInfo.Default with one TransitPassesItinerary per id given and every other field
     * fixed. `toSet` drops repeated ids.
     */
    private fun user(vararg passes: String) = UserInfo.Default(
        id = "u1", firstname = "Ann", lastname = "Lee", imageUrl = "", email = "ann@example.org",
        birthdate = null, phone = "", preferences = UserPreferences(),
        transitPassesItinerary = passes.map { TransitPassesItinerary(it) }.toSet(),
        address = UserAdress(null, null, null, null, null),
    )

    @Test
    fun savesOnlyAChangedSetOfPasses() = runBlocking {
        var saves = 0
        // The account holds B then A, and the request asks for A then B: the same set, so save
        // must not be called.
        val save = SaveSubscriptions(save = { saves++; Result.Success(Unit) }, getUser = { flowOf(user("B", "A")) })

        assertEquals(SaveSubscriptions.SaveStatus.NoChanges, save(setOf("A", "B")))
        assertEquals(0, saves)
        // Asking for A alone differs from the stored set, so save runs exactly once and the status
        // is Success.
        assertEquals(SaveSubscriptions.SaveStatus.Success, save(setOf("A")))
        assertEquals(1, saves)
    }

    @Test
    fun aRefusedSaveFails() = runBlocking {
        // The empty request differs from the stored A, so save is reached. Its Result.Error comes
        // back as Failed.
        val save = SaveSubscriptions(save = { Result.Error(IllegalStateException("offline")) }, getUser = { flowOf(user("A")) })
        assertEquals(SaveSubscriptions.SaveStatus.Failed, save(emptySet()))
    }

    @Test
    fun aRideSharingAccountHasNoPasses() = runBlocking {
        // A RideSharing account carries no pass set, so an empty request counts as unchanged and
        // gives NoChanges.
        val rider = UserInfo.RideSharing(id = "r1", email = "ann@example.org", firstname = "Ann", lastname = "Lee")
        val save = SaveSubscriptions(save = { Result.Success(Unit) }, getUser = { flowOf(rider) })
        assertEquals(SaveSubscriptions.SaveStatus.NoChanges, save(emptySet()))
    }
}
