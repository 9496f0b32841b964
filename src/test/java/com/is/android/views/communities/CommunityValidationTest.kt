/*
 * Drives the community-joining flow end to end through ProgramDriver, starting the main activity
 * from a deep link whose featureName is the e-mail fragment's class name, with community_id and
 * community_name. Each test taps and types on visible texts, then reads driver.texts() and
 * driver.screen to see what the app shows. The e-mail step refuses an address outside the
 * community's domain and moves on for one inside it. The code step refuses a wrong code, accepts
 * the right one and stores the community id in shared preferences. The last test swaps the lazy
 * user service in Contents by reflection so a code check stays pending while the user leaves.
 */
package com.`is`.android.views.communities

import android.content.Context
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.`is`.android.Contents
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.data.remote.UserService
import com.`is`.android.data.remote.response.CheckCommunityCodeResponse
import com.`is`.android.views.MainCalbeRio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import java.io.IOException

/**
 * Joining a community, opened by its class name (the deep link of the README): the code is sent only to an
 * e-mail of the community's domain, then only the received code joins it (kept for the account's creation).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class CommunityValidationTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun anEmailOfTheDomainThenTheReceivedCodeJoinTheCommunity() {
        val link = Uri.parse("calberio://deeplink?featureName=${CommunityMailValidationFragment::class.java.name}" +
            "&community_id=C1&community_name=Harbour Works")
        val driver = ProgramDriver.start(ProgramDriver.launchIntent().setData(link))
        // The message lists every text on screen when the community title is missing.
        assertTrue(driver.texts().toString(), "Community: Harbour Works" in driver.texts())

        // tap() on a field's label followed by type() fills that field, and each call returns the
        // driver so the steps chain.
        driver.tap("Professional e-mail").type("ana@elsewhere.example").tap("Check")
        assertTrue(driver.texts().toString(), "This e-mail is not allowed in this community" in driver.texts())
        // The second address goes into the same field with no new tap; a domain match moves the
        // flow to the code screen.
        driver.type("ana@harbour.example").tap("Check")
        assertTrue(driver.screen, driver.screen.endsWith(CommunityCodeValidationFragment::class.java.name))

        // The wrong code keeps the code screen and shows the error; the next type() reuses the
        // field.
        driver.tap("Code").type("654321").tap("Check")
        assertTrue(driver.texts().toString(), "This code is not valid" in driver.texts())
        driver.type("123456").tap("Check")
        // Success is judged by no longer being on a FieldValidationFragment, and by the id C1 from
        // the link being stored under communityCodeRequest_id.
        assertFalse(driver.screen, (driver.activity as MainCalbeRio).navController.currentFragment is FieldValidationFragment)
        val kept = driver.activity.getSharedPreferences("communityCodeRequest", Context.MODE_PRIVATE)
        assertEquals("C1", kept.getString("communityCodeRequest_id", null))
    }

    @Test
    fun theCodeIsTypedAsAHiddenText() {
        val link = Uri.parse("calberio://deeplink?featureName=${CommunityMailValidationFragment::class.java.name}" +
            "&community_id=C1&community_name=Harbour Works")
        val driver = ProgramDriver.start(ProgramDriver.launchIntent().setData(link))
            .tap("Professional e-mail").type("ana@harbour.example").tap("Check").tap("Code")
        // single() fails unless the code screen, across all window roots, holds exactly one
        // EditText.
        val field = driver.roots().flatMap { fields(it) }.single()
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun aCodeCheckThatFailsOnceTheUserLeftTheScreenIsNoCrash() {
        val link = Uri.parse("calberio://deeplink?featureName=${CommunityMailValidationFragment::class.java.name}" +
            "&community_id=C1&community_name=Harbour Works")
        val driver = ProgramDriver.start(ProgramDriver.launchIntent().setData(link))
            .tap("Professional e-mail").type("ana@harbour.example").tap("Check")
        // The code check stays in flight until the test answers it.
        var pending: Callback<CheckCommunityCodeResponse>? = null
        // The Call proxy only keeps the callback passed to enqueue, so no answer reaches the app
        // until the test delivers one.
        val call = ProgramDriver.proxy(Call::class.java) { name, args ->
            @Suppress("UNCHECKED_CAST") if (name == "enqueue") pending = args[0] as Callback<CheckCommunityCodeResponse>
            null
        }
        // userService is a Kotlin lazy property, so its backing field is userService$delegate;
        // replacing the Lazy makes every later read return the proxy.
        val service = Contents::class.java.getDeclaredField("userService\$delegate").apply { isAccessible = true }
        val real = service.get(Contents.get())
        // Every UserService method returns the same pending call.
        service.set(Contents.get(), lazyOf(ProgramDriver.proxy(UserService::class.java) { _, _ -> call }))
        try {
            // Two back() steps leave the code screen while the check is still pending.
            driver.tap("Code").type("123456").tap("Check").back().back()
            assertFalse(driver.screen, driver.screen.endsWith(CommunityCodeValidationFragment::class.java.name))
            // The failure arrives only after the fragment is gone; settle() then runs whatever it
            // posted, and the test passes if nothing throws.
            @Suppress("UNCHECKED_CAST") pending!!.onFailure(call as Call<CheckCommunityCodeResponse>, IOException("timeout"))
            driver.settle()
        } finally {
            // Restored in finally, so the proxy does not remain in Contents when an assertion
            // fails.
            service.set(Contents.get(), real)
        }
    }

    /**
     * Collects EditText views depth first, starting with the view itself, through
     * ProgramDriver.children.
     */
    private fun fields(view: android.view.View): List<EditText> =
        listOfNotNull(view as? EditText) + ProgramDriver.children(view).flatMap { fields(it) }
}
