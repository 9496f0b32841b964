package com.`is`.android.views.communities

import android.content.Context
import androidx.core.os.bundleOf
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.views.MainCalbeRio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 60: joining a community in the running program: the code is sent only to an e-mail of the community's
 * domain, then only the received code joins it (kept for the account's creation). No screen of the first
 * commit opens these two, so the test is their host: it shows the e-mail step, and the code step once the
 * e-mail is accepted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class CommunityValidationTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun anEmailOfTheDomainThenTheReceivedCodeJoinTheCommunity() {
        val driver = ProgramDriver.start().tap("Skip")
        val navController = (driver.activity as MainCalbeRio).navController
        val args = bundleOf("community_id" to "C1", "community_name" to "Harbour Works")
        var joined = false
        navController.navigate(CommunityMailValidationFragment.newInstance(args, object : CommunityValidationListener {
            override fun onMailValid(email: String) {
                args.putString("email", email)
                navController.navigate(CommunityCodeValidationFragment.newInstance(args, this))
            }

            override fun onCodeValid() {
                joined = true
            }
        }))
        driver.settle()
        assertTrue(driver.texts().toString(), "Community: Harbour Works" in driver.texts())

        driver.tap("Professional e-mail").type("ana@elsewhere.example").tap("Check")
        assertTrue(driver.texts().toString(), "This e-mail is not allowed in this community" in driver.texts())
        driver.type("ana@harbour.example").tap("Check")
        assertTrue(driver.screen, driver.screen.endsWith(CommunityCodeValidationFragment::class.java.name))

        driver.tap("Code").type("654321").tap("Check")
        assertTrue(driver.texts().toString(), "This code is not valid" in driver.texts() && !joined)
        driver.type("123456").tap("Check")
        assertTrue(joined)
        val kept = driver.activity.getSharedPreferences("communityCodeRequest", Context.MODE_PRIVATE)
        assertEquals("C1", kept.getString("communityCodeRequest_id", null))
    }
}
